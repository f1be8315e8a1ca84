/*
 * Supplies the recalled-message row view. Everything else, including sending, a no-op receive and
 * a no-op bubble tap, comes from ChatRowPresenter.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRecall;

public class RecallRowPresenter extends ChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowRecall(context, message, position, adapter);
    }
}
