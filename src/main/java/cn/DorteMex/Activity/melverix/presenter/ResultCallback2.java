/*
 * Generic single-method callback that delivers one asynchronous result of type T.
 */
package cn.DorteMex.Activity.melverix.presenter;

public interface ResultCallback2<T> {
    void onResult(T result);
}
