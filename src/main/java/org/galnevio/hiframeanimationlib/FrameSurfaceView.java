/*
 * A base view that renders on its own background thread. startThread launches a loop that calls
 * renderFrame about every frameInterval milliseconds. renderFrame locks the surface canvas, lets
 * the subclass draw in onDrawFrame and posts the result. The SurfaceHolder callback runs on the UI
 * thread and keeps surfaceReady and the surface size in volatile fields that the loop reads. start
 * and stop are synchronized on the view, and detaching the view from its window stops the loop.
 */
package org.galnevio.hiframeanimationlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

abstract class FrameSurfaceView extends SurfaceView {
    private static final String TAG = FrameSurfaceView.class.getSimpleName();

    /**
     * The interval is in milliseconds, which gives about 60 frames per second.
     */
    private static final int DEFAULT_FRAME_INTERVAL = 16;

    /**
     * These are static, so every instance shares the same rect and paint.
     */
    private static RectF clipBounds = new RectF();
    private static Paint clearPaint = new Paint();

    static {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);
    }

    private boolean running;
    private int frameInterval = DEFAULT_FRAME_INTERVAL;
    private AnimatorThread updateThread;
    private volatile boolean surfaceReady;
    private volatile int surfaceWidth;
    private volatile int surfaceHeight;

    public FrameSurfaceView(Context context) {
        this(context, null);
    }

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSurface();
    }

    private void setupSurface() {

        if (!isInEditMode()) {
            setZOrderOnTop(true);
            setZOrderMediaOverlay(true);
        }

        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);
        // Nothing is drawn through onDraw; all output goes through the holder's canvas on the
        // animator thread.
        setWillNotDraw(true);

        getHolder().setFormat(PixelFormat.TRANSPARENT);

        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                clearSurface();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                surfaceReady = true;
                surfaceWidth = width;
                surfaceHeight = height;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    protected abstract void onDrawFrame(Canvas canvas);

    protected final void clearCanvas(Canvas canvas) {
        // The canvas is cleared twice: first in full with CLEAR mode, then across its bounds with
        // the shared clear paint.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        clipBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(clipBounds, clearPaint);
    }

    protected final void clearSurface() {
        if (!surfaceReady) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas(new Rect(0, 0, 0, 0));
        if (canvas != null) {
            clearCanvas(canvas);
            // Always unlocked, because surface teardown on the UI thread waits for the holder
            // lock that the locked canvas holds.
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    protected final long renderFrame() {
        // Returning 0 makes the loop sleep a full frameInterval. A surface that is not ready, has
        // zero size or is hidden is therefore polled every 16 ms by default instead of drawn.
        if (!surfaceReady || surfaceWidth == 0 || surfaceHeight == 0) {
            return 0;
        }

        if (!isShown()) {
            clearSurface();
            return 0;
        }

        long startTime = SystemClock.uptimeMillis();

        if (surfaceReady) {
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                try {
                    // The finally block posts the canvas even if the subclass throws, so the
                    // holder is not left locked. The exception then reaches the catch in run and
                    // ends the loop.
                    onDrawFrame(canvas);
                } finally {
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }

        long endTime = SystemClock.uptimeMillis();

        // The measured time includes any sleep done inside onDrawFrame, which lets a subclass pace
        // itself.
        return endTime - startTime;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        startThread();
    }

    protected void startThread() {
        if (running) {
            return;
        }

        updateThread = new AnimatorThread("Animator Update Thread") {

            @Override
            public void run() {
                try {
                    while (!isAborted() && !Thread.currentThread().isInterrupted()) {
                        long renderTime = renderFrame();
                        // For example, a 10 ms render leads to a 6 ms sleep, while a 20 ms render
                        // gives -4 and the next frame starts at once.
                        long frameTime = frameInterval - renderTime;
                        if (isAborted()) {
                            break;
                        }
                        if (frameTime > 0) {
                            SystemClock.sleep(frameTime);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    synchronized (FrameSurfaceView.this) {
                        // Only the thread still recorded as current clears the state, so an old
                        // thread that finishes after a restart does not reset the new thread's
                        // running flag.
                        if (updateThread == this) {
                            updateThread = null;
                            running = false;
                        }
                    }
                }
            }
        };

        // Setting this before start means isRunning is already true when the method returns.
        running = true;
        updateThread.start();
    }

    public synchronized void stop() {
        stopThread();
    }

    protected void stopThread() {
        running = false;
        final AnimatorThread oldThread = updateThread;
        if (oldThread != null) {
            updateThread = null;
            // running is cleared first, so isRunning reports false at once. The old thread is both
            // aborted and interrupted, which are the two conditions its loop checks.
            oldThread.abort();
            oldThread.interrupt();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops drawing once the view leaves its window.
        stopThread();
    }
}
