package app.util;

/**
 * Shortens texts, such as tab titles, to a maximum number of characters.
 */
public final class TextTrimUtils {

    private TextTrimUtils() {
    }

    /**
     * The text cut to maxLength characters with "…" appended when it is longer; null gives "", and
     * a maxLength of 0 or less leaves the text whole.
     */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (maxLength <= 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "…";
    }
}
