/*
 * Base for each per-type chat row handler. createAndStoreRow builds the view through the
 * subclass's createRow and keeps it with the context and adapter; bind then stores the message and
 * position, fills the row and dispatches by direction. Outgoing messages go to sendToServer and
 * incoming ones to onReceived, which subclasses override to acknowledge. The handler is also the
 * row's action callback, and tapping the status icon offers a resend.
 */
package chatrow.handler;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;

import app.chat.socket.ChatSocketClient;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.KeFuAlertDialog;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;
import listener.ChatItemClickListener;

/**
 * 聊天行处理基类：创建行视图，并按消息方向发送或处理接收的消息
 */
public abstract class ChatRowHandler implements KeFuChatRow.ItemActionCallback {

    /**
     * Set by createAndStoreRow together with context and adapter, while message and position are
     * only set by bind.
     */
    public KeFuChatRow row;
    public Context context;
    public BaseAdapter adapter;
    public KeFuMessage message;
    public int position;


    /**
     * createAndStoreRow calls this and keeps the returned view in row.
     */
    public abstract KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter);

    /**
     * Must run before bind, which calls setUpView on row. Message and position are not stored here
     * but in bind.
     */
    public KeFuChatRow createAndStoreRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        row = createRow(context, message, position, adapter);
        return row;
    }

    /**
     * 其他 View 获取 KeFuChatRow 适配器
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 获取 ChatRow
     */
    public KeFuChatRow getRow() {
        return row;
    }

    /**
     * 上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 消息体
     */
    public KeFuMessage getMessage() {
        return message;
    }

    /**
     * 消息所在位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * Runs on every bind, so dispatchMessage, and with it sending or acking, repeats each time a
     * row is bound. The status check in sendToServer and the isAcked checks in subclasses skip
     * messages already handled.
     */
    public void bind(KeFuMessage message, int position, ChatItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        row.setUpView(message, position, itemClickListener, this);
        dispatchMessage();
    }

    /**
     * Messages whose direction is neither SEND nor RECEIVE are left untouched.
     */
    public final void dispatchMessage() {
        if (message.getDirect() == KeFuMessage.Direct.SEND) {
            sendToServer(message);
        } else if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
            onReceived(message);
        }
    }

    /**
     * 发送消息（已成功、发送中或失败的消息不再发送）
     */
    public void sendToServer(KeFuMessage message) {
        TTMessage ttMessage = message.getTtMessage();
        // The row is refreshed before the status check, so a message that is already sent, in
        // flight or failed still gets its view updated. Only other statuses, such as draft, reach
        // sendMessage.
        getRow().updateView(message);
        if (ttMessage.getStatus() == TTMsgStatusEnum.success ||
                ttMessage.getStatus() == TTMsgStatusEnum.sending ||
                ttMessage.getStatus() == TTMsgStatusEnum.fail) {
            return;
        }
        TTClient.getInstance().chatManager().sendMessage(message.getTtMessage());
    }

    /**
     * 接收到消息
     */
    public void onReceived(KeFuMessage message) {
    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onBubbleClick(KeFuMessage message) {

    }

    @Override
    public void onStatusClick(KeFuMessage message) {
        if (!ChatSocketClient.getInstance().isSocketConnected()) {
            ChatSocketClient.getInstance().disconnect();
        }
        KeFuAlertDialog dialog = new KeFuAlertDialog(getContext(), "重发", "确认重发", null, new KeFuAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(boolean confirmed, Bundle bundle) {
                if (!confirmed) return;
                // Resetting to CREATE and draft moves the message out of fail, a status
                // sendToServer would refuse, so the call below actually sends it again.
                message.setStatus(KeFuMessage.Status.CREATE);
                message.getTtMessage().setStatus(TTMsgStatusEnum.draft);
                sendToServer(message);
            }
        }, true);
        dialog.show();
    }
}
