package cn.DorteMex.Activity.forum;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Video player of the topic video pages: the standard player with a sound switch kept across
 * preparing (isClickSilence true = sound on) and a double-tap / single-tap gesture callback.
 */
public class MyVideoPlayer extends JCVideoPlayerStandard {

    /**
     * Gestures on the video surface.
     */
    public interface OnGestureListener {
        void onDoubleClickLike();

        void onToggleElements();
    }

    /**
     * Sound state chosen by the caller or the user: true plays with sound, false muted. It is
     * applied again once the media player is prepared.
     */
    public boolean isClickSilence;

    private OnGestureListener onGestureListener;
    private GestureDetector gestureDetector;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (onGestureListener != null) {
                        onGestureListener.onDoubleClickLike();
                    }
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (onGestureListener != null) {
                        onGestureListener.onToggleElements();
                    }
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        return super.onTouch(v, event);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume();
    }

    public void openVolume() {
        isClickSilence = true;
        applyVolume();
    }

    public void closeVolume() {
        isClickSilence = false;
        applyVolume();
    }

    private void applyVolume() {
        MediaPlayer mediaPlayer = JCMediaManager.instance().mediaPlayer;
        if (mediaPlayer != null) {
            float volume = isClickSilence ? 1f : 0f;
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
