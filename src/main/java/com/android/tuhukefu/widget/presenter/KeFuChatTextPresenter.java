/*
 * Presents text messages, choosing between a robot menu row and a plain text row, and acknowledges
 * a received message when it is bound.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.utils.KeFuMessageHelper;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRobotMenu;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowText;

/**
 * 文字消息
 */

public class KeFuChatTextPresenter extends KeFuChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        // A message that yields robot menu info is drawn as a robot menu, otherwise as plain text;
        // the choice is made when the row is created.
        if (KeFuMessageHelper.toRobotMenuInfo(message) != null) {
            return new KeFuChatRowRobotMenu(context, message, position, adapter);
        } else {
            return new KeFuChatRowText(context, message, position, adapter);
        }
    }

    @Override
    protected void onReceived(KeFuMessage message) {
        if (!message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }
}
