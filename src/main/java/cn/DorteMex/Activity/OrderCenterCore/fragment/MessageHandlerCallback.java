/*
 * Handler callback that forwards every message to the owning fragment's message method.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {

    public final OrderInfoSonFragments owner;

    public MessageHandlerCallback(OrderInfoSonFragments owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        owner.onHandlerMessage(message);
        // Returning true marks the message as handled, so the Handler's own handleMessage is
        // skipped.
        return true;
    }

}
