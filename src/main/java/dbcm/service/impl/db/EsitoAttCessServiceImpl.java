/*
 * Hibernate-backed store that turns entities into models through BeanMapper, so callers only
 * handle models. Each method opens its own short session from one shared factory, and writes go
 * through inTransaction. insert must come before updateIdRichiesta, because that method needs the
 * id that insert writes back into the model.
 */
package dbcm.service.impl.db;

import dbcm.entity.EsitoAttCessEntity;
import dbcm.entity.ViewEsitoAttCessElabEntity;
import dbcm.model.bean.EsitoAttCessModel;
import dbcm.service.db.EsitoAttCessService;
import dbcm.utils.BeanMapper;

import java.util.List;
import java.util.function.Consumer;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.model.naming.CamelCaseToUnderscoresNamingStrategy;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;

public class EsitoAttCessServiceImpl implements EsitoAttCessService {

	// configurata da hibernate.properties; le colonne sono i campi in MAIUSCOLO_CON_UNDERSCORE
	private static final SessionFactory sessionFactory = new MetadataSources(new StandardServiceRegistryBuilder().build())
			.addAnnotatedClass(EsitoAttCessEntity.class)
			.addAnnotatedClass(ViewEsitoAttCessElabEntity.class)
			.getMetadataBuilder()
			.applyPhysicalNamingStrategy(new CamelCaseToUnderscoresNamingStrategy())
			.build()
			.buildSessionFactory();

	private BeanMapper beanMapper = new BeanMapper();

	@Override
	public EsitoAttCessModel findExisting(EsitoAttCessModel esitoAttCessModel) {
		try (Session session = sessionFactory.openSession()) {
			// The key is msisdn, tipoRichiesta and dataEspletamento; rgn and imsi play no part, so
			// a lookup model may leave them null.
			List<EsitoAttCessModel> esiti = beanMapper.mapEntitiesToModels(session.createQuery("from EsitoAttCessEntity "
					+ "where msisdn = :msisdn and tipoRichiesta = :tipoRichiesta and dataEspletamento = :dataEspletamento", EsitoAttCessEntity.class)
					.setParameter("msisdn", esitoAttCessModel.getMsisdn())
					.setParameter("tipoRichiesta", esitoAttCessModel.getTipoRichiesta())
					.setParameter("dataEspletamento", esitoAttCessModel.getDataEspletamento())
					.getResultList());
			// When several rows match, the first in result order wins.
			return esiti.isEmpty() ? null : esiti.get(0);
		}
	}

	@Override
	public List<EsitoAttCessModel> findDaProcessare() {
		try (Session session = sessionFactory.openSession()) {
			return beanMapper.mapViewEntitiesToModels(session.createQuery("from ViewEsitoAttCessElabEntity order by id", ViewEsitoAttCessElabEntity.class).getResultList());
		}
	}

	@Override
	public void insert(EsitoAttCessModel esitoAttCessModel) {
		EsitoAttCessEntity entity = beanMapper.map(esitoAttCessModel, EsitoAttCessEntity.class);
		inTransaction(session -> session.persist(entity));
		// After commit the entity holds its identity id, which is copied back into the caller's
		// model.
		esitoAttCessModel.setId(entity.getId());
	}

	@Override
	public void update(EsitoAttCessModel esitoAttCessModel) {
		// merge writes every mapped field, so null model fields overwrite stored values; with a
		// null id it inserts instead.
		inTransaction(session -> session.merge(beanMapper.map(esitoAttCessModel, EsitoAttCessEntity.class)));
	}

	/**
	 * L'idRichiesta dell'esito e' l'id generato della sua riga.
	 */
	@Override
	public void updateIdRichiesta(EsitoAttCessModel esitoAttCessModel) {
		inTransaction(session -> session.createQuery("update EsitoAttCessEntity set idRichiesta = id where id = :id")
				.setParameter("id", esitoAttCessModel.getId())
				.executeUpdate());
		// The model is set locally without re-reading the row.
		esitoAttCessModel.setIdRichiesta(esitoAttCessModel.getId());
	}

	private void inTransaction(Consumer<Session> work) {
		try (Session session = sessionFactory.openSession()) {
			Transaction transaction = session.beginTransaction();
			try {
				work.accept(session);
				transaction.commit();
			} catch (RuntimeException ex) {
				transaction.rollback();
				throw ex;
			}
		}
	}
}
