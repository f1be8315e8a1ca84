/*
 * Helpers that turn raw order values into display text or codes: a millisecond duration into an
 * hour-minute-second string, an order status plus payment type into an integer code, and a
 * timestamp string into a shorter month-day-weekday-time label. Each method is static and
 * stateless, and the two string formatters never throw.
 */
package cn.DorteMex.Activity.OrderCenterCore.util;

import android.text.TextUtils;

import cn.DorteMex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OrderInfoMethod {

    /**
     * 将毫秒转换为时分秒
     */
    public static String formatMillisToClock(long millis) {
        // Whole days are counted first and subtracted so that hour below stays within 0 to 23; the
        // day count itself never reaches the output. 1000 * 3600 * 24 is 86,400,000, which still
        // fits in int arithmetic.
        long month = millis / ( 1000 * 3600 * 24);
        millis -= month * (1000 * 3600 * 24);

        long hour = millis / (1000 * 3600);
        millis -= hour * (1000 * 3600);

        long minute = millis / (1000 * 60);
        millis -= minute * (1000 * 60);

        // Leftover milliseconds below one second are dropped by integer division, so 61,999 ms
        // gives minute 1 and second 1.
        long second = millis / 1000;
        StringBuilder clock = new StringBuilder();
        if (hour < 10) {
            clock.append("");
        }
        clock.append(hour);
        clock.append("");
        if (minute < 10) {
            clock.append("");
        }
        clock.append(minute);
        clock.append("");
        if (second < 10) {
            clock.append("");
        }
        clock.append(second);
        return clock.toString();
    }

    /**
     * 根据订单状态和支付方式类型返回状态码
     */
    public static int resolveOrderStatusCode(String orderStatus, String paymentMethodType) {
        int code;
        // The status alone picks code 1, 4, 5 or 6; one branch defers to the payment type, and a
        // status matched by no branch gets 7.
        if ("".equalsIgnoreCase(orderStatus)){
            code = 1;
        } else if ("".equalsIgnoreCase(orderStatus) || "".equalsIgnoreCase(orderStatus)) {
            code = 4;
        } else if("".equalsIgnoreCase(orderStatus)){
            code = 5;
        } else if ("".equalsIgnoreCase(orderStatus)){
            code = 6;
        } else if ("".equalsIgnoreCase(orderStatus) || "".equalsIgnoreCase(orderStatus)) {
            // A null, empty or literal "null" payment type yields 7.
            if (TextUtils.isEmpty(paymentMethodType) ||
                    TextUtils.equals("null", paymentMethodType)) {
                code = 7;
            } else {
                try {
                    // Integer.valueOf throws NumberFormatException on text such as "abc", which
                    // the catch turns into 7; otherwise "3" gives 2 and "0" or "-1" gives 3.
                    int type = Integer.valueOf(paymentMethodType);
                    if (type > 0) {
                        code = 2;
                    } else {
                        code = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 7;
                }
            }
        } else {
            code = 7;
        }
        return code;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间转换为展示格式
     */
    public static String formatOrderTime(String time) {

        try{
            if(!StringUtil.isBlank(time)){
                Calendar cal = Calendar.getInstance();
                // Parsing uses the default locale and time zone; text not matching yyyy-MM-dd
                // HH:mm:ss makes parse throw, and the catch falls through to returning the input.
                SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                String[] dayNames = {"","","","","","",""};
                cal.setTime(formatter.parse(time));

                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so curDay - 1 indexes the seven-entry
                // dayNames array.
                int curDay = cal.get(Calendar.DAY_OF_WEEK);

                if(curDay <= dayNames.length){
                    int curMonth = cal.get(Calendar.MONTH) + 1;
                    int curDate = cal.get(Calendar.DATE);
                    int curHour = cal.get(Calendar.HOUR_OF_DAY);
                    int curMin = cal.get(Calendar.MINUTE);
                    StringBuilder result = new StringBuilder();
                    // Builds MM-dd, the weekday label, a space, then HH:mm, padding values under
                    // 10 with a leading zero; month 3, date 5, hour 8 and minute 7 give 03-05, the
                    // label, then 08:07. Seconds are dropped.
                    result.append((curMonth == 12) || (curMonth >= 10) ? curMonth : "0"+curMonth).append("-").append(curDate >= 10 ? curDate : "0"+curDate)
                            .append(dayNames[curDay - 1]).append(" ").append(curHour >= 10 ? curHour : "0"+curHour)
                            .append(":").append(curMin >= 10 ? curMin : "0"+curMin);
                    return result.toString();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached for blank input, a parse failure or an out-of-range weekday, returning the
        // original text with blanks replaced through StringUtil.emptyIfBlank.
        return StringUtil.emptyIfBlank(time);
    }
}
