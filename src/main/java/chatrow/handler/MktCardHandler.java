/*
 * Supplies KeFuChatRowMktCard views. Its empty onReceived means a received message shown through
 * this handler is not acknowledged, and binding only fills the row.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowMktCard;

public class MktCardHandler extends ChatRowHandler {
    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowMktCard(context, message, position, adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {
    }
}
