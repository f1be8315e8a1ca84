/*
 * Presents dynamic-form rows. A received form that is not yet acked is acked when it is bound.
 * Tapping the bubble parses the message's "dynamicForm" string attribute as JSON and passes the
 * active region's detail URL to the row's item click listener.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.ActiveRegion;
import com.android.tuhukefu.bean.DynamicForm;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.utils.JsonUtils;
import com.android.tuhukefu.utils.KeFuUtils;
import com.android.tuhukefu.widget.chatrow.KeFuChatDynamicFormRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;

public class DynamicFormRowPresenter extends ChatRowPresenter {

    @Override
    public void onBubbleClick(KeFuMessage message) {

        // Nothing happens unless parsing gives a form that has an active region and the row has an
        // item click listener.
        DynamicForm dynamicForm = JsonUtils.fromJson(KeFuUtils.getStringAttribute(message, "dynamicForm"), DynamicForm.class);
        if (dynamicForm != null && dynamicForm.getActiveRegion() != null) {
            ActiveRegion activeRegion = dynamicForm.getActiveRegion();
            if (activeRegion != null && row.getItemClickListener() != null) {
                row.getItemClickListener().onUrlOpen(activeRegion.getDetailUrl());
            }
        }
    }

    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatDynamicFormRow(context, message, position, adapter);
    }

    /**
     * dispatchByDirection calls this only for RECEIVE messages, so sent forms are never acked
     * here.
     */
    @Override
    protected void handleReceive(KeFuMessage message) {
        // Received messages that are not yet acked are passed to sendAck.
        if (!message.isAcked()) {
            KeFuManager.getInstance()
                    .sendAck(message);
        }
    }
}
