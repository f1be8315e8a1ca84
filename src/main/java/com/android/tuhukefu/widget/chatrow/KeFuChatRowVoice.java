/*
 * Shows one voice message in the chat list: it inflates a received or sent layout by message
 * direction, shows the clip length, and restarts the play animation when the shared VoicePlayer is
 * already playing this message. The fields are filled in onFindViewById and read by every later
 * method, so lookup has to happen after inflation and before setup. startVoicePlayAnimation keeps
 * the running drawable in voiceAnimation so that stopVoicePlayAnimation can halt it and put back a
 * still frame.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

public class KeFuChatRowVoice extends KeFuChatRowFile {

	private static final String TAG = "EaseChatRowVoice";
	private ImageView voiceImageView;
	private TextView voiceLengthView;
	private ImageView readStatusView;
	private AnimationDrawable voiceAnimation;

	public KeFuChatRowVoice(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	public void onFindViewById() {
		voiceImageView = (ImageView) findViewById(R.id.iv_voice);
		voiceLengthView = (TextView) findViewById(R.id.tv_length);
		readStatusView = (ImageView) findViewById(R.id.iv_unread_voice);
	}

	@Override
	public void onInflateView() {
		inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ?
				R.layout.kefu_row_received_voice : R.layout.kefu_row_sent_voice, this);
	}

	@Override
	public void onSetUpView() {
		onViewUpdate(message);
		
		// Stays 0 when the message has no inner message or body, and 0 hides the length label.
		int len = 0;
		if (message.getTtMessage() != null && message.getTtMessage().getMsgBody() != null) {
            // The length is a whole number of seconds, e.g. 3 shows as "3s".
            len = message.getTtMessage().getMsgBody().getLength();
        }

		if(len > 0){
			voiceLengthView.setText(len + "s");
			voiceLengthView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE, so the label still takes up its space in the layout.
			voiceLengthView.setVisibility(View.INVISIBLE);
		}
		
		// The player is one shared instance, so matching its playing id against this message's id
		// makes only the row that is being played animate again after it is set up.
		VoicePlayer playHolder = VoicePlayer.getInstance(getContext());
		if(playHolder.isPlaying() && message.getMsgId().equals(playHolder.getPlayingMessageId())){
			startVoicePlayAnimation();
		}
	}

	@Override
	public void onViewUpdate(KeFuMessage msg) {
		super.onViewUpdate(msg);
		// Sent rows keep whatever the base class set; only received rows hide the spinner here.
		if(this.message.getDirect() == KeFuMessage.Direct.SEND){
			return ;
		}
		
		// CREATE and INPROGRESS leave the progress bar as it was.
		if(msg.getStatus() == KeFuMessage.Status.SUCCESS || msg.getStatus() == KeFuMessage.Status.FAIL){
			progressBar.setVisibility(View.INVISIBLE);
		}
		
	}

	public void startVoicePlayAnimation() {
		if(message.getDirect() == KeFuMessage.Direct.RECEIVE) {
			voiceImageView.setImageResource(R.drawable.kefu_voice_from_icon);
		}else {
			voiceImageView.setImageResource(R.drawable.kefu_voice_to_icon);
		}
		// The cast needs the drawable just set to be an AnimationDrawable; it is kept so
		// stopVoicePlayAnimation can stop the same object.
		voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
		voiceAnimation.start();
		if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
			// Playing a received clip hides its unread marker.
			readStatusView.setVisibility(View.INVISIBLE);
		}
		
	}

	public void stopVoicePlayAnimation() {
		// Null when this row never started an animation.
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}

		// Stopping alone would leave the animation frame it was on, so a fixed still frame is set
		// for each direction.
		if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
			voiceImageView.setImageResource(R.drawable.kefu_chatfrom_voice_playing_f3);
		} else {
			voiceImageView.setImageResource(R.drawable.kefu_chatto_voice_playing_f3);
		}

	}

}
