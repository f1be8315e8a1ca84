package cn.DorteMex.ew.http;

/**
 * Both callbacks are posted through Platform.execute.
 */
public interface PostCallBack {

    /**
     * 成功回调
     */
    void onSuccess(String result);

    /**
     * 失败回调
     *
     * @param code 状态码
     */
    void onFailure(int code, String msg);

}
