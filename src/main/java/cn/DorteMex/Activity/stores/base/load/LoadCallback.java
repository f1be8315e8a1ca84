/*
 * Implementers receive start and failure notices, each tagged with an int flag.
 */
package cn.DorteMex.Activity.stores.base.load;

public interface LoadCallback {

    void onStart(int flag);

    void onFailed(int flag);
}
