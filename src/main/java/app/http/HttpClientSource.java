package app.http;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * OkHttp 客户端来源接口。
 */
public interface HttpClientSource {

    /**
     * 获取 OkHttp 客户端。
     * @return OkHttp 客户端。
     */
    @NonNull
    OkHttpClient createHttpClient();

}
