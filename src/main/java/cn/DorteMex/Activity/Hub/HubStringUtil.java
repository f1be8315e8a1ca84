package cn.DorteMex.Activity.Hub;

/**
 * 字符串拼接工具
 */
public class HubStringUtil {

    /**
     * Appends text[start, end) and then suffix to sb and returns the whole builder as a string,
     * e.g. appendSubstring("abcdef", 0, 3, new StringBuilder("x"), "…") gives "xabc…".
     */
    public static String appendSubstring(String text, int start, int end, StringBuilder sb, String suffix) {
        return sb.append(text, start, end).append(suffix).toString();
    }
}
