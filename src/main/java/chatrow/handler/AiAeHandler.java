/*
 * Creates the KeFuChatAiAe row for its messages and overrides onReceived with an empty body, so
 * received messages of this kind get no acknowledgement when bound.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatAiAe;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;

public class AiAeHandler extends ChatRowHandler {

    public KeFuChatAiAe aiAeRow;

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatAiAe(context, message, position, adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {
    }
}
