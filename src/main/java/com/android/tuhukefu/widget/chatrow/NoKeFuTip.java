package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;

/**
 * Tip row shown when no agent is available; the message content holds the hint text.
 */
public class NoKeFuTip extends KeFuChatCommonTip {

	public NoKeFuTip(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}
}
