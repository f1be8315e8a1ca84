package app.core.support;

import okhttp3.RequestBody;

/**
 * 网络上传抽象
 *
 */
public interface NetworkApi {

    /**
     * 普通网络请求
     *
     * @param url      请求的url
     * @param body     请求的参数
     */
    void postRequest(String url, RequestBody body);

    /**
     * 批量数据请求
     *
     * @param url      请求的url
     * @param body     请求的参数
     */
    void postBatch(String url, RequestBody body);

    /**
     * 上传事件
     */
    void postEvent(String url, RequestBody body);

}
