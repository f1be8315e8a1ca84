package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;

/**
 * Confirm-order card message (ConfirmOrderCardHandler). The card's own fields (attribute "confirmOrderCard") are not in the tree, so the row shows the
 * message like a text message: its content, links and emoticons.
 */
public class KeFuConfirmOrderCardRow extends KeFuChatRowText {

    public KeFuConfirmOrderCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
