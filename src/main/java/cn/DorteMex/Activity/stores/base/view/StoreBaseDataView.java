/*
 * Callbacks a view receives when a typed request starts or fails.
 */
package cn.DorteMex.Activity.stores.base.view;

public interface StoreBaseDataView {

    /**
     * 开始请求
     */
    void onStart(int type);

    /**
     * 请求失败
     */
    void onFailed(int type);

}
