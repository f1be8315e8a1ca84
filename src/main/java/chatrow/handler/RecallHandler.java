/*
 * Creates the recall row. It keeps the base class's empty onReceived, so binding a received recall
 * notice sends no ack.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRecall;

public class RecallHandler extends ChatRowHandler {
    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowRecall(context, message, position, adapter);
    }
}
