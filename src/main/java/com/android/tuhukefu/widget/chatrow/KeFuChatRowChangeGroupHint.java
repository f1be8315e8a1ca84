package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import app.util2.KeFuUtils;

/**
 * The centred hint that the chat moved to another agent group (attribute "change_group_hint", the
 * text is the message content) or that a command reported a state (attribute "cmdText").
 */
public class KeFuChatRowChangeGroupHint extends KeFuChatRow {

    private TextView tvTip;

    public KeFuChatRowChangeGroupHint(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_common_tip, this);
    }

    @Override
    public void onFindViewById() {
        tvTip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void onSetUpView() {
        if (tvTip == null || message == null) {
            return;
        }
        // The content is the hint; a command hint carries its text in "cmdText".
        String text = message.getContent();
        if (TextUtils.isEmpty(text)) {
            text = KeFuUtils.getStringAttribute(message, "cmdText");
        }
        tvTip.setText(text);
        tvTip.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // A hint is never sent, so there is no progress or failure state to show.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
