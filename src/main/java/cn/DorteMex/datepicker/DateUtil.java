/*
 * Formats epoch milliseconds as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" text and parses such text back,
 * with one boolean flag picking the pattern; it also shifts a date by whole days.
 */
package cn.DorteMex.datepicker;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static String formatMillis(long millis, String pattern) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return dateFormat.format(new Date(millis));
    }

    public static String formatTimestamp(long timestamp, boolean withMins) {
        String pattern = getPattern(withMins);
        return formatMillis(timestamp, pattern);
    }

    /**
     * Returns 0 when the text does not match the pattern or parsing throws, so a caller cannot
     * tell a failure from the epoch itself.
     */
    private static long parseMillis(String formatted, String pattern) {
        long result = 0;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            result = dateFormat.parse(formatted).getTime();
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static long parseTimestamp(String formatted, boolean withMins) {
        String pattern = getPattern(withMins);
        return parseMillis(formatted, pattern);
    }

    /**
     * Calendar is lenient by default, so a day past the month's end rolls over: day 30 of a 31-day
     * month plus 3 gives day 2 of the next month, and a negative amount moves back the same way.
     */
    public static Date addDays(Date date, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + amount);
        return calendar.getTime();
    }

    private static String getPattern(boolean withMins) {
        return withMins ? DATE_TIME_PATTERN : DATE_PATTERN;
    }

}
