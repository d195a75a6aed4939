/*
 * Command-line entry point that picks one of two business handlers from its arguments: one records
 * a single outcome built from the arguments, and the other writes the outcome file. Any other
 * argument count or verb only prints the usage line.
 */
package dbcm;

import dbcm.model.bean.EsitoAttCessModel;
import dbcm.service.impl.business.EsitoServiceImpl;
import dbcm.utilities.DateUtils;

import java.text.SimpleDateFormat;

public class Main {

	public static void main(String[] args) throws Exception {
		if (args.length == 6 && "sendEsito".equals(args[0])) {
			// sostituisce l'invio dell'esito da WEB
			EsitoAttCessModel esitoAttCessModel = new EsitoAttCessModel();
			esitoAttCessModel.setMsisdn(args[1]);
			esitoAttCessModel.setTipoRichiesta(args[2]);
			esitoAttCessModel.setRgn(args[3]);
			esitoAttCessModel.setImsi(args[4]);
			// If args[5] cannot be parsed with the yyyyMMddHHmmss pattern, ParseException escapes
			// main.
			esitoAttCessModel.setDataEspletamento(new SimpleDateFormat("yyyyMMddHHmmss").parse(args[5]));
			// The reception time is the current instant, not an argument.
			esitoAttCessModel.setDataRicezioneWeb(DateUtils.getToday());
			System.out.println(new EsitoServiceImpl().sendEsitoHandler(esitoAttCessModel));
		} else if (args.length == 1 && "createFileEsiti".equals(args[0])) {
			new EsitoServiceImpl().createFileEsitiHandler();
		} else {
			System.out.println("Uso: sendEsito <msisdn> <tipoRichiesta> <rgn> <imsi> <dataEspletamento yyyyMMddHHmmss> | createFileEsiti");
		}
	}
}
