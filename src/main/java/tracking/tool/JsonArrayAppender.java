/*
 * Appends lhs followed by rhs to the array as a single string element; a null part appears as
 * "null".
 */
package tracking.tool;

import org.json.JSONArray;

public final class JsonArrayAppender {

    public static void appendConcatenated(String lhs, String rhs, JSONArray arr) {
        StringBuilder sb = new StringBuilder();
        sb.append(lhs).append(rhs);
        arr.put(sb.toString());
    }
}
