package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;

/**
 * Adaptation card message (AdaptiveHandler). The card's own fields (attribute "adapterCard") are not in the tree, so the row shows the
 * message like a text message: its content, links and emoticons.
 */
public class KeFuChatRowAdaptive extends KeFuChatRowText {

    public KeFuChatRowAdaptive(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
