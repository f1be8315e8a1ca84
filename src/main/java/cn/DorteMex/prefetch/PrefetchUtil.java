package cn.DorteMex.prefetch;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Helpers shared by the prefetch record cache.
 */
public class PrefetchUtil {

    /**
     * MD5 (hex) of url, method, request body and ttiTrackId, the key a prefetch record is stored
     * and found under.
     */
    public static String computeBodyHash(String url, String method, RequestBody body, String ttiTrackId) throws IOException {
        Buffer buffer = new Buffer();
        buffer.writeUtf8(url == null ? "" : url);
        buffer.writeUtf8(method == null ? "" : method);
        if (body != null) {
            body.writeTo(buffer);
        }
        buffer.writeUtf8(ttiTrackId == null ? "" : ttiTrackId);
        return buffer.md5().hex();
    }
}
