/*
 * Formats the current date and time with the caller's SimpleDateFormat.
 */
package cn.DorteMex.Activity.OrderSubmit;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

	public static String formatCurrentTime(
			SimpleDateFormat dateFormat) {

		return dateFormat.format(new Date());
	}
}
