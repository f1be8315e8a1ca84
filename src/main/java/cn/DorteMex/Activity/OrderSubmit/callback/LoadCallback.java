/*
 * Two-method callback reporting whether a view load succeeded or failed.
 */
package cn.DorteMex.Activity.OrderSubmit.callback;

public interface LoadCallback {

    /**
     * 视图加载成功接口
     */
    void onLoadSuccess();

    /**
     * 视图加载失败接口
     */
    void onLoadFailed();

}
