/*
 * Plays a list of timed frames on the render thread that FrameSurfaceView provides. Each
 * onDrawFrame call picks the next index, draws that frame and then sleeps for the rest of the
 * frame's duration. Drawing index 0 starts a cycle and stamps lastFrameTime. The cycle length is
 * duration, which is either set by the caller or summed from the frames at start. Looping playback
 * wraps back to frame 0, while one-shot playback holds the last frame and posts onEnd once a full
 * cycle has passed.
 */
package org.galnevio.hiframeanimationlib;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FrameAnimationView extends FrameSurfaceView {
    private static final String TAG2 = FrameAnimationView.class.getSimpleName();

    private FrameListener frameListener;

    private List<FrameDrawable> frames = new ArrayList<>();
    private boolean oneShot;

    private long duration;
    private long lastFrameTime;
    private int cycleCount;

    /**
     * A value of -1 makes the first onDrawFrame pick index 0, and stopThread restores it.
     */
    private int currentFrame = -1;

    /**
     * Set on the animator thread and read or cleared from the thread that calls stop, which is why
     * it is atomic.
     */
    private AtomicBoolean running2 = new AtomicBoolean(false);

    public FrameAnimationView(Context context) {
        this(context, null);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyStart() {
        if (frameListener != null) {
            frameListener.onStart();
        }
    }

    private void notifyEnd() {
        if (frameListener != null) {
            frameListener.onEnd();
        }
    }

    /**
     * For example, a 40 ms frame that took 5 ms to draw sleeps 35 ms here. The surface loop then
     * measures about 40 ms and adds no sleep of its own. A null entry draws nothing and gets no
     * padding.
     */
    private void drawFrame(Canvas canvas, int index, long now) {
        long frameDuration = 0;
        Frame frame = frames.get(index);
        if (frame != null) {
            frameDuration = frame.duration;
            clearCanvas(canvas);
            frame.draw(canvas, now);
        }
        // 补帧
        long cost = SystemClock.uptimeMillis() - now;
        if (frameDuration > cost) {
            try {
                Thread.sleep(frameDuration - cost);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDrawFrame(Canvas canvas) {
        int frameSize = frames.size();
        int lastFrame = frameSize - 1;
        long now = SystemClock.uptimeMillis();
        // 中间间隔超过1个周期的时间，且是播放一次后停止
        if (lastFrameTime != 0 && now - lastFrameTime >= duration && oneShot && running2.get()) {
            // The thread keeps running after a one-shot ends and keeps redrawing the last frame.
            // onEnd is posted because this code runs off the UI thread.
            running2.set(false);
            post(new Runnable() {
                @Override
                public void run() {
                    notifyEnd();
                }
            });
            lastFrameTime = 0;
            cycleCount = 0;
        }

        int index = currentFrame + 1;
        if (oneShot && index > lastFrame) {
            index = lastFrame;
        } else if (!oneShot) {
            if (index >= frameSize) {
                // For example, three 100 ms frames give a duration of 300. After frame 2, the
                // index wraps to 0 only once 300 ms have passed since frame 0; until then frame 2
                // is drawn again.
                index = lastFrameTime != 0 && now - lastFrameTime >= duration ? 0 : lastFrame;
            }
        }

        // 判定是否开始播放
        if (index == 0) {
            running2.set(true);
            lastFrameTime = now;
            cycleCount++;
            // cycleCount grows on every wrap, so onStart fires only for the first cycle after a
            // start.
            if (cycleCount == 1) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        notifyStart();
                    }
                });
            }
        }

        currentFrame = index;
        drawFrame(canvas, index, now);
    }

    @Override
    protected void startThread() {
        if (isRunning()) {
            return;
        }

        // When there is nothing to play, no thread starts, onStart runs directly on the caller's
        // thread, and no onEnd follows.
        if (frames.isEmpty()) {
            notifyStart();
            return;
        }

        // Once summed, duration stays non-zero, so later starts reuse that value instead of
        // summing again.
        if (duration == 0) {
            for (Frame frame : frames) {
                if (frame != null) {
                    duration += frame.duration;
                }
            }
        }

        if (duration == 0) {
            notifyStart();
            return;
        }

        super.startThread();
    }

    @Override
    protected void stopThread() {
        // 停止播放了
        if (running2.get()) {
            running2.set(false);
            // Unlike the posted call in onDrawFrame, this onEnd runs on the thread that calls
            // stop.
            notifyEnd();
        }
        currentFrame = -1;
        cycleCount = 0;
        super.stopThread();
    }

    public void setFrames(List<FrameDrawable> frames) {
        if (!isRunning()) {
            this.frames.clear();
            this.frames.addAll(frames);
        }
    }

    public void addFrame(FrameDrawable frame) {
        if (!isRunning()) {
            this.frames.add(frame);
        }
    }

    public boolean isRunning2() {
        return running2.get();
    }

    public void setDuration(long duration) {
        if (!isRunning()) {
            this.duration = duration;
        }
    }

    public void setFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    public void setOneShot(boolean oneShot) {
        if (!isRunning()) {
            this.oneShot = oneShot;
        }
    }

    public interface FrameListener {

        void onStart();

        void onEnd();

    }
}
