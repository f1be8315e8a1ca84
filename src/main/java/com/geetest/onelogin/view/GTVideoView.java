/*
 * A VideoView whose key and prepared-listener overrides only delegate to the superclass, so the
 * one change in behaviour is in measuring.
 */
package com.geetest.onelogin.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class GTVideoView extends VideoView {
    public GTVideoView(Context context) {
        super(context);
    }

    public GTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GTVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overwrites the size the superclass computed. getDefaultSize with 0 yields the spec size
        // for EXACTLY and AT_MOST specs, so the view fills the space it is given instead of
        // matching the video's proportions. An UNSPECIFIED spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }
}
