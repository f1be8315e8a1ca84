package cn.DorteMex.Activity.common.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.DorteMex.util.DateUtil;

/**
 * Display formats of the booking times of an order (service, pick-up and delivery times).
 * A string that cannot be parsed is returned as it is.
 */
public class OrderDateFormatter {

    /** yyyy-MM-dd */
    public static String formatDate(String dateStr) {
        return DateUtil.formatDate(dateStr);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTime(String dateStr) {
        Date date = DateUtil.parseDate(dateStr);
        return date == null ? dateStr : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
