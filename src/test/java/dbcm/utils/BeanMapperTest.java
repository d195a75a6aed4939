/*
 * Checks that null lists map to null and that a model survives a round trip through entity and
 * back, null fields included.
 */
package dbcm.utils;

import static org.junit.Assert.*;

import dbcm.model.bean.EsitoAttCessModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class BeanMapperTest {

	private BeanMapper beanMapper = new BeanMapper();

	@Test
	public void mappaLeListeNeiDueSensi() {
		assertNull(beanMapper.mapModelsToEntities(null));
		assertNull(beanMapper.mapEntitiesToModels(null));

		EsitoAttCessModel primo = new EsitoAttCessModel();
		primo.setId(1L);
		primo.setMsisdn("393331234567");
		primo.setDataEspletamento(new Date(0));
		EsitoAttCessModel secondo = new EsitoAttCessModel();
		secondo.setId(2L);
		secondo.setRgn("R1");
		List<EsitoAttCessModel> models = Arrays.asList(primo, secondo);
		// Lombok's field-by-field equals makes any field lost in either direction fail this
		// assertion.
		assertEquals(models, beanMapper.mapEntitiesToModels(beanMapper.mapModelsToEntities(models)));
	}
}
