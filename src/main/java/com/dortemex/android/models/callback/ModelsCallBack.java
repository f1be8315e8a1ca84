/*
 * Callback contract that delivers one result of type T on success.
 */
package com.dortemex.android.models.callback;

public interface ModelsCallBack<T> {
    void onSuccess(T object);
}
