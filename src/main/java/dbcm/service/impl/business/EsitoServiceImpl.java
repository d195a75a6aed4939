/*
 * Handles the outcomes of activation/cessation requests. sendEsitoHandler stores an outcome
 * received from WEB: it either stamps the reception date on a matching stored outcome, or inserts
 * the new one and then updates its request id. createFileEsitiHandler reads the outcomes still to
 * process and writes one text line per outcome into a timestamped file. It marks each written
 * outcome by saving a processing date. Both methods go through the shared esitoAttCessService
 * field.
 */
package dbcm.service.impl.business;

import dbcm.model.bean.EsitoAttCessModel;
import dbcm.service.business.EsitoService;
import dbcm.service.db.EsitoAttCessService;
import dbcm.service.impl.db.EsitoAttCessServiceImpl;
import dbcm.utilities.DateUtils;
import dbcm.utilities.Resources;
import dbcm.utilities.StringUtils;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class EsitoServiceImpl implements EsitoService {
	
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Database access for outcomes, created directly here, so each instance of this service has
	 * its own.
	 */
	private EsitoAttCessService esitoAttCessService = new EsitoAttCessServiceImpl();

	
	
	/**
	 * Metodo che gestisce l'inserimento/aggiornamento dell'esito ricevuto da WEB
	 * 
	 * @param esitoAttCessModel - esito di attivazione/cessazione ricevuto
	 * @return "000" se l'operazione è andata a buon fine, "001" in caso di errore
	 */
	@Override
	public String sendEsitoHandler(EsitoAttCessModel esitoAttCessModel) {
		String result = null;
		
		try {
			logger.info("sendEsitoHandler() - INIZIO");
			
			logger.info("sendEsitoHandler() - Esito Attivazione Cessazione: " + esitoAttCessModel);
			
			// A non-null result means the outcome is already stored; then only the stored copy's
			// web reception date changes and the incoming data is not written.
			EsitoAttCessModel esitoAttCessModelApp = esitoAttCessService.findExisting(esitoAttCessModel);
			if (esitoAttCessModelApp != null) {
				esitoAttCessModelApp.setDataRicezioneWeb(DateUtils.getToday());
				esitoAttCessService.update(esitoAttCessModelApp);
				logger.info("sendEsitoHandler() - Aggiornamento della data ricezione web dell'esito effettuato con successo");
			} else {
				esitoAttCessService.insert(esitoAttCessModel);
				logger.info("sendEsitoHandler() - Inserimento esito effettuato con successo");
				// Runs after the insert, on the same model that was just stored.
				esitoAttCessService.updateIdRichiesta(esitoAttCessModel);
				logger.info("sendEsitoHandler() - Aggiornamento dell'idRichiesta effettuato con successo");
			}
			
			result = "000";

		} catch (Exception ex) {
			// Any failure, including one from the insert or the request id update, yields "001";
			// only the exception message is logged.
			logger.error("Errore durante l'inserimento/aggiornamento dell'esito: " + ex.getMessage());
			result = "001";
		}
		
		logger.info("sendEsitoHandler() - FINE");
		return result;
	}

	/*
	 * Metodo che crea il file degli esiti da elaborare e aggiorna la data di elaborazione sul DB
	 */
	public void createFileEsitiHandler() throws Exception {
		FileOutputStream fileMSS = null;
		try {
			logger.info("createFileEsitiHandler() - INIZIO");
			String record;
			logger.info("createFileEsitiHandler() - Recupero degli esiti da elaborare...");
			
			List<EsitoAttCessModel> esitoAttCessModels = esitoAttCessService.findDaProcessare();
			
			// Null and empty lists are both treated as nothing to do, and then no file is created.
			if (esitoAttCessModels != null && !esitoAttCessModels.isEmpty() ) {
				final String NOME_FILE_PREFIX = "NPG-GMNP_";
				// One timestamp names the file and is also saved as the processing date of every
				// record written into it.
				Date now = new Date();
				String nomeFile = Resources.getDBCM_PATH_FILE_IN() + NOME_FILE_PREFIX + DateUtils.toString(now, "yyyyMMddHHmmssSSS");
				fileMSS = new FileOutputStream(nomeFile);
				
				logger.info("createFileEsitiHandler() - Creazione del file di esiti: " + nomeFile + "...");
				
				for (EsitoAttCessModel esitoAttCessModel: esitoAttCessModels) {
					
					String dataEspletamento = DateUtils.toString(esitoAttCessModel.getDataEspletamento(), "yyyyMMddHHmmssSSS");
					// Drops the first two characters of the number; a value shorter than two
					// throws outside the per-record handlers, which ends the whole run.
					record = esitoAttCessModel.getMsisdn().substring(2) + " ";
					// Type 1 uses the RGN and type 2 the IMSI: an empty value gives a "D" line,
					// otherwise an "I" line with the value appended. Type 3 is always "D", and
					// other types get no prefix. Example: MSISDN "001234", type 1, RGN "55" gives
					// "I 1234 55" followed by the date twice.
					if ("1".equals(esitoAttCessModel.getTipoRichiesta())) {
						record = StringUtils.isEmpty(esitoAttCessModel.getRgn()) ? "D " + record : "I " + record + esitoAttCessModel.getRgn();
					} else if ("2".equals(esitoAttCessModel.getTipoRichiesta())) {
						record = StringUtils.isEmpty(esitoAttCessModel.getImsi()) ? "D " + record : "I " + record + esitoAttCessModel.getImsi();
					} else if ("3".equals(esitoAttCessModel.getTipoRichiesta())) {
						record = "D " + record;
					} 
					record = record + " " + dataEspletamento + " " + dataEspletamento + "\n";
					
					try {
					// setta la data di elaborazione dell'esito        
						esitoAttCessModel.setDataElaborazione(now);
						// The date is saved before writing; if this update fails the record is not
						// written, only logged, and the loop moves on.
						esitoAttCessService.update(esitoAttCessModel);
						
						try {
							fileMSS.write(record.getBytes());
							logger.info("createFileEsitiHandler() - Record: " + record.replace("\n", "") + " inserito correttamente nel file e Data Elaborazione aggiornata sul DB");
						} catch (Exception ex) {
							// rollback
							try {
								// Undoes the saved processing date, since the line never reached
								// the file.
								esitoAttCessModel.setDataElaborazione(null);
								esitoAttCessService.update(esitoAttCessModel);
								logger.info("createFileEsitiHandler() - Record: " + record.replace("\n", "") + " non inserito nel file a causa dell'eccezione: " + ex.getMessage());
							} catch (Exception ex2) {
								logger.error("createFileEsitiHandler() - Eccezione durante il rollback: " + ex2.getMessage());
							}
						}
						
					} catch (Exception ex) {
						logger.error("createFileEsitiHandler() - Eccezione durante il salvataggio della data elaborazione: " + ex.getMessage());
					}
				}
			} else {
				logger.info("createFileEsitiHandler() - Non sono presenti esiti da elaborare");
			}
			
		} catch (Exception ex) {
			throw ex;
		} finally {
			// Closes the file even when a record throws; an error from close itself propagates to
			// the caller.
			if (fileMSS != null) fileMSS.close();
			logger.info("createFileEsitiHandler() - FINE");
		}
	}

}
