/*
 * Builds the KeFuChatRowInitWaite row. Its onReceived is empty, so unlike most handlers here it
 * never acknowledges a message and does no work after the row is created.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowInitWaite;

public class InitWaitRowHandler extends ChatRowHandler {


    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowInitWaite(cxt,message,position,adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {

    }
}
