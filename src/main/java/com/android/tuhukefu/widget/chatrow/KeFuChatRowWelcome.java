/*
 * Shows a received welcome message. Its text comes from the "richText" attribute when that holds
 * markdown links, and otherwise from the message content, rendered as HTML or as emoji text.
 * Optional extra text and an avatar come from other message attributes. onViewUpdate then turns
 * the send status into progress and failure-marker visibility. setStyle picks the bubble
 * background and is called on each text path before the text is set.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import app.util2.EmojiSpanHelper;
import app.util2.GlideUtils;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;

public class KeFuChatRowWelcome extends KeFuChatRow{
	private TextView contentView;
	private TextView tvExtMsg;
	private ImageView userIconImageView;
	private String content;

	public KeFuChatRowWelcome(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}
	
    /**
     * Of the four status handlers, CREATE and INPROGRESS show the spinner and hide the failure
     * marker, SUCCESS hides both, and FAIL shows only the marker; each one skips any view that is
     * null.
     */
    private void onMessageCreate(){
    	if(progressBar != null){
    		progressBar.setVisibility(View.VISIBLE);
    	}
    	if(statusView != null){
    		statusView.setVisibility(View.GONE);
    	}
    }

	private void onMessageSuccess(){
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
		if(statusView != null){
			statusView.setVisibility(View.GONE);
		}

	}

	private void onMessageError(){
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
		if(statusView != null){
			statusView.setVisibility(View.VISIBLE);
		}
	}
	
	private void onMessageInProgress(){
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}
		if(statusView != null){
			statusView.setVisibility(View.GONE);
		}
	}
	

	@SuppressLint("CutPasteId")
	@Override
	public void onFindViewById() {
		contentView = (TextView) findViewById(R.id.tv_chatcontent);
		userIconImageView = findViewById(R.id.iv_user_icon);
		tvExtMsg = findViewById(R.id.tv_ext_msg);
	}

	@Override
	public void onInflateView() {
		// Always the received layout, whatever the message direction.
		inflater.inflate(R.layout.kefu_row_received_welcome_message, this);
	}

	@Override
	public void onSetUpView() {
		content = message.getContent();
		String richText = KeFuUtils.getStringAttribute(message, "richText");
		// The rich-text path needs a non-empty attribute that isMarkdownLink accepts; otherwise,
		// or when parsing gives empty text, setContentView renders the plain content.
		if (!TextUtils.isEmpty(richText) && KeFuUtils.isMarkdownLink(richText)) {
			SpannableStringBuilder spannableStringBuilder = KeFuUtils.parseRichText(richText,itemClickListener);
			if (!TextUtils.isEmpty(spannableStringBuilder.toString())) {
				setStyle(spannableStringBuilder.toString());
				// A mask of 0 stops the TextView from running its own link detection over the
				// spans that parseRichText built.
				contentView.setAutoLinkMask(0);
				contentView.setText(spannableStringBuilder);
				// Link taps go through LinkClickMovement together with the listener and this
				// message.
				contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
				contentView.setVisibility(View.VISIBLE);
			} else {
				setContentView();
			}
		}else {
			setContentView();
		}
		
		// When extMessageText is missing or empty the extra line is hidden; each branch checks for
		// null because the view may be absent from the layout.
		if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "extMessageText"))) {
			if (tvExtMsg != null) {
				tvExtMsg.setVisibility(View.VISIBLE);
				tvExtMsg.setText(KeFuUtils.getStringAttribute(message, "extMessageText"));
			}
		}else {
			if (tvExtMsg != null) {
				tvExtMsg.setVisibility(View.GONE);
			}
		}

		// The avatar is loaded with rounded corners of radius 8 and hidden when no URL is given.
		if (!TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "avatarUrl"))) {
			if (userIconImageView != null) {
				userIconImageView.setVisibility(View.VISIBLE);
				GlideUtils.loadRoundImageSimple(context, userIconImageView, KeFuUtils.getStringAttribute(message, "avatarUrl"),8f);
			}
		}else {
			if (userIconImageView != null) {
				userIconImageView.setVisibility(View.GONE);
			}
		}
		// Runs last, so status visibility is applied after the content.
		onViewUpdate(message);
	}


	/**
	 * 设置富文本 内容展示
	 */
	public void setContentView() {
		// HTML content gets its links from the markup itself; plain content is turned into emoji
		// spans and only gets automatic web-URL linking.
		if (KeFuUtils.isHtml(content)) {
			Spanned spanned = Html.fromHtml(content);
			setStyle(spanned.toString());
			contentView.setAutoLinkMask(0);//不让TextView自动读取url ，使用Html.fromHtml
			contentView.setText(spanned);
		} else {
			Spanned spannable = EmojiSpanHelper.toEmoticonSpannable(context, content);
			setStyle(spannable.toString());
			contentView.setAutoLinkMask(Linkify.WEB_URLS);//这个属性的赋值必须在view的text设置之前
			contentView.setText(spannable);
		}
		contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
		contentView.setVisibility(View.VISIBLE);
	}

	public void setStyle(String spanStr) {
		// Centers the acked marker vertically by changing its existing layout params in place.
		if(ackedView != null){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		if(message.getDirect() == KeFuMessage.Direct.RECEIVE){
			bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
		}else{
			bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_d9ecff_solid_radius_8);
		}
	}

	@Override
	public void onViewUpdate(KeFuMessage msg) {
		// Any other status leaves both views as they are.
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
	
}
