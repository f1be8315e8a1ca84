/*
 * Joins key, limit size, suffix and size with no separators, e.g. ("img", 100, "_s", 2) gives
 * "img100_s2".
 */
package app.image3;

public final class KeyUtils {

    public static String buildKey(String key,int limitSize,String suffix,int size) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append(limitSize);
        sb.append(suffix);
        sb.append(size);
        return sb.toString();
    }

}
