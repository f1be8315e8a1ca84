package com.dortemex.android.lib.dt.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Timestamps of the monitoring reports.
 */
public class TimeUtils {

    /**
     * The current time in UTC, ISO 8601 with milliseconds.
     */
    public static String getCurrentDataByUTC() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * The current local time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * The time format of the xCrash files, for example 2019-03-09T16:48:21.587+0800.
     */
    private static final String TOMBSTONE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Milliseconds of a crash-file time; 0 when it is empty or does not parse.
     */
    public static long getTimeFormatterStr(String time) {
        return dateToMill(time, TOMBSTONE_TIME_FORMAT);
    }

    /**
     * Milliseconds of date read with pattern (the crash-file format when pattern is empty); 0 when
     * it does not parse.
     */
    public static long dateToMill(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        String format = pattern == null || pattern.isEmpty() ? TOMBSTONE_TIME_FORMAT : pattern;
        try {
            Date parsed = new SimpleDateFormat(format, Locale.US).parse(date.trim());
            return parsed == null ? 0 : parsed.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * millis formatted with pattern in the local time zone.
     */
    public static String millToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
