package app.common.util.text;

import net.tsz.afinal.http.AjaxParams;

/**
 * Joins values into request text.
 */
public class AppCommonUtils {

    /**
     * 各段依次拼成字符串，null 写作 "null"
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * 把 value 与 suffix 拼成字符串后放进 params 的 key
     */
    public static void putConcat(Object value, String suffix, AjaxParams params, String key) {
        params.put(key, concat(value, suffix));
    }
}
