/*
 * Read-only mapping of a view whose fields mirror the outcome table; the store reads it ordered by
 * id to collect pending outcomes.
 */
package dbcm.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Esiti ancora da elaborare (DATA_ELABORAZIONE nulla), in sola lettura.
 */
@Data
@Entity
@Table(name = "VIEW_ESITO_ATT_CESS_ELAB")
public class ViewEsitoAttCessElabEntity {

	/**
	 * There is no generator because rows here are only read, never inserted.
	 */
	@Id
	private Long id;
	private Long idRichiesta;
	private String msisdn;
	private String tipoRichiesta;
	private String rgn;
	private String imsi;
	private Date dataEspletamento;
	private Date dataRicezioneWeb;
	private Date dataElaborazione;
}
