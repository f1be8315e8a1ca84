package cn.DorteMex.Activity.stores.base.listener;

/**
 * Base callback pair shared by store listeners, keyed by the caller's request ID.
 */
public interface OnResponseListener {
    /**
     * 请求开始
     * @param requestId 请求标识
     */
    void onStart(int requestId);

    /**
     * 请求失败
     * @param requestId 请求标识
     */
    void onFailed(int requestId);
}
