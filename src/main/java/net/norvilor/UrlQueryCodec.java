/*
 * Converts a URL query string to a map and back, decoding or encoding keys and values with
 * UrlCodec.
 */
package net.norvilor;

import java.util.HashMap;
import java.util.Map;

import codec.UrlCodec;

public class UrlQueryCodec {

    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        // A pair without "=" gets an empty value, so "a=1&b" maps b to ""; a repeated key keeps
        // its last value.
        for (String param : query.split("&")) {
            String[] entry = param.split("=");
            params.put(
                    UrlCodec.decode(entry[0]),
                    entry.length > 1 ? UrlCodec.decode(entry[1]) : ""
            );
        }
        return params;
    }

    public static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // Pairs come out in the map's iteration order, which a HashMap leaves unspecified.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(UrlCodec.encode(entry.getKey()));
            builder.append("=");
            builder.append(UrlCodec.encode(entry.getValue()));
        }
        return builder.toString();
    }
}
