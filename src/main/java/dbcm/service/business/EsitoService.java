/*
 * Business contract for recording one incoming outcome and returning a result code as a string.
 */
package dbcm.service.business;

import dbcm.model.bean.EsitoAttCessModel;

public interface EsitoService {

	String sendEsitoHandler(EsitoAttCessModel esitoAttCessModel);
}
