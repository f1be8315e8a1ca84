package app.http;

import androidx.annotation.NonNull;

import net.core.HttpManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp 请求客户端工厂。
 */
public final class ClientFactory {

    /**
     * 获取 OkHttp 客户端。
     * @param config 请求配置。
     * @return OkHttp 客户端。
     */
    @NonNull
    public static OkHttpClient createClient(HttpClientSource config) {
        return HttpManager.getInstance().client;
    }

}
