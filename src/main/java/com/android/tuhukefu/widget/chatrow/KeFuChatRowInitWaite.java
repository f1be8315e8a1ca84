/*
 * Shows a waiting row with a frame-animated icon while a chat session is starting. onSetUpView
 * applies status visibility through onViewUpdate, then starts or stops the animation according to
 * message.isShowInitWaiteAni(). startWaiteAni sets the icon, casts its drawable to
 * AnimationDrawable and starts it, so the kefu_text_waite_icon resource must be an animation list.
 * endWaiteAni stops the last animation started and hides the layout.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

public class KeFuChatRowInitWaite extends KeFuChatRow {

    public ViewGroup waiteLayoutRow;
    public ImageView ivWaiteRow;
    /**
     * Holds the running animation so endWaiteAni can stop it; it stays null until startWaiteAni
     * has run with both views present.
     */
    public AnimationDrawable waiteAnimation;

    public KeFuChatRowInitWaite(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        waiteLayoutRow = (ViewGroup) findViewById(R.id.waite_layout_row);
        ivWaiteRow = (ImageView) findViewById(R.id.iv_waite_row);
    }

    @Override
    public void onInflateView() {
        //接收消息的布局
        inflater.inflate(R.layout.kefu_row_init_waite, this);
    }

    @Override
    public void onSetUpView() {
        onViewUpdate(message);
        // The message flag decides the animation state on every setup, so a rebound row with the
        // flag cleared stops and hides the animation.
        if (message.isShowInitWaiteAni()) {
            startWaiteAni();
        } else {
            endWaiteAni();
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // CREATE and INPROGRESS show the progress bar, SUCCESS hides both views, FAIL shows only
        // the status view, and other statuses change nothing.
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

    public void startWaiteAni() {
        // Both views are needed; if either is missing, nothing starts and the layout keeps its
        // visibility.
        if (waiteLayoutRow != null && ivWaiteRow != null) {
            ivWaiteRow.setImageResource(R.drawable.kefu_text_waite_icon);
            // The cast throws ClassCastException if the icon resource is not an AnimationDrawable.
            waiteAnimation = (AnimationDrawable) ivWaiteRow.getDrawable();
            waiteAnimation.start();
            waiteLayoutRow.setVisibility(VISIBLE);
        }
    }

    public void endWaiteAni() {
        // Only an animation started earlier on this row is stopped; the layout is hidden either
        // way.
        if (waiteAnimation != null) {
            waiteAnimation.stop();
        }
        if (waiteLayoutRow != null) {
            waiteLayoutRow.setVisibility(View.GONE);
        }
    }

    /**
     * message status create
     */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * message status success
     */
    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * message status fail
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    /**
     * message status in progress
     */
    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }
}
