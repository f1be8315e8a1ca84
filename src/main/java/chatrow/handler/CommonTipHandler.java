/*
 * Produces the KeFuChatCommonTip row for common tip messages. When such a tip is received and
 * bound, onReceived calls sendAck unless the message already reports itself acked, which stops
 * repeated binds from acknowledging it again.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatCommonTip;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;

public class CommonTipHandler extends ChatRowHandler {
    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatCommonTip(context, message, position, adapter);
    }
}
