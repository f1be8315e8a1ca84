/*
 * Renders commodity info cards through KeFuChatRowCommodityInfo and acks received cards.
 * onReceived runs from the base dispatchMessage whenever the row is bound. sendAck fires only when
 * the message direction is RECEIVE and isAcked is false.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowCommodityInfo;

public class CommodityInfoHandler extends ChatRowHandler {
    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowCommodityInfo(context, message, position, adapter);
    }
}
