/*
 * Presents robot-menu rows. Each received message that is not yet acked is acked as soon as it is
 * bound. Sending and bubble taps stay as ChatRowPresenter defines them.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRobotMenu;

public class SpecialTextRowPresenter extends ChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position,
                                        BaseAdapter adapter) {
        return new KeFuChatRowRobotMenu(context, message, position, adapter);
    }

    /**
     * Runs on every bind of a received row, so rebinding can call sendAck again for as long as
     * isAcked returns false.
     */
    @Override
    protected void handleReceive(KeFuMessage message) {
        // Unacked received messages are passed to sendAck.
        if (!message.isAcked()) {
            KeFuManager.getInstance()
                    .sendAck(message);
        }
    }

}
