/*
 * Converts lists between outcome entities, the view entity of outcomes to elaborate, and the
 * EsitoAttCessModel bean, mapping each element with the Dozer mapping this class inherits.
 */
package dbcm.utils;

import dbcm.entity.EsitoAttCessEntity;
import dbcm.entity.ViewEsitoAttCessElabEntity;
import dbcm.model.bean.EsitoAttCessModel;

import java.util.ArrayList;
import java.util.List;

import org.dozer.DozerBeanMapper;

public class BeanMapper extends DozerBeanMapper {
	
	public List<EsitoAttCessModel> mapEntitiesToModels(List<EsitoAttCessEntity> entities) {
		// A null input list gives null, not an empty list; an empty input gives a new empty list.
		List<EsitoAttCessModel> result = null;
		
		if (entities != null) {
			result = new ArrayList<EsitoAttCessModel>();
			for (EsitoAttCessEntity entity : entities) {
				// Each element becomes a new model, kept in the input order.
				EsitoAttCessModel model = this.map(entity, EsitoAttCessModel.class);
				result.add(model);
			}
		}
		
		return result;
	}

	public List<EsitoAttCessModel> mapViewEntitiesToModels(List<ViewEsitoAttCessElabEntity> entities) {
		List<EsitoAttCessModel> result = null;

		if (entities != null) {
			result = new ArrayList<EsitoAttCessModel>();
			for (ViewEsitoAttCessElabEntity entity : entities) {
				EsitoAttCessModel model = this.map(entity, EsitoAttCessModel.class);
				result.add(model);
			}
		}

		return result;
	}

	public List<EsitoAttCessEntity> mapModelsToEntities(List<EsitoAttCessModel> models) {
		// Same null and ordering rules as the two methods above, in the model-to-entity direction.
		List<EsitoAttCessEntity> result = null;
		if (models != null) {
			result = new ArrayList<>();
			for (EsitoAttCessModel model : models) {
				EsitoAttCessEntity entity = this.map(model, EsitoAttCessEntity.class);
				result.add(entity);
			}
		}
		return result;
	}
}
