/*
 * Pairs a host with a path. getName exposes only the path and toString joins the two, while the
 * other RequestConfig methods fall back to RequestDefaults and the HttpManager client from
 * ClientFactory.
 */
package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.annotation.HttpIgnore;
import com.dortemex.android.lib.tt.http.model.BodyType;
import com.dortemex.android.lib.tt.http.model.CacheMode;

import okhttp3.OkHttpClient;

/**
 * 简化请求对象。
 */
public final class DualRequestConfig implements RequestConfig, Named {

    @HttpIgnore
    public final String host;

    @HttpIgnore
    public final String path;

    /**
     * The one-argument form passes an empty path, so toString yields the host alone.
     */
    public DualRequestConfig(String host) {
        this(host, "");
    }

    public DualRequestConfig(String host, String path) {
        this.host = host;
        this.path = path;
    }

    @Override
    @NonNull
    public String getName() {
        return path;
    }

    @Override
    @NonNull
    public String getHost() {
        return host;
    }

    @NonNull
    @Override
    public String toString() {
        // Host and path are joined directly with no separator added or removed: host "h" and path
        // "/p" give "h/p", while path "p" gives "hp".
        return host + path;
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

    @Override
    public OkHttpClient createHttpClient() {
        return ClientFactory.createClient(this);
    }

}
