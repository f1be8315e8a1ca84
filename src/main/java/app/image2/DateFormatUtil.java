/*
 * Formats a Date by pattern using a new SimpleDateFormat on each call, so no formatter is shared.
 */
package app.image2;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtil {

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

}
