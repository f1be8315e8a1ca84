/*
 * Single-method callback that hands one asynchronous result back to the caller.
 */
package cn.DorteMex.Activity.gallery.comment;

public interface ResultCallback<T> {
    void onResult(T t);
}
