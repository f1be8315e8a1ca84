package cn.DorteMex.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、短信验证码、昵称
 */
public class RegexUtil {

    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern MASKED_MOBILE = Pattern.compile("^1\\d{2}\\*{4}\\d{4}$");

    public static boolean isMobile(String value) {
        return PhoneUtil2.isMobileNumber(value);
    }

    /**
     * 4 到 6 位数字
     */
    public static boolean isVerifyCode(String value) {
        return !TextUtils.isEmpty(value) && VERIFY_CODE.matcher(value.trim()).matches();
    }

    /**
     * 昵称需要用户补全：为空、是手机号或脱敏后的手机号（注册时自动生成的昵称）
     */
    public static boolean isInvalidNickname(String nickname) {
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
            return true;
        }
        String value = nickname.trim();
        return PhoneUtil2.isMobileNumber(value) || MASKED_MOBILE.matcher(value).matches();
    }
}
