/*
 * A chat row that shows a message's content as one line of tip text. Status updates switch the
 * inherited progress and status views the same way as in the other row types.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

public class KeFuChatCommonTip extends KeFuChatRow {

	private TextView tvTip;
	public KeFuChatCommonTip(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	@SuppressLint("CutPasteId")
	public void onFindViewById() {
		tvTip = (TextView) findViewById(R.id.tv_tip);
	}

	@Override
	public void onInflateView() {
		inflater.inflate(R.layout.kefu_row_common_tip, this);
	}

	@Override
	public void onSetUpView() {
		// With a null message or empty content the text is left unchanged, so whatever the view
		// showed before stays.
		if (message != null && !TextUtils.isEmpty(message.getContent())) {
			tvTip.setText(message.getContent());
		}
	}

	@Override
	public void onViewUpdate(KeFuMessage msg) {
		// CREATE and INPROGRESS show the progress bar, and SUCCESS hides both views. FAIL shows
		// the status view. Each view is checked for null before use.
		switch (msg.getStatus()) {
			case CREATE:
				onMessageCreate();
				break;
			case SUCCESS:
				onMessageSuccess();
				break;
			case FAIL:
				onMessageError();
				break;
			case INPROGRESS:
				onMessageInProgress();
				break;
			default:
				break;
		}
	}

	private void onMessageCreate() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.GONE);
		}
	}

	private void onMessageInProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.GONE);
		}

	}

	private void onMessageSuccess() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.GONE);
		}

	}

	private void onMessageError() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.VISIBLE);
		}
	}
}
