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

    /**
     * The sound-switch area (R.id.silence_layout) of the layout. The standard layout this player
     * inflates has none, so it is then a detached view: callers that show or hide the switch
     * area change nothing on screen.
     */
    public View silence_layout;

    /**
     * The sound switch (R.id.silence) of the layout: a click turns the sound on when muted and off
     * when playing with sound. Detached when the layout has none, like silence_layout.
     */
    public View silence;

    /** Screen orientation (ActivityInfo value) used when this player goes full screen; -1 = the library's. */
    private int fullscreenOrientation = -1;

    private OnGestureListener onGestureListener;
    private GestureDetector gestureDetector;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        silence_layout = findViewById(cn.DorteMex.android.R.id.silence_layout);
        if (silence_layout == null) {
            silence_layout = new View(context);
        }
        silence = findViewById(cn.DorteMex.android.R.id.silence);
        if (silence == null) {
            silence = new View(context);
        }
        silence.setOnClickListener(v -> {
            if (isClickSilence) {
                closeVolume();
            } else {
                openVolume();
            }
        });
    }

    /** Sets the screen orientation this player asks for when it goes full screen. */
    public void setOrientation(int orientation) {
        fullscreenOrientation = orientation;
    }

    @Override
    public void startWindowFullscreen() {
        if (fullscreenOrientation < 0) {
            super.startWindowFullscreen();
            return;
        }
        // The library reads the full-screen orientation from a static field: set it for this call only.
        int saved = FULLSCREEN_ORIENTATION;
        FULLSCREEN_ORIENTATION = fullscreenOrientation;
        try {
            super.startWindowFullscreen();
        } finally {
            FULLSCREEN_ORIENTATION = saved;
        }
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
