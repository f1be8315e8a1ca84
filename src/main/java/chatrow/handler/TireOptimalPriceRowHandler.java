/*
 * Supplies the tire unit-price detail card row to the chat list: createRow builds a
 * KeFuChatTireOptimalUnitPriceDetailCardRow for the adapter, and onReceived acknowledges the
 * message through the KeFuManager singleton.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatTireOptimalUnitPriceDetailCardRow;

public class TireOptimalPriceRowHandler extends ChatRowHandler {

    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatTireOptimalUnitPriceDetailCardRow(cxt, message, position, adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {
        // Only incoming messages not yet flagged as acked get an ack, so outgoing messages and
        // messages already acked send nothing.
        if(message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()){
            KeFuManager.getInstance().sendAck(message);
        }
    }

}
