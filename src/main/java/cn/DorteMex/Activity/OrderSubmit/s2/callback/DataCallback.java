/*
 * Reports an asynchronous result as an Object, or a non-null error message.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.callback;

import io.reactivex.annotations.NonNull;

public interface DataCallback {

    void onResult(Object data);

    void onError(@NonNull String errorMessage);

}
