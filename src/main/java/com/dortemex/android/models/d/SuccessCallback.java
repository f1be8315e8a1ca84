/*
 * Generic single-method callback that hands a typed response to the caller.
 */
package com.dortemex.android.models.d;

public interface SuccessCallback<T> {

    void onSuccess(T response);

}
