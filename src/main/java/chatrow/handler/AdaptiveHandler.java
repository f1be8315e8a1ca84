/*
 * Supplies KeFuChatRowAdaptive views and acknowledges incoming messages. ChatRowHandler calls
 * createRow from createAndStoreRow, and calls onReceived from dispatchMessage on each bind. Only a
 * received message whose isAcked is still false triggers sendAck.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowAdaptive;

public class AdaptiveHandler extends ChatRowHandler {
    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowAdaptive(context, message, position, adapter);
    }
}
