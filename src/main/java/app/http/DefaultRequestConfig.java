/*
 * Wraps a single host string as a RequestConfig. getHost and toString return that host. Body type,
 * cache mode and cache age come from RequestDefaults, which gives FORM, DEFAULT and Long.MAX_VALUE
 * milliseconds.
 */
package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.annotation.HttpIgnore;
import com.dortemex.android.lib.tt.http.model.BodyType;
import com.dortemex.android.lib.tt.http.model.CacheMode;

import okhttp3.OkHttpClient;

public final class DefaultRequestConfig implements RequestConfig {

    @HttpIgnore
    public final String host;

    public DefaultRequestConfig(String host) {
        this.host = host;
    }

    @Override
    @NonNull
    public String getHost() {
        return host;
    }

    @NonNull
    @Override
    public String toString() {
        return host;
    }

    @Override
    public BodyType getBodyType() {
        return RequestDefaults.getDefaultBodyType(this);
    }

    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.getDefaultCacheMode(this);
    }

    @Override
    public long getCacheMaxAge() {
        return RequestDefaults.getDefaultCacheMaxAge(this);
    }

    /**
     * ClientFactory ignores the config passed in and returns the client held by the HttpManager
     * singleton.
     */
    @Override
    public OkHttpClient createHttpClient() {
        return ClientFactory.createClient(this);
    }

}
