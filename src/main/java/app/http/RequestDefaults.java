package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.model.BodyType;
import com.dortemex.android.lib.tt.http.model.CacheMode;

/**
 * {@link RequestConfig} 默认值实现。
 */
public final class RequestDefaults {

    /**
     * 获取默认的请求体类型。
     * @param config 请求配置。
     * @return 默认的请求体类型。
     */
    @NonNull
    public static BodyType getDefaultBodyType(RequestConfig config) {
        return BodyType.FORM;
    }

    /**
     * 获取默认的缓存模式。
     * @param config 请求配置。
     * @return 默认的缓存模式。
     */
    @NonNull
    public static CacheMode getDefaultCacheMode(RequestConfig config) {
        return CacheMode.DEFAULT;
    }

    /**
     * 缓存超时时间（单位：毫秒）。
     * @param config 请求配置。
     * @return 缓存超时时间。
     */
    public static long getDefaultCacheMaxAge(RequestConfig config) {
        return Long.MAX_VALUE;
    }

}
