package app.http;

import androidx.annotation.NonNull;

import net.core.HttpManager;

import okhttp3.b0;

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
    public static b0 createClient(HttpClientSource config) {
        return HttpManager.getInstance().client;
    }

}
