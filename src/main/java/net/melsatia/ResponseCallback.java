package net.melsatia;

import okhttp3.Call;

/**
 * 响应回调
 */
public interface ResponseCallback<T> {

    /**
     * 成功回调
     */
    void onSuccess(T response);

    /**
     * 开始回调
     */
    void onStart(Call call);

    /**
     * 结束回调
     */
    void onFinish(Call call);

    /**
     * 错误回调
     */
    void onError(Exception e);

    /**
     * 结果
     * @param success       是否成功
     */
    void onResult(T response, boolean success);
}
