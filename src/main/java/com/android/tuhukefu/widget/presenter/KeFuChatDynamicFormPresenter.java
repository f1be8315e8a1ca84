/*
 * Presents a dynamic-form chat message: it builds the form row, opens the form's detail link when
 * the bubble is tapped, and acknowledges a received message when it is bound. The tap handler
 * parses the form again from the message's "dynamicForm" string attribute on every click instead
 * of keeping a parsed copy.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.ActiveRegion;
import com.android.tuhukefu.bean.DynamicForm;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.utils.JsonUtils;
import com.android.tuhukefu.utils.KeFuCommonUtils;
import com.android.tuhukefu.widget.chatrow.KeFuChatDynamicFormRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;

/**
 * 动态表单
 */

public class KeFuChatDynamicFormPresenter extends KeFuChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatDynamicFormRow(context, message, position, adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
        DynamicForm dynamicForm = JsonUtils.fromJson(KeFuCommonUtils.getStringAttribute(message,
                "dynamicForm"), DynamicForm.class);
        if (dynamicForm == null || dynamicForm.getActiveRegion() == null) {
            return;
        }
        ActiveRegion activeRegion = dynamicForm.getActiveRegion();
        String detailUrl = activeRegion.getDetailUrl();
        // The URL goes to the row's item click listener, which the row got through setUpView in
        // bindView; if that listener is absent, the tap has no effect.
        if (activeRegion != null && chatRow.getItemClickListener() != null) {
            chatRow.getItemClickListener().onUrlOpen(detailUrl);
        }
    }

    @Override
    protected void onReceived(KeFuMessage message) {
        // The isAcked check stops an ack from being sent for a message that is already marked as
        // acknowledged.
        if (!message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }
}
