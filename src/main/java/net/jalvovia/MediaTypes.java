/*
 * Holds fixed OkHttp media types and derives a media type for a file path from the JDK file name
 * map. Any path that cannot be resolved yields octet-stream.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.net.URLConnection;

import okhttp3.MediaType;

public final class MediaTypes {

    public static final MediaType OCTET_STREAM =
            MediaType.parse("application/octet-stream");

    public static final MediaType JSON =
            MediaType.parse("application/json; charset=utf-8");

    public static final MediaType PLAIN_TEXT =
            MediaType.parse("text/plain; charset=utf-8");

    public static MediaType getMediaType(String filePath) {
        // A null or empty path returns octet-stream without a lookup.
        if (TextUtils.isEmpty(filePath)) {
            return OCTET_STREAM;
        }
        // '#' is stripped before the file name map lookup
        String fileName = filePath.replace("#", "");
        // The map is keyed by file extension; for "photo.png" it usually returns "image/png",
        // which is then parsed.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        if (contentType == null) {
            return OCTET_STREAM;
        }
        // MediaType.parse returns null for a string it cannot parse, and that case also falls back
        // to octet-stream.
        MediaType type = MediaType.parse(contentType);
        return type == null ? OCTET_STREAM : type;
    }

}
