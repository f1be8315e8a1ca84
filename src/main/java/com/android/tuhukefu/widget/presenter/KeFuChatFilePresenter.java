/*
 * Presents file messages: a tap opens the locally stored file, if one exists, and acknowledges a
 * received message that has not been acked. A message that fails the isHuanXin check ignores the
 * tap entirely.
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

/**
 * 文件消息
 */

public class KeFuChatFilePresenter extends KeFuChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowFile(context, message, position, adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
        if (message.isHuanXin()) {
            // The body is cast to a normal-file body, so the underlying message must carry one;
            // the exists check below skips opening when nothing is stored at the path.
            String filePath = ((EMNormalFileMessageBody) message.getEmMessage().getBody()).getLocalUrl();
            File file = new File(filePath);
            if (file.exists()) {
                // open files
                FileUtils.openFile(file, (Activity) getContext());
            }

            // The ack is sent whether or not the file could be opened.
            if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
                KeFuManager.getInstance().sendAck(message);
            }
        }

    }

}
