package shared.util.text.helper;

import java.util.Collections;
import java.util.List;

/**
 * Small string helpers.
 */
public class StringUtils {

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * A one-element list holding the value, for a value with no separators to split on.
     */
    public static List<String> toList(String value) {
        return Collections.singletonList(value);
    }
}
