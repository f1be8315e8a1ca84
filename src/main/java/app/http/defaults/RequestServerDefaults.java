/*
 * Server defaults that ignore the passed server. Bodies are sent as FORM data, the cache mode is
 * DEFAULT, and the cache time is Long.MAX_VALUE, the largest long value.
 */
package app.http.defaults;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.lanmevo.http.config.IRequestServer;
import com.dortemex.android.lib.lanmevo.http.model.BodyType;
import com.dortemex.android.lib.lanmevo.http.model.CacheMode;

public final class RequestServerDefaults {

    @NonNull
    public static BodyType getBodyType(IRequestServer server) {
        return BodyType.FORM;
    }

    @NonNull
    public static CacheMode getCacheMode(IRequestServer server) {
        return CacheMode.DEFAULT;
    }

    public static long getCacheTime(IRequestServer server) {
        return Long.MAX_VALUE;
    }
}
