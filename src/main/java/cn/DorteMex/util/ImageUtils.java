/*
 * Passes the given string to CarTextUtils.formatParsedDecimal and returns its result unchanged.
 */
package cn.DorteMex.util;

public class ImageUtils {
    public static String wrap(String images) {
        return CarTextUtils.formatParsedDecimal(images);
    }

}
