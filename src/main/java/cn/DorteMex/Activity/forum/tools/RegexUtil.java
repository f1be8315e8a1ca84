package cn.DorteMex.Activity.forum.tools;

import java.util.regex.Pattern;

/**
 * 正则匹配工具：matches 要求整段文字匹配，isMatch 只要文字中有一处匹配；文字为 null 时都不匹配
 */
public class RegexUtil {

    public static boolean matches(String regex, CharSequence input) {
        if (regex == null || input == null) {
            return false;
        }
        return Pattern.matches(regex, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        if (regex == null || input == null) {
            return false;
        }
        return Pattern.compile(regex).matcher(input).find();
    }
}
