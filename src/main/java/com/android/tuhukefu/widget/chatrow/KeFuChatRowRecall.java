/*
 * Renders a chat row announcing that a message was withdrawn: it inflates its layout, binds the
 * text view, then fills it with a notice whose wording depends on the message's direction.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

public class KeFuChatRowRecall extends KeFuChatRow{
	private TextView contentView;

	public KeFuChatRowRecall(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	public void onInflateView() {
		inflater.inflate(R.layout.kefu_row_recall_message, this);
	}

	@Override
	public void onFindViewById() {
		// Only resolves if the recall layout inflated in onInflateView is already attached.
		contentView = (TextView) findViewById(R.id.text_content);
	}

	@Override
	public void onSetUpView() {
		String str;
		// Only SEND gets the self-recall wording; any other direction, or null, gets the
		// other-party wording.
		if (message.getDirect() == KeFuMessage.Direct.SEND) {
			str = "您撤回了一条消息";
		} else {
			str = "对方撤回了一条消息";
		}
		contentView.setText(str);
	}

	@Override
	public void onViewUpdate(KeFuMessage msg) {

	}
}
