/*
 * Appends its three values with no separator; for example, 3, 'x', "ab" adds "3xab".
 */
package app.text2;

/**
 * 文本拼接类
 */
public final class TextAppender {
    public static void appendAll(StringBuilder builder, int version, char sdCard, String racer) {
        builder.append(version);
        builder.append(sdCard);
        builder.append(racer);
    }
}
