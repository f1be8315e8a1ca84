/*
 * Supplies the group change hint row. It has no onReceived override and keeps the base class's
 * empty handler, so received hints are not acknowledged.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowChangeGroupHint;

public class ChangeGroupHintHandler extends ChatRowHandler {
    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowChangeGroupHint(context, message, position, adapter);
    }
}
