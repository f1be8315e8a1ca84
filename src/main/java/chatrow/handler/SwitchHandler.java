/*
 * Creates KeFuChatRowSwitch views and acknowledges the received messages they show. onReceived
 * runs on every bind of a received message, and the isAcked guard means sendAck fires only while
 * the message is still unacknowledged.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowSwitch;

public class SwitchHandler extends ChatRowHandler {
    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowSwitch(context, message, position, adapter);
    }
}
