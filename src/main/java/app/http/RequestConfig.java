/*
 * Merges the host, OkHttp client, body type and cache contracts into the single configuration type
 * implemented by DefaultRequestConfig and DualRequestConfig.
 */
package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.model.BodyType;
import com.dortemex.android.lib.tt.http.model.CacheMode;

/**
 * 请求配置接口。
 */
public interface RequestConfig extends HostSource, HttpClientSource, BodyTypeSource,
  CacheSpec {

    @Override
    @NonNull
    BodyType getBodyType();

    /**
     * 获取缓存规则。
     */
    @Override
    @NonNull
    CacheMode getCacheMode();

    /**
     * 获取缓存最大有效时间（单位：毫秒）。
     */
    @Override
    long getCacheMaxAge();
}
