/*
 * Database row of ESITO_ATT_CESS holding one outcome, with Lombok-generated accessors and
 * value-based equals.
 */
package dbcm.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "ESITO_ATT_CESS")
public class EsitoAttCessEntity {

	/**
	 * With IDENTITY the database assigns the id on insert, so it stays null until the row is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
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
