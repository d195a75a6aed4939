/*
 * Persistence contract used to deduplicate, store and later collect outcomes, with generated ids
 * written back into the model passed in.
 */
package dbcm.service.db;

import dbcm.model.bean.EsitoAttCessModel;

import java.util.List;

public interface EsitoAttCessService {

	/**
	 * The implementation returns null when nothing matches.
	 */
	EsitoAttCessModel findExisting(EsitoAttCessModel esitoAttCessModel);

	List<EsitoAttCessModel> findDaProcessare();

	void insert(EsitoAttCessModel esitoAttCessModel);

	void update(EsitoAttCessModel esitoAttCessModel);

	void updateIdRichiesta(EsitoAttCessModel esitoAttCessModel);
}
