/*
 * Presents robot menu messages with the robot menu row and acknowledges a received one when it is
 * bound.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRobotMenu;

/**
 * 机器人消息
 */

public class KeFuChatRobotMenuPresenter extends KeFuChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowRobotMenu(context, message, position, adapter);
    }

    @Override
    protected void onReceived(KeFuMessage message) {
        // No ack is sent for a message already acknowledged; taps keep the base class's empty
        // handler.
        if (!message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

}
