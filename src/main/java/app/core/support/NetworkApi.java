package app.core.support;

import okhttp3.Response;

/**
 * 网络上传抽象
 *
 */
public interface NetworkApi {

    /**
     * 普通网络请求
     *
     * @param url      请求的url
     * @param body     请求的响应
     */
    void postRequest(String url, Response body);

    /**
     * 批量数据请求
     *
     * @param url      请求的url
     * @param body     请求的响应
     */
    void postBatch(String url, Response body);

    /**
     * 上传事件
     */
    void postEvent(String url, Response body);

}
