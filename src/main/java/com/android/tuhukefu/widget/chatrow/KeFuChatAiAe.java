/*
 * A chat row showing an AI tip bar, made of a Lottie animation loaded from a URL plus a text line
 * with a message count. The bar appears only when the message exists, is not hidden, carries
 * AiTipsInfo with showTips set, and was received less than OT_TIME ago. Otherwise the row is
 * collapsed to GONE with zero height. Status updates switch the inherited progress and status
 * views.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.AiTipsInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.ae.KeFuAEImageView;
import com.dortemex.kefu.R;

public class KeFuChatAiAe extends KeFuChatRow {

	/**
	 * 15 seconds in milliseconds; the age is checked only when onSetUpView runs, so a visible bar
	 * does not hide itself later.
	 */
	private static long OT_TIME = 15 * 1000L;

	private ViewGroup rootView;
	private KeFuAEImageView aeAiTipBar;
	private TextView tvAiTipBarMsgStart;
	private TextView tvAiTipBarMsgCount;
	private TextView tvAiTipBarMsgEnd;
	public KeFuChatAiAe(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	@SuppressLint("CutPasteId")
	public void onFindViewById() {
		aeAiTipBar = (KeFuAEImageView) findViewById(R.id.ae_ai_tip_bar);
		tvAiTipBarMsgStart = (TextView) findViewById(R.id.tv_ai_tip_bar_msg_start);
		tvAiTipBarMsgCount = (TextView) findViewById(R.id.tv_ai_tip_bar_msg_count);
		tvAiTipBarMsgEnd = (TextView) findViewById(R.id.tv_ai_tip_bar_msg_end);
		rootView = (ViewGroup) findViewById(R.id.ai_waite_layout);
	}

	@Override
	public void onInflateView() {
		inflater.inflate(R.layout.kefu_row_ai_ae, this);
	}

	@Override
	public void onSetUpView() {
		if (message == null || message.isHidden() || message.getAiTipsInfo() == null) {
			// Setting the height to 0 as well as GONE collapses the row fully.
			rootView.setVisibility(GONE);
			rootView.getLayoutParams().height = 0;
		} else {
			AiTipsInfo aiTipsInfo = message.getAiTipsInfo();
			// The age threshold is strict: a tip received 14,999 ms ago is shown, but one received
			// 15,000 ms ago is hidden.
			if (aiTipsInfo == null || !aiTipsInfo.isShowTips()
					|| (System.currentTimeMillis() - aiTipsInfo.getReceiveTime() >= OT_TIME)) {
				rootView.setVisibility(GONE);
				rootView.getLayoutParams().height = 0;
			} else {
				rootView.setVisibility(VISIBLE);
				((LinearLayout.LayoutParams) rootView.getLayoutParams()).height = LayoutParams.WRAP_CONTENT;
				aeAiTipBar.setAnimationFromUrl(aiTipsInfo.getTipsUrl());
				aeAiTipBar.playAnimation();
				tvAiTipBarMsgStart.setText(aiTipsInfo.getMessageBegin());
				// Concatenating with "" passes a string; setText with a bare int would be read as
				// a resource id.
				tvAiTipBarMsgCount.setText(aiTipsInfo.getMsgCnt() + "");
				// A count above 2 gets the darker color; 2 or less gets the lighter one.
				if (aiTipsInfo.getMsgCnt() > 2) {
					tvAiTipBarMsgCount.setTextColor(Color.parseColor("#344054"));
				} else {
					tvAiTipBarMsgCount.setTextColor(Color.parseColor("#98A2B3"));
				}
				tvAiTipBarMsgEnd.setText(aiTipsInfo.getAiTipsMessageEnd());
			}
		}
	}

	@Override
	public void onViewUpdate(KeFuMessage msg) {
		// CREATE and INPROGRESS show the progress bar, SUCCESS hides both views, and FAIL shows
		// the status view; other statuses change nothing.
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
