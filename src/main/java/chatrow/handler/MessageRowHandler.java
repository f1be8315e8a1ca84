/*
 * Picks the row view for plain chat messages by their content and acks received ones that are not
 * yet acked. createRow checks in a fixed order: a parsable robot menu comes first, then a
 * non-empty commodityCard attribute, and any other message falls back to a text row.
 */
package chatrow.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import app.util2.KeFuUtils;
import app.util2.MessageConverter;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowConsultCommodityInfo;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRobotMenu;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowText;

public class MessageRowHandler extends ChatRowHandler {

    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {

        // Order matters here: a message that carries both a robot menu and a commodityCard is
        // shown as a robot menu. A null or empty commodityCard string, as tested by
        // TextUtils.isEmpty, counts as absent and leads to the text row.
        if (MessageConverter.parseRobotMenu(message) != null) {
            return new KeFuChatRowRobotMenu(context, message, position, adapter);
        }
        String commodityCardStr = KeFuUtils.getStringAttribute(message, "commodityCard");
        if (!TextUtils.isEmpty(commodityCardStr)) {
            return new KeFuChatRowConsultCommodityInfo(context, message, position, adapter);
        }
        return new KeFuChatRowText(context, message, position, adapter);
    }


}
