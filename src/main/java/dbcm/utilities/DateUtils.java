/*
 * Date helpers that return the current instant or format a date with a fresh SimpleDateFormat on
 * every call.
 */
package dbcm.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static Date getToday() {
		return new Date();
	}

	public static String toString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
