/*
 * A TextureView that forwards only the initial press of each touch to one replaceable listener,
 * then lets the base view handle the event as usual; the later setter call wins and null clears
 * it.
 */
package cn.DorteMex.camera.surfaceView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import app.camera.listener.TouchListener;
import camera.callback.CameraTouchListener;

/**
 * 功能描述：纹理视图，将按下事件转交给监听（用于区域对焦）
 */
public class CameraTextureView extends TextureView {

    /**
     * Written by both setters; while null, presses are simply ignored.
     */
    private TouchListener touchListener;

    public CameraTextureView(Context context) {
        super(context);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setCustomEvent(CameraTouchListener listener) {
        // The null check is needed because a method reference on a null listener would throw at
        // once; a null here makes onTouchEvent skip the call.
        this.touchListener = listener == null ? null : listener::onTouchEvent;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves and releases never reach the listener, only ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchEvent(event);
            }
        }
        // The base result is returned for every action, so forwarding never consumes the event.
        return super.onTouchEvent(event);
    }
}
