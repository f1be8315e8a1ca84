/*
 * Callback for one asynchronous result, which the model sets to null on failure.
 */
package cn.DorteMex.Activity.melverix.presenter;

public interface IResultCallBack<T> {
    void onResult(T t);
}
