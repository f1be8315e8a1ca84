package cn.DorteMex.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号/电话号码校验与脱敏
 */
public class PhoneUtil2 {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$|^400-?\\d{3}-?\\d{4}$");

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }

    /**
     * 手机号或固定电话（可带区号、分机号）或 400 电话
     */
    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String value = number.trim();
        return MOBILE.matcher(value).matches() || PHONE.matcher(value).matches();
    }

    /**
     * 手机号中间四位替换为 *，不是 11 位手机号时原样返回
     */
    public static String maskPhone(String phone) {
        if (!isMobileNumber(phone)) {
            return phone;
        }
        String value = phone.trim();
        return value.substring(0, 3) + "****" + value.substring(7);
    }
}
