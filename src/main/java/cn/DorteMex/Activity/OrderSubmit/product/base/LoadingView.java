package cn.DorteMex.Activity.OrderSubmit.product.base;

import io.reactivex.annotations.NonNull;

/**
 * Loading callbacks of an order screen: show the loading state (the optional flags tell the screen
 * what the loading covers, e.g. the price), hide it again, and show a failure message.
 */
public interface LoadingView {
    void showLoading(boolean... showPrice);

    void cancelLoading();

    void showFailed(@NonNull String message);
}
