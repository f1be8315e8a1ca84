/*
 * Date and time helpers. One splits a duration into hours, minutes and seconds. One maps a text
 * value and a day count to an integer code. Two parse date-time strings and rebuild them as month,
 * day, weekday label and hour:minute. The two parse-based methods report any failure through
 * DTReportAPI and fall back to returning the input text.
 */
package app.misc.util;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间处理
 */

public class DateTimeUtil {

    /**
     * 格式化倒计时
     */
    public static String formatDuration(long durationInMilliseconds) {
        long duration = durationInMilliseconds;
        // Whole days are removed first, so only the part under 24 hours is shown. For example,
        // 90061000 ms loses one day (86400000) to leave 3661000, giving hour 1, min 1, second 1.
        // Leftover milliseconds below 1000 are discarded.
        duration = duration - (duration / 86400000) * 86400000;// 1000L * 60L * 60L * 24L
        long hour = duration / 3600000;
        duration = duration - (3600000 * hour);
        long min = duration / 60000;
        duration = duration - (60000 * min);
        long second = duration / 1000;
        String showtimeStr = "";
        if (hour < 10) {
            showtimeStr += ("" + hour);
        } else {
            showtimeStr += hour;
        }
        showtimeStr += "";
        if (min < 10) {
            showtimeStr += ("" + min);
        } else {
            showtimeStr += min;
        }
        showtimeStr += "";
        if (second < 10) {
            showtimeStr += ("" + second);
        } else {
            showtimeStr += second;
        }
        return showtimeStr;
    }

    /**
     * Always returns a code from 1 to 7, with 7 as the fallback when no branch applies.
     */
    public static int getStatusCode(String thrsh, String days) {
        int s;
        if ("".equalsIgnoreCase(thrsh)) {
            s = 1;
        } else if ("".equalsIgnoreCase(thrsh) || "".equalsIgnoreCase(thrsh)) {
            s = 4;
        } else if ("".equalsIgnoreCase(thrsh)) {
            s = 5;
        } else if ("".equalsIgnoreCase(thrsh)) {
            s = 6;
        } else if ("".equalsIgnoreCase(thrsh) || "".equalsIgnoreCase(thrsh)) {
            // days must be non-empty, not the literal text "null", and parse as an int. A positive
            // count gives 2 and zero or a negative count gives 3. Text such as "abc" throws
            // NumberFormatException, which is reported and gives 7.
            if (!TextUtils.isEmpty(days) && !TextUtils.equals("null", days)) {
                try {
                    int day = Integer.valueOf(days);
                    if (day > 0) {
                        s = 2;
                    } else {
                        s = 3;
                    }
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                    s = 7;
                }
            } else {
                s = 7;
            }
        } else {
            s = 7;
        }
        return s;
    }

    /**
     * 解析 yyyy-MM-dd HH:mm 格式的时间并格式化输出
     */
    public static String formatWeekdayMinute(String dateStr) {
        // The starting value is returned unchanged when the input is blank or parsing fails, so
        // callers get the raw text back instead of an exception.
        String resultStr = TextUtil.nullToEmpty(dateStr);
        try {
            if (!TextUtil.isBlankText(dateStr)) {
                Calendar calendar = Calendar.getInstance();
                // SimpleDateFormat is not thread-safe; creating one per call keeps formatters from
                // being shared between threads.
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String[] weekdays = new String[]{"", "", "", "", "",
                        "", ""};
                calendar.setTime(f.parse(dateStr));

                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so number_week - 1 indexes the
                // seven-entry array from 0 to 6.
                int number_week = calendar.get(Calendar.DAY_OF_WEEK);
                if (number_week <= 7) {
                    String weekday = weekdays[number_week - 1];
                    // Calendar.MONTH is zero-based, hence the +1. Each field under 10 gets a
                    // leading zero, so month 3 becomes "03" and minute 7 becomes "07".
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    int m = calendar.get(Calendar.MINUTE);
                    resultStr = (month == 12 || month >= 10 ? month + "" : "0" + month)
                            + "-"
                            + (day >= 10 ? day + "" : "0" + day)
                            + weekday
                            + " "
                            + (h >= 10 ? h + "" : "0" + h)
                            + ":"
                            + (m >= 10 ? m + "" : "0" + m);
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 格式的时间并格式化输出
     */
    public static String formatWeekdaySecond(String dateStr) {
        // Works like formatWeekdayMinute, but the input must include seconds; the seconds are
        // parsed and then left out, so the output ends at minutes.
        String resultStr = TextUtil.nullToEmpty(dateStr);
        try {
            if (!TextUtil.isBlankText(dateStr)) {
                Calendar calendar = Calendar.getInstance();
                // A string without seconds fails to parse against this pattern and is returned
                // unchanged.
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String[] weekdays = new String[]{"", "", "", "", "",
                        "", ""};
                calendar.setTime(f.parse(dateStr));

                int number_week = calendar.get(Calendar.DAY_OF_WEEK);
                if (number_week <= 7) {
                    String weekday = weekdays[number_week - 1];
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    int m = calendar.get(Calendar.MINUTE);
                    resultStr = (month == 12 || month >= 10 ? month + "" : "0" + month)
                            + "-"
                            + (day >= 10 ? day + "" : "0" + day)
                            + weekday
                            + " "
                            + (h >= 10 ? h + "" : "0" + h)
                            + ":"
                            + (m >= 10 ? m + "" : "0" + m);
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return resultStr;
    }
}
