/*
 * Appends concatString, separator, paramName and value in that order, with nothing encoded or
 * inserted between them, e.g. ("u", "?", "id=", "7") yields "u?id=7".
 */
package app.text;

public final class UrlParamUtil {

    public static void appendAll(StringBuilder sb, String concatString, String separator, String paramName, String value) {
        sb.append(concatString)
                .append(separator)
                .append(paramName)
                .append(value);
    }
}
