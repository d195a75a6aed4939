/*
 * Integration tests that run EsitoServiceImpl against the real database and check the stored rows
 * and the files in target/esiti. The database is shared, so each test filters by its own msisdn
 * values or drains pending outcomes first.
 */
package dbcm.service.impl.business;

import static org.junit.Assert.*;

import dbcm.model.bean.EsitoAttCessModel;
import dbcm.service.db.EsitoAttCessService;
import dbcm.service.impl.db.EsitoAttCessServiceImpl;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EsitoServiceImplTest {

	private EsitoServiceImpl esitoService = new EsitoServiceImpl();
	private EsitoAttCessService esitoAttCessService = new EsitoAttCessServiceImpl();

	/**
	 * Every outcome gets the same fixed completion date.
	 */
	private static EsitoAttCessModel esito(String msisdn, String tipoRichiesta, String rgn, String imsi) throws Exception {
		EsitoAttCessModel esito = new EsitoAttCessModel();
		esito.setMsisdn(msisdn);
		esito.setTipoRichiesta(tipoRichiesta);
		esito.setRgn(rgn);
		esito.setImsi(imsi);
		esito.setDataEspletamento(new SimpleDateFormat("yyyyMMddHHmmss").parse("20261201101010"));
		return esito;
	}

	@Test
	public void sendEsitoHandlerInserisceOAggiornaSoloLaDataRicezioneWeb() throws Exception {
		// A first send for a key stores a row with idRichiesta equal to its id and
		// dataRicezioneWeb still null.
		assertEquals("000", esitoService.sendEsitoHandler(esito("391110000001", "1", "R1", "")));
		EsitoAttCessModel salvato = esitoAttCessService.findExisting(esito("391110000001", "1", null, null));
		assertEquals(salvato.getId(), salvato.getIdRichiesta());
		assertNull(salvato.getDataRicezioneWeb());

		// A repeat send keeps rgn R1, sets only dataRicezioneWeb and leaves a single pending row.
		assertEquals("000", esitoService.sendEsitoHandler(esito("391110000001", "1", "R2", "")));
		salvato = esitoAttCessService.findExisting(salvato);
		assertEquals("R1", salvato.getRgn());
		assertNotNull(salvato.getDataRicezioneWeb());
		assertEquals(1, esitoAttCessService.findDaProcessare().stream().filter(e -> "391110000001".equals(e.getMsisdn())).count());

		// tipoRichiesta 12345 is answered with 001.
		assertEquals("001", esitoService.sendEsitoHandler(esito("391110000002", "12345", "R1", "")));
	}

	@Test
	public void createFileEsitiHandlerScriveUnRecordPerEsitoDaElaborare() throws Exception {
		File cartella = new File("target/esiti");
		cartella.mkdirs();
		esitoService.createFileEsitiHandler(); // elabora gli esiti lasciati da altri test
		// Remembering the existing files lets the new one be found by difference.
		List<File> prima = Arrays.asList(cartella.listFiles());
		esitoService.sendEsitoHandler(esito("392220000001", "1", "R1", ""));
		esitoService.sendEsitoHandler(esito("392220000002", "1", "", ""));
		esitoService.sendEsitoHandler(esito("392220000003", "2", "", "222011234567890"));
		esitoService.sendEsitoHandler(esito("392220000004", "3", "", ""));

		esitoService.createFileEsitiHandler();
		File[] nuovi = cartella.listFiles(f -> !prima.contains(f));
		assertEquals(1, nuovi.length);
		assertEquals(Arrays.asList(
				"I 2220000001 R1 20261201101010000 20261201101010000",
				"D 2220000002  20261201101010000 20261201101010000",
				"I 2220000003 222011234567890 20261201101010000 20261201101010000",
				"D 2220000004  20261201101010000 20261201101010000"), Files.readAllLines(nuovi[0].toPath()));
		assertTrue(esitoAttCessService.findDaProcessare().isEmpty());

		// With nothing pending, no file is added.
		esitoService.createFileEsitiHandler();
		assertEquals(prima.size() + 1, cartella.listFiles().length);
	}

	@Test
	public void createFileEsitiHandlerChiudeIlFileSeUnRecordFallisce() throws Exception {
		new File("target/esiti").mkdirs();
		// A one-character msisdn is too short to drop two characters, so writing its record throws
		// StringIndexOutOfBoundsException.
		EsitoAttCessModel errato = esito("3", "3", "", "");
		esitoService.sendEsitoHandler(errato);
		try {
			esitoService.createFileEsitiHandler();
			fail();
		} catch (StringIndexOutOfBoundsException ex) {
			// The row is repaired so later runs don't fail on it.
			errato.setMsisdn("393");
			esitoAttCessService.update(errato);
		}
		// Lists this process's open descriptors on Linux; none may still point at an NPG-GMNP_
		// file.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath().contains("NPG-GMNP_"));
	}
}
