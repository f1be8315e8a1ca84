/*
 * Formats epoch milliseconds to text, parses text back to milliseconds and shifts a Date by whole
 * days. A boolean picks either the date-only pattern or the date-and-minute pattern. Each call
 * builds its own SimpleDateFormat in the default time zone, so no formatter is shared between
 * threads.
 */
package cn.DorteMex.datepicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String formatMillis(long millis, boolean withTime) {
        return formatMillis(millis, getPattern(withTime));
    }

    private static String formatMillis(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        Date d = new Date(millis);
        return f.format(d);
    }

    public static long parseMillis(String time, boolean withTime) {
        return parseMillis(time, getPattern(withTime));
    }

    // Returns 0 when the text cannot be parsed
    private static long parseMillis(String time, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
            // Parsing starts at the beginning of the text and ignores anything after it. A
            // date-and-time string given the date-only pattern therefore yields local midnight of
            // that day. A null or malformed string ends up in the catch.
            return f.parse(time).getTime();
        } catch (Throwable e) {
        }
        return 0;
    }


    private static String getPattern(boolean withTime) {
        return withTime ? DATE_TIME_PATTERN : DATE_PATTERN;
    }


    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar is lenient by default, so an out-of-range day rolls over: day 30 of a 31-day
        // month plus 5 is day 35, which becomes day 4 of the next month. Negative days move back,
        // and the time of day is kept.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + days);
        return c.getTime();
    }

}
