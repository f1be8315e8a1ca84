/*
 * Same shape as the load callback: start and failure notices, each with an int flag.
 */
package cn.DorteMex.Activity.stores.base.request;

public interface RequestCallback {

    void onStart(int flag);

    void onFailed(int flag);
}
