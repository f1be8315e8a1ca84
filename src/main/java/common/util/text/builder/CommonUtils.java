package common.util.text.builder;

/**
 * Small string-building helpers for labels and URLs.
 */
public class CommonUtils {

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * A new builder holding the two parts, for further appends.
     */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /**
     * Appends the two parts to the given builder and returns it.
     */
    public static StringBuilder appendTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second);
    }

    /**
     * Appends the two parts to the given builder and returns its whole text.
     */
    public static String appendToString(StringBuilder builder, String first, String second) {
        return appendTwo(builder, first, second).toString();
    }
}
