/*
 * Callbacks to start or cancel a loading state and to report a failure with a non-null message.
 */
package cn.DorteMex.Activity.OrderSubmit.product.base;

import io.reactivex.annotations.NonNull;

public interface BasePresenterLoading {
    void showLoading(boolean... showPrice);
    void cancelLoading();
    void showFailed(@NonNull String message);
}
