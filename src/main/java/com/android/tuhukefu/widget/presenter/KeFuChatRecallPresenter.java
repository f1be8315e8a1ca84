/*
 * Presents recalled messages with the recall row only; every other callback is inherited, so taps
 * are ignored and a received recall gets no ack from this presenter.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRecall;

/**
 * 撤回消息
 */

public class KeFuChatRecallPresenter extends KeFuChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowRecall(context, message, position, adapter);
    }

}
