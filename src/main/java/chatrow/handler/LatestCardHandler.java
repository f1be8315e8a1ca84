/*
 * Creates the KeFuChatRowLatestCard view and overrides onReceived with an empty body, so binding a
 * received message of this kind only displays it and sends no acknowledgement.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowLatestCard;

public class LatestCardHandler extends ChatRowHandler {
    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {

        return new KeFuChatRowLatestCard(context, message, position, adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {
    }
}
