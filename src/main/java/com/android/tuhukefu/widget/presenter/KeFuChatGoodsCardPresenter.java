/*
 * Presents goods-card messages by creating the goods card row; every other callback keeps the base
 * presenter's behaviour, so a tap does nothing and a received card gets no ack.
 */
package com.android.tuhukefu.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowGoodsCard;

/**
 * 商品消息
 */

public class KeFuChatGoodsCardPresenter extends KeFuChatRowPresenter {
    @Override
    protected KeFuChatRow createChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowGoodsCard(context, message, position, adapter);
    }
}
