/*
 * Supplies the KeFuChatDsLoading row for its messages and overrides onReceived with an empty body.
 * A bound received message is therefore only displayed and is not acknowledged by this handler.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatAiAe;
import com.android.tuhukefu.widget.chatrow.KeFuChatDsLoading;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;

public class DsLoadingHandler extends ChatRowHandler {

    public KeFuChatAiAe aiAeRow;

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatDsLoading(context, message, position, adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {
    }
}
