/*
 * Static checks and formatting for phone numbers, e-mail addresses and decimal strings, keyed
 * where needed on a dialling code given as a string such as 86 or 852.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import java.util.regex.Pattern;

public class PhoneValidator {

    public static int phoneLengthForCode(String regionCode) {
        if ("852".equals(regionCode)) return 8;
        if ("886".equals(regionCode)) return 9;
        if ("853".equals(regionCode)) return 8;
        // Any other code, including 86 and null, expects 11 digits.
        return 11;
    }

    public static int phoneLengthWithPrefix(String regionCode) {
        int base = phoneLengthForCode(regionCode);
        // 中国区号，长度+2
        return isChinaCode(regionCode) ? base + 2 : base;
    }

    public static boolean isChinaCode(String regionCode) {
        return "86".equals(regionCode);
    }

    public static boolean isDigits(String s) {
        return s.matches("^\\d+$");
    }

    public static boolean isFourDigits(String input) {
        return input.matches("^\\d{4}$");
    }

    public static boolean isChineseMobile(String input) {
        return input.replace(" ", "").matches("^1\\d{10}$");
    }

    public static boolean isDigitsOfRegionLength(String input, String regionCode) {
        if (TextUtils.isEmpty(input)) return false;
        String num = input.replace(" ", "").trim();
        // Spaces are removed first, so 9123 4567 with code 852 passes as 8 digits.
        return !TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num) && num.length() == phoneLengthForCode(regionCode);
    }

    public static String maskPhoneNumber(String phoneNumber) {
        try {
            if (TextUtils.isEmpty(phoneNumber)){return "";}
            // Masks the middle three digits of the first run of 11 digits: 13812345678 becomes
            // 1381***5678. Shorter numbers come back unchanged.
            return phoneNumber.replace(" ", "").trim().replaceAll("(\\d{4})\\d{3}(\\d{4})", "$1***$2");
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            return "";
        }
    }

    public static final String EMAIL_REGEX
            = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    public static boolean isEmail(String email){
        return Pattern.matches(EMAIL_REGEX, email);
    }

    public static String trimTrailingZeros(String orign) {
        if (orign.indexOf(".") > 0) {
            // Strips trailing zeros and then a trailing point: 12.500 becomes 12.5 and 3.00
            // becomes 3. A string with no point after its first character is left alone.
            return orign.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return orign;
    }


}
