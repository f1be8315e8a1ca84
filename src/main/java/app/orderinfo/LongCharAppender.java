/*
 * Appends a long then a char to the given builder and returns its whole text.
 */
package app.orderinfo;

public final class LongCharAppender {
    public static String appendLongAndChar(StringBuilder stringBuilder, long longValue, char charValue) {
        stringBuilder.append(longValue);
        stringBuilder.append(charValue);
        return stringBuilder.toString();
    }
}
