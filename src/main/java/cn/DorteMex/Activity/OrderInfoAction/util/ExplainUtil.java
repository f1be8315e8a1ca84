/*
 * Static helpers for the order detail screen with no shared state. One maps an order type string,
 * plus whether an address, a shop and items exist, to a numeric display type. Others format a
 * payment timestamp as month, day and time, insert spaces into long strings at fixed positions,
 * and style an amount with one color and separate sizes for the whole and fractional parts. The
 * last keeps one service contact per phone number, dropping those with a blank number.
 */
package cn.DorteMex.Activity.OrderInfoAction.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ExplainUtil {

    // 根据订单类型及地址、门店、商品确定展示类型
    public static int getOrderShowType(String dbOrderTypeStr, Address mAddress, Shop mShop, List<OrderInfoItems> mItemsList) {
        // Type strings are compared ignoring case; a null or unmatched type falls to the final
        // else and gives 7.
        if ("6美容".equalsIgnoreCase(dbOrderTypeStr)) {
            return 1;
        } else if ("10服务".equalsIgnoreCase(dbOrderTypeStr) || "19美容团购".equalsIgnoreCase(dbOrderTypeStr)) {
            return 4;
        } else if ("11违章代缴".equalsIgnoreCase(dbOrderTypeStr)) {
            return 5;
        } else if ("12加油卡".equalsIgnoreCase(dbOrderTypeStr)) {
            return 6;
        } else if ("1普通".equalsIgnoreCase(dbOrderTypeStr) || "13车品服务".equalsIgnoreCase(dbOrderTypeStr)) {
            // For these two types the checks run in order: a shop with non-empty items gives 2, an
            // address without a shop gives 3, neither gives 0, and anything else, such as a shop
            // with no items, gives 7.
            if (mShop != null && mItemsList != null && !mItemsList.isEmpty()) {
                return 2;
            }
            if (mAddress != null && mShop == null) {
                return 3;
            }
            if (mAddress == null && mShop == null) {
                return 0;
            }
            return 7;

        } else {
            return 7;
        }
    }

    /**
     * 汽车类订单支付后给用户显示"某月某日  某点某分"
     */
    public static String OrderDetailPaySucessTime(String payDateTime) {
        try {
            if (!StringUtil.isBlank(payDateTime)) {
                // Blank input returns an empty string. Both Calendar and the parser use the
                // default time zone and locale; text not matching yyyy-MM-dd HH:mm:ss throws, is
                // caught, and also yields an empty string.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                calendar.setTime(sdf.parse(payDateTime));
                // Calendar months start at 0, hence the +1.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Each field is padded to two digits: month 3, day 5, hour 9, minute 7 give 03月05日
                // 09:07, with two spaces after 日.
                String timeText = (month == 12 || month >= 10) ? (month + "")
                        : ("0" + month);
                timeText += "月";

                timeText += day >= 10 ? day + "" : "0" + day;
                timeText += "日" + "  ";

                timeText += hour >= 10 ? hour + "" : "0" + hour;
                timeText += ":";

                timeText += minute >= 10 ? minute + "" : "0" + minute;

                return timeText;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Inserts a space after the characters at indexes 3, 7 and so on up to 31, i.e. after each
     * group of four within the first 32 characters; later characters get no spaces. ABCDEFGHIJ
     * becomes ABCD EFGH IJ, and a string of exactly four characters gains a trailing space.
     */
    public static String formatOrderAddress(String NO) {
        if (MyCenterUtil.isEmpty(NO)) {
            return "";
        }
        char[] chars = NO.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (i == 3) {
                sb.append(chars[i] + " ");
            } else if (i == 7) {
                sb.append(chars[i] + " ");
            } else if (i == 11) {
                sb.append(chars[i] + " ");
            } else if (i == 15) {
                sb.append(chars[i] + " ");
            } else if (i == 19) {
                sb.append(chars[i] + " ");
            } else if (i == 23) {
                sb.append(chars[i] + " ");
            } else if (i == 27) {
                sb.append(chars[i] + " ");
            } else if (i == 31) {
                sb.append(chars[i] + " ");
            } else {
                sb.append(chars[i]);
            }

        }

        return sb.toString();
    }

    /**
     * Puts a space after the second character, then after every further four, up to index 21:
     * AB12345 becomes AB 1234 5.
     */
    public static String formatOrderPlateNumber(String plateNumber) {
        if (MyCenterUtil.isEmpty(plateNumber)) {
            return "";
        }

        char[] chars = plateNumber.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (i == 1) {
                sb.append(chars[i] + " ");
            } else if (i == 5) {
                sb.append(chars[i] + " ");
            } else if (i == 9) {
                sb.append(chars[i] + " ");
            } else if (i == 13) {
                sb.append(chars[i] + " ");
            } else if (i == 17) {
                sb.append(chars[i] + " ");
            } else if (i == 21) {
                sb.append(chars[i] + " ");
            } else {
                sb.append(chars[i]);
            }
        }

        return sb.toString();
    }

    public static SpannableStringBuilder filterPayMoney(String PayMoney, int size, int size2, String startString) {
        // An empty amount, or one that parses to zero or less, yields an unstyled 0.00.
        if (MyCenterUtil.isEmpty(PayMoney) || StringUtil.parseDoubleSafe(PayMoney) <= 0) {
            SpannableStringBuilder mFilterMoney = new SpannableStringBuilder("0.00");
            return mFilterMoney;
        }
        SpannableStringBuilder mFilterMoney = new SpannableStringBuilder(PayMoney);

        // Default color; an invalid or null startString makes parseColor throw, which is caught so
        // the default stays.
        int red = Color.parseColor("#df3348");
        try {
            red = Color.parseColor(startString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(red);
        // 整数部分绝对大小
        AbsoluteSizeSpan redAbsoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        // 小数部分绝对大小
        AbsoluteSizeSpan redAbsoluteSizeSpan2 = new AbsoluteSizeSpan(size2, true);

        // INCLUSIVE_INCLUSIVE lets text inserted at either edge also take the color.
        mFilterMoney.setSpan(foregroundColorSpan, 0, PayMoney.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Splits at the first dot: for 128.50 index1 is 3, so size covers 128 and size2 covers
        // .50, dot included; without a dot the whole text uses size and size2 is unused.
        int index1 = PayMoney.indexOf(".");
        if (index1 == -1) {
            mFilterMoney.setSpan(redAbsoluteSizeSpan, 0, PayMoney.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            mFilterMoney.setSpan(redAbsoluteSizeSpan, 0, index1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mFilterMoney.setSpan(redAbsoluteSizeSpan2, index1,
                    PayMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return mFilterMoney;
    }

    /**
     * Returns null for a null or empty list. Entries with a blank phone are dropped, then a
     * TreeSet keyed on the phone text keeps the first entry per number and sorts by it: phones
     * 400, blank, 123, 400 give 123, 400.
     */
    public static List<ProductClientService> DistinctByPhoneNumber(List<ProductClientService> clientlist) {
        if (clientlist != null && !clientlist.isEmpty()) {
            try {

                List<ProductClientService> tempClientList = new ArrayList<>();
                int sizeTemp = clientlist.size();
                for (int i = 0; i < sizeTemp; i++) {
                    ProductClientService mtempProductClientService = clientlist.get(i);
                    if (!StringUtil.isBlank(mtempProductClientService.getPhoneNumber())) {
                        tempClientList.add(mtempProductClientService);
                    }

                }
                if (tempClientList != null && !tempClientList.isEmpty()) {
                    Set<ProductClientService> set = new TreeSet<>((ProductClientService o1, ProductClientService o2) ->
                            o1.getPhoneNumber().compareTo(o2.getPhoneNumber()));
                    set.addAll(tempClientList);
                    return new ArrayList<>(set);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when every entry had a blank phone or an exception was caught; the input
            // list is returned unchanged, blank entries included.
            return clientlist;
        } else {
            return null;
        }
    }

    /**
     * Returns its argument unchanged, e.g. 5 gives 5.
     */
    public static int identity(int value) {
        return value;
    }
}
