/*
 * Serves as a fallback presenter. It builds a robot-menu row when MessageConverter.parseRobotMenu
 * finds a menu in the message, and a plain text row otherwise. Received messages that are not yet
 * acked are acked when they are bound.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.utils.MessageConverter;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRobotMenu;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowText;

public class UnsupportedRowPresenter extends ChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position,
                                        BaseAdapter adapter) {
        // This check runs only at row creation. A presenter later bound to a message of the other
        // kind keeps the row chosen here.
        if (MessageConverter.parseRobotMenu(message) != null) {
            return new KeFuChatRowRobotMenu(context, message, position, adapter);
        }
        return new KeFuChatRowText(context, message, position, adapter);
    }

    @Override
    protected void handleReceive(KeFuMessage message) {
        // Unacked received messages are passed to sendAck.
        if (!message.isAcked()) {
            KeFuManager.getInstance()
                    .sendAck(message);
        }
    }
}
