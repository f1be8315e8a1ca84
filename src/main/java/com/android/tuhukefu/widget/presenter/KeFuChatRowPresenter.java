/*
 * Base presenter that owns one chat row and drives it for one message at a time: createRow builds
 * the row through the subclass's createChatRow, then bindView sets the row up and dispatches on
 * direction, sending outgoing messages and passing incoming ones to onReceived. createRow must run
 * before bindView, because bindView uses the row it stored. Sending redraws the row from status
 * callbacks on the underlying message, and tapping the status icon offers a resend after the user
 * confirms.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import listener.ChatItemClickListener;
import com.android.tuhukefu.utils.KeFuMessageHelper;
import com.android.tuhukefu.widget.KeFuAlertDialog;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 基类
 */
public abstract class KeFuChatRowPresenter implements KeFuChatRow.ItemActionCallback {
    /**
     * The row built by createRow; subclass tap handlers and status callbacks read it as well.
     */
    protected KeFuChatRow chatRow;
    protected Context context;

    private int position;
    private KeFuMessage message;
    private BaseAdapter adapter;

    /**
     * The position is only passed on to createChatRow here; bindView is what stores it.
     */
    public KeFuChatRow createRow(Context context, KeFuMessage message,
                                 int position, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        chatRow = createChatRow(context, message, position, adapter);
        return chatRow;
    }

    protected abstract KeFuChatRow createChatRow(Context context,
                                                 KeFuMessage message,
                                                 int position, BaseAdapter adapter);

    @Override
    public void onBubbleClick(KeFuMessage message) {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onStatusClick(final KeFuMessage message) {
        KeFuAlertDialog.OnButtonClickListener alertDialogUser = new KeFuAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(boolean confirmed, Bundle bundle) {
                // On confirm, the message is marked CREATE and goes through the same send path
                // that binding an outgoing message uses.
                if (!confirmed) {
                    return;
                }
                message.setStatus(KeFuMessage.Status.CREATE);
                sendMessage2(message);
            }
        };

        String title = "重发";
        new KeFuAlertDialog(getContext(), title, "确认重发", null, alertDialogUser,
                true).show();
    }

    protected void onReceived(KeFuMessage message) {
    }

    /**
     * Messages that fail the isHuanXin check return at once. The row is redrawn with the current
     * state first; after that, a message at SUCCESS or FAIL gets no callback and no send, one that
     * is INPROGRESS gets only the callback, and any other status gets both the callback and a
     * send.
     */
    public void sendMessage2(final KeFuMessage message) {
        if (!message.isHuanXin()) {
            return;
        }

        final EMMessage emMessage = message.getEmMessage();
        EMMessage.Status status = emMessage.status();
        getChatRow().updateView(message);

        if (status == EMMessage.Status.SUCCESS) {
            return;
        }

        if (status == EMMessage.Status.FAIL) {
            return;
        }

        // The callback is set before sendMessage so that progress and result events reach the row;
        // each event copies the state of the underlying message into the wrapper and redraws.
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
            public void onError(int code, String error) {
                String msg = "onError: " + code + ", error: " + error;
                KeFuChatRow row = getChatRow();
                KeFuMessageHelper.updateFromEMMessage(message, emMessage);
                row.updateView(message);
            }

        });
        // a message already in progress only needs the callback, not a second send
        if (status == EMMessage.Status.INPROGRESS) {
            return;
        }

        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }

    /**
     * Stores the message and position that getMessage and getPosition return, then dispatches, so
     * binding an outgoing message can start a send.
     */
    public void bindView(KeFuMessage message, int position, ChatItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        chatRow.setUpView(getMessage(),
                position,
                itemClickListener,
                this);

        dispatchByDirection();
    }

    protected KeFuMessage getMessage() {
        return message;
    }

    private void dispatchByDirection() {
        KeFuMessage message = getMessage();
        if (message.getDirect() == KeFuMessage.Direct.SEND) {
            sendMessage2(message);
        } else if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            onReceived(message);
        }
    }

    protected Context getContext() {
        return context;
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    protected KeFuChatRow getChatRow() {
        return chatRow;
    }

    protected int getPosition() {
        return position;
    }
}
