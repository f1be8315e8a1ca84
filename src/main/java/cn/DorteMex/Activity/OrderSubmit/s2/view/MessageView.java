/*
 * Two callbacks: one for an untyped event object and one for a non-null text message.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import io.reactivex.annotations.NonNull;

public interface MessageView {
    void onEvent(Object message);
    void showMessage(@NonNull String message);
}
