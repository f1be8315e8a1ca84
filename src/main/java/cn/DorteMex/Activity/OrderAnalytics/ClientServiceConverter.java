/*
 * Static helpers that turn raw order strings and objects into display values: styled price text,
 * spaced card and phone numbers, parsed colors, a short Chinese month-day-time stamp, and an
 * integer order-type code. None of the methods keeps state, so they can be called in any order.
 * Bad input is mostly absorbed rather than thrown. Blank inputs give empty or default results, and
 * parse errors are printed and replaced by a fallback. The exception is parseColorOrDefault, which
 * parses its default color outside its try.
 */
package cn.DorteMex.Activity.OrderAnalytics;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.AddressInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;
import cn.DorteMex.Activity.OrderInfoAction.bean.ShopInfoData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.CarTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

public class ClientServiceConverter {

    public static SpannableStringBuilder buildPriceSpan(String price, int fontSize, int subFontSize, String color) {
        // Null or blank text, or any text that does not parse to a value above zero, returns a
        // plain unstyled "0.00" span; the negated comparison also rejects NaN.
        if (MyCenterUtil.isBlankOrNull(price) || !(CarTextUtils.parseDoubleSafe(price) > 0.0)) {
            return new SpannableStringBuilder("0.00");
        }
        SpannableStringBuilder span = new SpannableStringBuilder(price);
        // Fallback color kept when the caller's color string fails to parse; Color.parseColor
        // throws on malformed or null input, and the catch below absorbs that.
        int fontColor = Color.parseColor("#df3348");
        try {
            fontColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The color covers the whole string, independently of the size spans added below.
        span.setSpan(new ForegroundColorSpan(fontColor), 0, price.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Size styling splits at the first dot: for "12.50", "12" (0..2) gets fontSize and ".50"
        // (2..5), dot included, gets subFontSize; both sizes are in dip because the span's second
        // argument is true.
        int pointPosition = price.indexOf(".");
        if (pointPosition == -1) {
            span.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, price.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, pointPosition,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(subFontSize, true), pointPosition, price.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static String formatBankCardNumber(String number) {
        if (MyCenterUtil.isBlankOrNull(number)) {
            return "";
        }

        // A space is appended after the characters at indices 3, 7, 11 … 31, so "abcdefghij"
        // becomes "abcd efgh ij"; characters past index 31 get no further spaces.
        char[] items = number.toCharArray();
        StringBuffer showBuffer = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i == 3) {
                showBuffer.append(items[i] + " ");
            } else if (i == 7) {
                showBuffer.append(items[i] + " ");
            } else if (i == 11) {
                showBuffer.append(items[i] + " ");
            } else if (i == 15) {
                showBuffer.append(items[i] + " ");
            } else if (i == 19) {
                showBuffer.append(items[i] + " ");
            } else if (i == 23) {
                showBuffer.append(items[i] + " ");
            } else if (i == 27) {
                showBuffer.append(items[i] + " ");
            } else if (i == 31) {
                showBuffer.append(items[i] + " ");
            } else {
                showBuffer.append(items[i]);
            }
        }
        return showBuffer.toString();

    }

    /**
     * 推断订单类型
     *
     * @param orderType    订单类型
     * @param addressInfo  地址信息
     * @param shopInfo     门店信息
     * @param productItems 商品信息
     * @return 订单类型
     */
    public static int resolveOrderType(
            String orderType,
            AddressInfoData addressInfo,
            ShopInfoData shopInfo,
            List<OrderDetailProductItemData> productItems
    ) {
        // Calling equalsIgnoreCase on the constant keeps a null orderType from throwing; null
        // matches no branch and yields 7.
        if ("6美容".equalsIgnoreCase(orderType)) {
            // 美容订单
            return 1;

        } else if ("10服务".equalsIgnoreCase(orderType) || "19美容团购".equalsIgnoreCase(orderType)) {
            // 到店服务
            return 4;

        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            // 违章代缴
            return 5;

        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            // 加油卡
            return 6;

        } else if ("1普通".equalsIgnoreCase(orderType) || "13车品服务".equalsIgnoreCase(orderType)) {
            // 配送订单
            if (shopInfo != null && productItems != null && !productItems.isEmpty()) {
                // 提货单
                return 2;
            }
            // Reached only when the pickup test failed; an address with no shop counts as
            // delivery.
            if (addressInfo != null && shopInfo == null) {
                // 配送单
                return 3;
            }
            // Without an address or a shop, the product list is not consulted at all.
            if (addressInfo == null && shopInfo == null) {
                // 返回默认配送单类型
                return 0;
            }
            // Only a non-null shop with a null or empty product list gets here, and it falls to
            // the generic code 7.
            return 7;
        }
        // Any other order type string, null included, also yields 7.
        return 7;
    }

    /**
     * 推断订单类型
     *
     * @param orderType    订单类型
     * @param addressInfo  地址信息
     * @param shopInfo     门店信息
     * @param productItems 商品信息
     * @return 订单类型
     */
    public static int resolveOrderTypeByAddress(
            String orderType,
            Address addressInfo,
            Shop shopInfo,
            List<OrderInfoItems> productItems
    ) {
        // Same decision table as resolveOrderType, but it reads domain Address and Shop objects
        // and an OrderInfoItems list; the string keys and codes must stay in step with the other
        // two resolvers.
        if ("6美容".equalsIgnoreCase(orderType)) {
            // 美容订单
            return 1;

        } else if ("10服务".equalsIgnoreCase(orderType) || "19美容团购".equalsIgnoreCase(orderType)) {
            // 到店服务
            return 4;

        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            // 违章代缴
            return 5;

        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            // 加油卡
            return 6;

        } else if ("1普通".equalsIgnoreCase(orderType) || "13车品服务".equalsIgnoreCase(orderType)) {
            // 配送订单
            if (shopInfo != null && productItems != null && !productItems.isEmpty()) {
                // 提货单
                return 2;
            }
            if (addressInfo != null && shopInfo == null) {
                // 配送单
                return 3;
            }
            if (addressInfo == null && shopInfo == null) {
                // 返回默认配送单类型
                return 0;
            }
            return 7;
        }
        return 7;
    }

    /**
     * 推断订单类型
     *
     * @param orderType    订单类型
     * @param addressInfo  地址信息
     * @param shopInfo     门店信息
     * @param productItems 商品信息
     * @return 订单类型
     */
    public static int resolveOrderTypeByData(
            String orderType,
            AddressInfoData addressInfo,
            ShopInfoData shopInfo,
            List<OrderDetailProductItemData> productItems
    ) {
        // Same parameter types and the same checks and codes as resolveOrderType.
        if ("6美容".equalsIgnoreCase(orderType)) {
            // 美容订单
            return 1;

        } else if ("10服务".equalsIgnoreCase(orderType) || "19美容团购".equalsIgnoreCase(orderType)) {
            // 到店服务
            return 4;

        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            // 违章代缴
            return 5;

        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            // 加油卡
            return 6;

        } else if ("1普通".equalsIgnoreCase(orderType) || "13车品服务".equalsIgnoreCase(orderType)) {
            // 配送订单
            if (shopInfo != null && productItems != null && !productItems.isEmpty()) {
                // 提货单
                return 2;
            }
            if (addressInfo != null && shopInfo == null) {
                // 配送单
                return 3;
            }
            if (addressInfo == null && shopInfo == null) {
                // 返回默认配送单类型
                return 0;
            }
            return 7;
        }
        return 7;
    }

    public static List<ProductClientService> distinctByPhone(List<ProductClientService> list) {
        // Null or empty input returns null, not an empty list.
        if (list != null && !list.isEmpty()) {
            try {
                // 过滤掉电话为空的数据
                List<ProductClientService> filterList = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Entries with a null or empty phone are dropped first, so the comparator
                    // below never calls compareTo on a null phone.
                    if (!CarTextUtils.isEmptyOrNull(list.get(i).getPhoneNumber())) {
                        filterList.add(list.get(i));
                    }
                }
                if (!filterList.isEmpty()) {
                    // Ordering by phone string sorts the result ascending and discards any later
                    // entry whose phone equals one already added, so the first occurrence wins;
                    // phones B, A, B give A, B.
                    TreeSet<ProductClientService> treeSet =
                            new TreeSet<>((o1, o2) -> o1.getPhoneNumber().compareTo(o2.getPhoneNumber()));
                    treeSet.addAll(filterList);
                    return new ArrayList<>(treeSet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no entry had a phone or an exception was thrown, for example by a null
            // element; the original list comes back unfiltered.
            return list;
        }
        return null;
    }

    public static String formatPhoneNumber(String number) {
        if (MyCenterUtil.isBlankOrNull(number)) {
            return "";
        }
        // Spaces follow indices 1, 5, 9, 13, 17 and 21, so "abcdefghijk" becomes "ab cdef ghij k".
        char[] items = number.toCharArray();
        StringBuffer showBuffer = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i == 1) {
                showBuffer.append(items[i] + " ");
            } else if (i == 5) {
                showBuffer.append(items[i] + " ");
            } else if (i == 9) {
                showBuffer.append(items[i] + " ");
            } else if (i == 13) {
                showBuffer.append(items[i] + " ");
            } else if (i == 17) {
                showBuffer.append(items[i] + " ");
            } else if (i == 21) {
                showBuffer.append(items[i] + " ");
            } else {
                showBuffer.append(items[i]);
            }
        }
        return showBuffer.toString();
    }

    public static int parseColorOrDefault(String color, String defaultColor) {
        int result;
        // Blank defaultColor falls back to a fixed hex color; an unparseable non-blank default
        // throws to the caller because this parse is outside the try.
        result = Color.parseColor(CarTextUtils.isEmptyOrNull(defaultColor) ? "#666666" : defaultColor);
        try {
            // The requested color replaces the default only when it is non-empty and parses; a
            // parse failure keeps the default.
            if (!CarTextUtils.isEmptyOrNull(color)) {
                result = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateTime(String dateTime) {
        try {
            if (!CarTextUtils.isEmptyOrNull(dateTime)) {
                Calendar calendar = Calendar.getInstance();
                // Input must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
                // zone; a parse failure is printed and the method returns an empty string, as it
                // does for empty input.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime));
                int month = calendar.get(Calendar.MONTH) + 1;
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Each field is zero-padded to two digits, so month 3, day 5, 8:07 renders as
                // "03月05日  08:07", with two spaces before the time; the year and seconds are
                // dropped.
                return (month == 12 || month >= 10 ? month : "0" + month) + "月"
                        + (date >= 10 ? date : "0" + date) + "日" + "  "
                        + (hour_of_day >= 10 ? hour_of_day : "0" + hour_of_day) + ":"
                        + (minute >= 10 ? minute : "0" + minute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int identity(int value) {
        return value;
    }
}
