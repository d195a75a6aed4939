/*
 * Reads the outcome-folder setting from dbcm.properties on the classpath.
 */
package dbcm.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Resources {

	// cartella del file degli esiti
	public static String getDBCM_PATH_FILE_IN() throws IOException {
		Properties properties = new Properties();
		// The file is reloaded on each call; if it is missing the stream is null and load throws.
		try (InputStream in = Resources.class.getResourceAsStream("/dbcm.properties")) {
			properties.load(in);
		}
		return properties.getProperty("DBCM_PATH_FILE_IN");
	}
}
