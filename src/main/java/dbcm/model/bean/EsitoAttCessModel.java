/*
 * Plain carrier for one outcome whose fields match the entity's names, so BeanMapper can copy
 * between the two; Lombok gives it value equality.
 */
package dbcm.model.bean;

import java.util.Date;

import lombok.Data;

@Data
public class EsitoAttCessModel {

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
