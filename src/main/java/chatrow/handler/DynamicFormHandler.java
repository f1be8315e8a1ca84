/*
 * Shows dynamic form cards, acknowledges received ones that are not yet acked, and turns a bubble
 * tap into opening the form's detail link. The tap reads the form JSON from the message's
 * dynamicForm attribute, parses it, and passes the active region's detail URL to the row's click
 * listener.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.ActiveRegion;
import com.android.tuhukefu.bean.DynamicForm;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatDynamicFormRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;

public class DynamicFormHandler extends ChatRowHandler {

    @Override
    public void onBubbleClick(KeFuMessage message) {
        String json = KeFuUtils.getStringAttribute(message, "dynamicForm");
        DynamicForm dynamicForm = GsonUtils2.fromJsonSafe(json, DynamicForm.class);
        // When parsing yields null, or the form has no active region, or the row has no click
        // listener, the tap is ignored.
        if (dynamicForm != null && dynamicForm.getActiveRegion() != null) {
            ActiveRegion activeRegion = dynamicForm.getActiveRegion();
            if (activeRegion != null && row.getItemClickListener() != null) {
                row.getItemClickListener().onUrlOpen(activeRegion.getDetailUrl());
            }
        }
    }

    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatDynamicFormRow(context, message, position, adapter);
    }
}
