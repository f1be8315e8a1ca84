/*
 * Presents image messages: it creates the image row, opens the image full screen on tap, and keeps
 * the row redrawn while the image transfers. It extends the file presenter but replaces its tap
 * handler, so images are never handed to an external app. On receive the row is refreshed at once,
 * and then a status callback on the underlying message refreshes it on every progress, success or
 * error event.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.ui.ShowBigImageActivity;
import com.android.tuhukefu.utils.KeFuMessageHelper;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowImage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

/**
 * 图片消息
 */

public class KeFuChatImagePresenter extends KeFuChatFilePresenter {

    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowImage(context, message, position, adapter);
    }


    @Override
    public void onBubbleClick(KeFuMessage message) {
        if (message == null) {
            return;
        }
        String filePath;

        // prefer the local path, fall back to the remote url
        if (!TextUtils.isEmpty(message.getLocalUrl())) {
            filePath = message.getLocalUrl();
        } else {
            filePath = message.getRemoteUrl();
        }
        // check the path is empty or not
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent intent = new Intent(getContext(), ShowBigImageActivity.class);
        // The viewer gets whichever value was chosen above, local path or remote address, under
        // the "url" extra.
        intent.putExtra("url", filePath);

        // Only unacknowledged incoming images are acked, and the ack goes out before the viewer
        // starts.
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE &&
                !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onReceived(final KeFuMessage message) {
        getChatRow().updateView(message);

        if (message.isHuanXin()) {
            final EMMessage emMessage = message.getEmMessage();
            if (emMessage == null) {
                return;
            }
            // The callback is set each time a received image is bound, and it looks up the row
            // through getChatRow when the event fires, so it redraws whatever row this presenter
            // holds at that moment.
            emMessage.setMessageStatusCallback(new EMCallBack() {

                @Override
                public void onSuccess() {
                    KeFuChatRow row = getChatRow();
                    KeFuMessageHelper.updateFromEMMessage(message, emMessage);
                    row.updateView(message);
                }

                @Override
                public void onProgress(int arg0, String arg1) {
                    KeFuChatRow row = getChatRow();
                    KeFuMessageHelper.updateFromEMMessage(message, emMessage);
                    row.updateView(message);
                }

                @Override
                public void onError(int arg0, String arg1) {
                    KeFuChatRow row = getChatRow();
                    KeFuMessageHelper.updateFromEMMessage(message, emMessage);
                    row.updateView(message);
                }

            });
        }
    }
}
