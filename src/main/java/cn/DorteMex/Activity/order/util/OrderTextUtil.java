/*
 * Formats order values for display: a millisecond countdown as HH:mm:ss, order time strings as
 * month-day with a Chinese weekday label, and a service code in groups of four. It also maps an
 * order type plus a button code to an integer service tag. All methods are static and keep no
 * state. The parsing methods fall back to a default instead of throwing: tag 7, the input string
 * through emptyIfBlank, or an empty string.
 */
package cn.DorteMex.Activity.order.util;

import android.text.TextUtils;

import cn.DorteMex.util.CarTextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OrderTextUtil {

    /**
     * Splits time (ms) into days, hours, minutes and seconds by subtracting each larger unit. Days
     * are removed but not printed, so 90061000 ms (1 d 1 h 1 min 1 s) gives "01:01:01". Each part
     * below 10 gets a leading zero.
     */
    public static String formatCountdown(long time) {

        long days = time / (1000 * 60 * 60 * 24);

        long hours = (time - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);

        long minutes = (time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);

        long second = (time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60)))
                / 1000;

        return (hours < 10 ? "0" + hours : "" + hours) + ":"
                + (minutes < 10 ? "0" + minutes : "" + minutes) + ":"
                + (second < 10 ? "0" + second : "" + second);
    }

    /**
     * Returns 7 unless orderType matches one of the listed types, ignoring case. For "1普通" and
     * "13车品服务" the tag depends on displayBtn: a number above 0 gives 2, and 0 or below gives 3, so
     * "0" gives 3. An empty value, the text "null" or a non-number leaves 7.
     */
    public static int getServiceTypeCode(String orderType, String displayBtn) {
        int tag = 7;
        if ("6美容".equalsIgnoreCase(orderType)) {
            tag = 1;
        } else if (("10服务".equalsIgnoreCase(orderType)) || ("19美容团购".equalsIgnoreCase(orderType))) {
            tag = 4;
        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            tag = 5;
        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            tag = 6;
        } else if (("1普通".equalsIgnoreCase(orderType)) || ("13车品服务".equalsIgnoreCase(orderType))) {
            if (!TextUtils.isEmpty(displayBtn) && !TextUtils.equals("null", displayBtn)) {
                try {
                    int btnCode = Integer.valueOf(displayBtn);
                    if (btnCode > 0) {
                        tag = 2;
                    } else {
                        tag = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tag;
    }

    /**
     * Parses the pattern yyyy-MM-dd HH:mm and returns month-day, the bracketed weekday label, a
     * space, then hour:minute, each padded to two digits (month 3 gives "03", minute 7 gives
     * "07"). On a null or empty input, or on a parse failure, the input is returned through
     * emptyIfBlank.
     */
    public static String formatOrderTimeShort(String dateString) {
        try {
            if (!CarTextUtils.isEmptyOrNull(dateString)) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String[] weekDays = {"（周日）", "（周一）", "（周二）", "（周三）", "（周四）", "（周五）", "（周六）"};
                calendar.setTime(sdf.parse(dateString));
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so w is 0 to 6 and indexes
                // weekDays directly.
                int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                if (w <= 7) {
                    String weekDay = weekDays[w];
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DATE);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    StringBuilder builder = new StringBuilder();
                    builder.append(month == 12 ? month : month >= 10 ? month : "0" + month).append("-")
                            .append(day >= 10 ? day : "0" + day)
                            .append(weekDay).append(" ")
                            .append(hour >= 10 ? hour : "0" + hour).append(":")
                            .append(minute >= 10 ? minute : "0" + minute);
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CarTextUtils.emptyIfBlank(dateString);
    }

    /**
     * Gives the same output as formatOrderTimeShort, but the pattern includes seconds, which are
     * parsed and then dropped from the result.
     */
    public static String formatOrderTimeFull(String dateString) {
        try {
            if (!CarTextUtils.isEmptyOrNull(dateString)) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String[] weekDays = {"（周日）", "（周一）", "（周二）", "（周三）", "（周四）", "（周五）", "（周六）"};
                calendar.setTime(sdf.parse(dateString));
                int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (w <= 7) {
                    String weekDay = weekDays[w];
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DATE);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    StringBuilder builder = new StringBuilder();
                    builder.append(month == 12 ? month : month >= 10 ? month : "0" + month).append("-")
                            .append(day >= 10 ? day : "0" + day)
                            .append(weekDay).append(" ")
                            .append(hour >= 10 ? hour : "0" + hour).append(":")
                            .append(minute >= 10 ? minute : "0" + minute);
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CarTextUtils.emptyIfBlank(dateString);
    }

    /**
     * The service (verification) code as shown under its QR code: groups of four characters split
     * by a space, e.g. "123456789" gives "1234 5678 9". The tree gives no form; null gives "".
     */
    public static String formatServiceCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            // The space goes before index 4, 8 and so on, never at the start or end, so "12345678"
            // gives "1234 5678".
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(code.charAt(i));
        }
        return builder.toString();
    }
}
