/*
 * Ties one chat row view to the message it shows and runs that message's send or receive handling.
 * initChatRow must come first: it stores the context and adapter and asks the subclass's
 * createChatRow for the row. bindMessage then stores the message and position, sets up the row
 * with this presenter as its action callback, and dispatches by direction to handleSend or
 * handleReceive. The resend dialog in onStatusClick also reaches handleSend.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import listener.ChatItemClickListener;
import com.android.tuhukefu.utils.MessageConverter;
import com.android.tuhukefu.widget.KeFuAlertDialog;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

public abstract class ChatRowPresenter implements KeFuChatRow.ItemActionCallback {

    /**
     * Null until initChatRow runs, but bindMessage and handleSend dereference it.
     */
    protected KeFuChatRow row;
    protected Context context;
    private KeFuMessage message;
    private int position;
    private BaseAdapter adapter;

    /**
     * A message whose direction is neither SEND nor RECEIVE gets no handling.
     */
    private void dispatchByDirection() {

        if (message.getDirect() == KeFuMessage.Direct.SEND) {
            handleSend(message);
        } else if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            handleReceive(message);
        }
    }

    @Override
    public void onStatusClick(final KeFuMessage message) {

        // Only a confirmed dialog marks the message as CREATE and sends it again; cancelling
        // leaves it unchanged.
        KeFuAlertDialog dialog = new KeFuAlertDialog(getContext(), "重发", "确认重发", null,
                new KeFuAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(boolean confirmed, Bundle bundle) {
                        if (!confirmed) {
                            return;
                        }
                        message.setStatus(KeFuMessage.Status.CREATE);
                        handleSend(message);

                    }
                }, true);
        dialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * The row type is chosen once, here; bindMessage reuses this row for every later message.
     */
    public KeFuChatRow initChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        this.row = createChatRow(context, message, position, adapter);
        return row;
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    protected KeFuChatRow getRow() {
        return row;
    }

    protected Context getContext() {
        return context;
    }

    protected KeFuMessage getMessage() {
        return message;
    }

    protected int getPosition() {
        return position;
    }


    /**
     * Only messages backed by an EMMessage are handled. The row is redrawn with the current state
     * first. For a status other than SUCCESS or FAIL, a callback is attached that redraws the row
     * on each progress, success or error. The message is then sent unless it is already
     * INPROGRESS. For example, CREATE gets the callback and a send, INPROGRESS gets only the
     * callback, and SUCCESS gets only the redraw.
     */
    public void handleSend(final KeFuMessage message) {
        if (!message.isHuanXin()) {
            return;
        }
        final EMMessage emMessage = message.getEmMessage();
        EMMessage.Status status = emMessage.status();

        getRow().updateView(message);

        if (status != EMMessage.Status.SUCCESS && status != EMMessage.Status.FAIL) {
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
            // a message already in progress is not sent a second time
            if (status != EMMessage.Status.INPROGRESS) {
                EMClient.getInstance()
                        .chatManager()
                        .sendMessage(emMessage);
            }

        }

    }

    /**
     * Fields are set and the row is set up before dispatch, because the handlers read getRow and
     * update its view.
     */
    public void bindMessage(KeFuMessage message, int position, ChatItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.row.setUpView(message, position, itemClickListener, this);
        dispatchByDirection();
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
    }

    /**
     * Does nothing by default; subclasses send acks or attach status callbacks here.
     */
    protected void handleReceive(KeFuMessage message) {
    }

    protected abstract KeFuChatRow createChatRow(Context context, KeFuMessage message, int position,
                                                 BaseAdapter adapter);


}
