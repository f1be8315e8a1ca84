/*
 * Callback with one method that receives a result of type T.
 */
package cn.DorteMex.util;

public interface ResultCallback2<T> {
    void onResult(T result);
}
