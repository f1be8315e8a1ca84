package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.model.CacheMode;

/**
 * 缓存规则接口。
 */
public interface CacheSpec {

    /**
     * 获取缓存规则。
     */
    @NonNull
    CacheMode getCacheMode();

    /**
     * 获取缓存最大有效时间（单位：毫秒）。
     */
    long getCacheMaxAge();

}
