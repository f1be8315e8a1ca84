package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for chat rows, countdowns and logs.
 */
public final class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    /** The date in the given SimpleDateFormat pattern; null gives "". */
    public static String formatDateWithPattern(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A message time as "yyyy-MM-dd HH:mm". */
    public static String formatDateDefault(Date date) {
        return formatDateWithPattern(date, PATTERN_DEFAULT);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateTime() {
        return formatDateWithPattern(new Date(), PATTERN_DATE_TIME);
    }

    /**
     * A remaining time in milliseconds as "HH:mm:ss" (hours may exceed 24); negative values give
     * "00:00:00".
     */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0L, millis / 1000L);
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
