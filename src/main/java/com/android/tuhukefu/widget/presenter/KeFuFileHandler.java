/*
 * Presents file rows. Tapping the bubble opens the locally stored file when it exists, and acks a
 * received message that is not yet acked. RobotRowPresenter and TextRowPresenter extend this class
 * but replace its tap handling.
 */
package com.android.tuhukefu.widget.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowFile;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.util.FileUtils;

import java.io.File;

public class KeFuFileHandler extends ChatRowPresenter {

    @Override
    public void onBubbleClick(KeFuMessage message) {

        if (!message.isHuanXin()) {
            return;
        }
        // The cast assumes a normal file body; any other body type throws ClassCastException.
        EMNormalFileMessageBody messageBody = (EMNormalFileMessageBody) message.getEmMessage().getBody();
        String filePath = messageBody.getLocalUrl();

        // A missing file is skipped silently, but the ack below still runs. getContext must be an
        // Activity for the cast to succeed.
        File file = new File(filePath);
        if (file.exists()) {
            // open files if clicked file exists
            FileUtils.openFile(file, (Activity) getContext());
        }
        // File messages are acked only on a tap, because handleReceive is not overridden here.
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance()
                    .sendAck(message);
        }
    }

    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowFile(context, message, position, adapter);
    }

}
