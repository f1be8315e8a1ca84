/*
 * Formats order data for display: colored price text with separate sizes for the integer and
 * fractional parts, card and order numbers split into groups with spaces, a layout code chosen
 * from the order type and the data present, a contact list with duplicate phone numbers removed,
 * colors parsed with fallbacks, and creation times shortened to month, day and time. The methods
 * are static and share no state. Most parse and runtime failures are reported to DTReportAPI and
 * replaced by a fallback value instead of being thrown.
 */
package app.track2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.AddressInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData;
import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;
import cn.DorteMex.Activity.OrderInfoAction.bean.ShopInfoData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

public class OrderTextUtil {
    /**
     * 格式化金额字体大小以及颜色
     *
     * @param count    金额
     * @param leftTextSize   前部分字体大小
     * @param rightTextSize   后部分字体大小
     * @param priceColor 金额的颜色
     * @return 返回构造后的
     */
    public static SpannableStringBuilder buildPriceSpan(String count, int leftTextSize, int rightTextSize, String priceColor) {
        String temp = count;

        // Any count that is empty or that parseDoubleSafe does not read as above 0.0 skips all
        // styling and returns plain "0.00"; for example, "-5" and "0" both give "0.00".
        if (MyCenterUtil.isEmptyString(count) || !(TextUtil.parseDoubleSafe(count) > 0.0))
            return new SpannableStringBuilder("0.00");

        SpannableStringBuilder builder = new SpannableStringBuilder(temp);
        // Fallback color, kept when priceColor cannot be parsed.
        int intColor = Color.parseColor("#df3348");

        try {
            intColor = Color.parseColor(priceColor);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(intColor);

        // 设置取色范围为全部字符，  Spannable.SPAN_INCLUSIVE_INCLUSIVE 表示前后都包括
        builder.setSpan(colorSpan, 0, temp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The size split is at the first '.': with "12.50" the index is 2, so "12" uses
        // leftTextSize and ".50" uses rightTextSize, both in dp because of the true flag; with no
        // '.', the whole text uses leftTextSize.
        int index = temp.indexOf(".");
        if (index == -1) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(leftTextSize, true);
            builder.setSpan(span, 0, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(leftTextSize, true);
            builder.setSpan(span, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new AbsoluteSizeSpan(rightTextSize, true);
            builder.setSpan(span, index, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 格式化卡号（每4位隔一个空格）
     *
     * @param cardNumber 入参卡号
     */
    public static String formatCardNumber(String cardNumber) {
        if (MyCenterUtil.isEmptyString(cardNumber))
            return "";
        char[] cardArray = cardNumber.toCharArray();
        StringBuffer cardBuffer = new StringBuffer();
        // A space follows the characters at indices 3, 7 and so on up to 31, giving groups of four
        // up to 32 characters and none after that; "1234567890123456" becomes "1234 5678 9012 3456
        // ", with a trailing space.
        for (int i = 0; i < cardArray.length; i++) {
            if (i == 3) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 7) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 11) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 15) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 19) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 23) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 27) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 31) {
                cardBuffer.append(cardArray[i] + " ");
            } else {
                cardBuffer.append(cardArray[i]);
            }
        }
        return cardBuffer.toString();
    }

    /**
     * 根据订单类型进行兼容适配，
     */
    public static int resolveOrderType(String orderType, AddressInfoData addressInfoData, ShopInfoData shopInfoData, List<OrderDetailProductItemData> itemData) {
        int uiType = 0;

        // Codes 1, 4, 5 and 6 come straight from the type string. "1普通" and "13车品服务" choose by
        // data: a shop plus a non-empty item list gives 2, an address without a shop gives 3,
        // neither gives 0, and a shop without items gives 7. Any other type, including null
        // (equalsIgnoreCase is false for null), gives 7.
        if ("6美容".equalsIgnoreCase(orderType)) {
            uiType = 1;
        } else if ("10服务".equalsIgnoreCase(orderType) || "19美容团购".equalsIgnoreCase(orderType)) {
            uiType = 4;
        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            uiType = 5;
        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            uiType = 6;
        } else if ("1普通".equalsIgnoreCase(orderType) || "13车品服务".equalsIgnoreCase(orderType)) {
            if (shopInfoData != null && itemData != null && !itemData.isEmpty()) {
                uiType = 2;
            } else if ((addressInfoData != null)
                    && (shopInfoData == null)) {
                uiType = 3;
            } else if (addressInfoData == null && shopInfoData == null) {
                uiType = 0;
            } else {
                uiType = 7;
            }
        } else {
            uiType = 7;
        }


        return uiType;
    }

    /**
     * @param orderType 订单类型
     */
    public static int resolveOrderStatus(String orderType, AddressInfoData addressInfoData, ShopInfoData shopInfoData, List<OrderDetailProductItemData> itemData) {


        // Same mapping as resolveOrderType, value for value, so the two must change together to
        // stay in step.
        int status = 0;

        if ("6美容".equalsIgnoreCase(orderType)) {
            status = 1;
        } else if ("10服务".equalsIgnoreCase(orderType) || "19美容团购".equalsIgnoreCase(orderType)) {
            status = 4;
        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            status = 5;
        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            status = 6;
        } else if ("1普通".equalsIgnoreCase(orderType) || "13车品服务".equalsIgnoreCase(orderType)) {
            if (shopInfoData != null && itemData != null && !itemData.isEmpty()) {
                status = 2;
            } else if ((addressInfoData != null)
                    && (shopInfoData == null)) {
                status = 3;
            } else if (addressInfoData == null && shopInfoData == null) {
                status = 0;
            } else {
                status = 7;
            }
        } else {
            status = 7;
        }


        return status;
    }

    public static List<ProductClientService> distinctByPhone(List<ProductClientService> dataList) {
        List<ProductClientService> result = null;
        // Null or empty input returns null, not an empty list.
        if (dataList != null && !dataList.isEmpty()) {
            try {

                List<ProductClientService> list = new ArrayList<>();
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    // Only entries with a non-blank phone are candidates; blank-phone entries are
                    // dropped whenever at least one non-blank phone exists.
                    if (!TextUtil.isBlankText(dataList.get(i).getPhoneNumber())) {
                        list.add(dataList.get(i));
                    }
                }
                if (!list.isEmpty()) {
                    // The TreeSet compares by phone string, keeps the first entry for each phone
                    // and orders the result by phone; phones "139", "", "138", "139" yield the
                    // "138" entry, then the first "139" entry.
                    TreeSet<ProductClientService> set = new TreeSet<>((o1, o2) -> o1.getPhoneNumber().compareTo(o2.getPhoneNumber()));
                    set.addAll(list);
                    return new ArrayList<>(set);
                } else {
                    // With no non-blank phones, the input list itself is returned unchanged.
                    result = dataList;
                }
            } catch (Exception ex) {
                DTReportAPI.reportException(ex, null);
                ex.printStackTrace();
                // On failure, the input list is returned as is.
                result = dataList;
            }
        }
        return result;
    }


    /**
     * 格式化订单号
     */
    public static String formatOrderNumber(String orderNO) {
        if (MyCenterUtil.isEmptyString(orderNO))
            return "";
        char[] cardArray = orderNO.toCharArray();
        StringBuffer cardBuffer = new StringBuffer();
        for (int i = 0; i < cardArray.length; i++) {
            // A space follows indices 1, 5, 9, 13, 17 and 21, giving two characters and then
            // groups of four; "AB12345678" becomes "AB 1234 5678 ".
            if (i == 1) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 5) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 9) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 13) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 17) {
                cardBuffer.append(cardArray[i] + " ");
            } else if (i == 21) {
                cardBuffer.append(cardArray[i] + " ");
            } else {
                cardBuffer.append(cardArray[i]);
            }
        }
        return cardBuffer.toString();
    }

    /**
     * 解析颜色，出现异常则使用默认颜色填充
     */
    public static int parseColorOrDefault(String hexColor, String defaultColor) {
        int color;
        // A blank defaultColor falls back to "#666666".
        if (TextUtil.isBlankText(defaultColor)) {
            defaultColor = "#666666";
        }

        // This is parsed outside the try, so a non-blank but invalid defaultColor throws to the
        // caller.
        color = Color.parseColor(defaultColor);

        try {
            // A blank hexColor keeps the default; an invalid one is reported and also leaves the
            // default.
            if (!TextUtil.isBlankText(hexColor)) {
                color = Color.parseColor(hexColor);
            }

        } catch (Exception ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
        }


        return color;
    }


    public static String formatOrderTime(String orderCreateTime) {
        try {
            if (!TextUtil.isBlankText(orderCreateTime)) {
                Calendar c = Calendar.getInstance();
                // Parses the "yyyy-MM-dd HH:mm:ss" pattern in the default time zone; input in any
                // other shape throws, is reported, and the method returns "".
                c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderCreateTime));
                // Calendar months start at 0, hence the +1.
                int month = c.get(Calendar.MONTH) + 1;
                int date = c.get(Calendar.DAY_OF_MONTH);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // Each field under 10 gets a leading 0, and the result is month月day日, two spaces,
                // then hour:minute; for example, minute 5 prints as "05".
                return (month == 12 || month >= 10 ? month : "0" + month) + "月" + (date >= 10 ? date : "0" + date) + "日" + "  " + (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
            }
        } catch (Exception ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
        }

        return "";
    }



}
