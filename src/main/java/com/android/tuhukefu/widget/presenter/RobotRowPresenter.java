/*
 * Presents video rows through KeFuChatRowVideo. Tapping the bubble opens EaseShowVideoActivity
 * with the EMMessage as the "msg" extra, and acks a received message that is not yet acked.
 * Receiving redraws the row and attaches a status callback that keeps redrawing it as the
 * EMMessage reports progress, success or error.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.utils.MessageConverter;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowVideo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseShowVideoActivity;

public class RobotRowPresenter extends KeFuFileHandler {

    @Override
    public void onBubbleClick(KeFuMessage message) {

        // Unlike the inherited file handling, no local file is checked; the viewer gets the
        // message itself.
        if (message == null || message.getEmMessage() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), EaseShowVideoActivity.class);

        intent.putExtra("msg", message.getEmMessage());
        // Uses the context stored by initChatRow. The activity starts before the ack is sent.
        context.startActivity(intent);
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance()
                    .sendAck(message);
        }
    }

    @Override
    protected void handleReceive(KeFuMessage message) {
        // The super call reaches ChatRowPresenter's no-op, so received videos are not acked on
        // bind, only on a tap.
        super.handleReceive(message);
        getRow().updateView(message);
        // Messages not backed by an EMMessage get only the single redraw above.
        if (message.isHuanXin()) {
            EMMessage emMessage = message.getEmMessage();
            if (emMessage == null) {
                return;
            }
            // Each callback rebuilds the KeFuMessage from the EMMessage before redrawing, so the
            // row reflects the latest status.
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

    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position,
                                        BaseAdapter adapter) {
        return new KeFuChatRowVideo(context, message, position, adapter);
    }
}
