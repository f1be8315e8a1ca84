/*
 * Presents image rows. Tapping the bubble opens ShowBigImageActivity with the image's local path,
 * or its remote URL when there is no local path. Receiving redraws the row and follows the
 * EMMessage's status changes. All three methods inherited from KeFuFileHandler are overridden, so
 * its file-opening tap is never used.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.ui.ShowBigImageActivity;
import com.android.tuhukefu.utils.MessageConverter;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowImage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public class TextRowPresenter extends KeFuFileHandler {

    @Override
    public void onBubbleClick(KeFuMessage message) {
        if (message == null) {
            return;
        }
        String filePath;
        // The local path wins when it is present. For example, an empty local path with a remote
        // URL opens the remote URL. When both are empty, the method returns before any ack or
        // activity start.
        if (!TextUtils.isEmpty(message.getLocalUrl())) {
            filePath = message.getLocalUrl();
        } else {
            filePath = message.getRemoteUrl();
        }

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        Intent intent = new Intent(getContext(), ShowBigImageActivity.class);
        intent.putExtra("url", filePath);
        // Here the ack is sent before the activity starts, the reverse of RobotRowPresenter's
        // order. Both steps happen only when a path exists.
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance()
                    .sendAck(message);
        }
        context.startActivity(intent);
    }

    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowImage(context, message, position, adapter);
    }

    @Override
    protected void handleReceive(KeFuMessage message) {
        // The super call ends at ChatRowPresenter's no-op, so received images are not acked on
        // bind.
        super.handleReceive(message);
        getRow().updateView(message);
        // Messages not backed by an EMMessage get only the single redraw above.
        if (message.isHuanXin()) {
            EMMessage emMessage = message.getEmMessage();
            if (emMessage == null) {
                return;
            }
            // Each progress, success or error rebuilds the message from the EMMessage and redraws
            // the row.
            emMessage.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    getRow().updateView(MessageConverter.updateFromEmMessage(message, emMessage));
                }

                @Override
                public void onError(int code, String error) {
                    getRow().updateView(MessageConverter.updateFromEmMessage(message, emMessage));
                }

                @Override
                public void onProgress(int progress, String status) {
                    getRow().updateView(MessageConverter.updateFromEmMessage(message, emMessage));
                }
            });
        }
    }
}
