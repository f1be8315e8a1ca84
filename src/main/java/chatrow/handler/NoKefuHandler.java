/*
 * Supplies the KeFuChatRowNoKefu row and acknowledges received messages of this type. onReceived
 * is entered from dispatchMessage on each bind and sends an ack only for a RECEIVE message whose
 * isAcked flag is still false.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowNoKefu;

public class NoKefuHandler extends ChatRowHandler {
    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowNoKefu(context, message, position, adapter);
    }
}
