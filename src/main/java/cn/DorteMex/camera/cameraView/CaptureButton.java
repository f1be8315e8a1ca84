package cn.DorteMex.camera.cameraView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import app.camera.listener.RecordListener;

/**
 * Shutter button of the capture bar. A tap takes a picture, a long press records until release
 * or until the maximum duration, drawing the elapsed time as a ring; sliding the finger up while
 * recording zooms. Features: 257 picture only, 258 recording only, anything else both.
 * <p>
 * Reports to its {@link RecordListener} as {@link CaptureLayout} reads it: onRecordError for a
 * tap (the layout binds its buttons to the picture type), onRecordStart when recording starts,
 * onRecordProgress with the elapsed seconds, onRecordStop on release, then onRecordTick with the
 * recorded time when shorter than the minimum or onRecordDuration with it otherwise.
 */
public class CaptureButton extends View {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PRESS = 2;
    public static final int STATE_LONG_PRESS = 3;
    public static final int STATE_RECORDING = 4;
    public static final int STATE_BAN = 5;

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private static final long LONG_PRESS_DELAY = 500L;

    private int state = STATE_IDLE;
    private int buttonFeatures = BUTTON_STATE_BOTH;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressRect = new RectF();
    private final int progressColor = 0xEE16AE16;
    private final int outsideColor = 0xEECCCCCC;
    private final int insideColor = 0xFFFFFFFF;

    private final int buttonSize;
    private final float strokeWidth;
    private final float outsideAddSize;
    private final float insideReduceSize;
    private final float center;
    private float buttonRadius;
    private float buttonOutsideRadius;
    private float buttonInsideRadius;

    private float eventY;
    private float progress;
    private int duration = 10 * 1000;
    private int minDuration = 1500;
    private long recordedTime;

    private RecordListener recordListener;
    private CountDownTimer timer;
    private ValueAnimator runningAnimator;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            state = STATE_LONG_PRESS;
            startRecordAnimation(buttonOutsideRadius, buttonOutsideRadius + outsideAddSize,
                    buttonInsideRadius, buttonInsideRadius - insideReduceSize);
        }
    };

    public CaptureButton(Context context) {
        this(context, 0);
    }

    public CaptureButton(Context context, int size) {
        super(context);
        this.buttonSize = size;
        this.buttonRadius = size / 2.0f;
        this.buttonOutsideRadius = buttonRadius;
        this.buttonInsideRadius = buttonRadius * 0.75f;
        this.strokeWidth = size / 15f;
        this.outsideAddSize = size / 5f;
        this.insideReduceSize = size / 8f;
        this.center = (buttonSize + outsideAddSize * 2) / 2;
        float half = buttonRadius + outsideAddSize - strokeWidth / 2;
        progressRect.set(center - half, center - half, center + half, center + half);
        timer = new RecordCountDownTimer(duration, duration / 360);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = (int) (buttonSize + outsideAddSize * 2);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outsideColor);
        canvas.drawCircle(center, center, buttonOutsideRadius, paint);
        paint.setColor(insideColor);
        canvas.drawCircle(center, center, buttonInsideRadius, paint);
        if (state == STATE_RECORDING) {
            paint.setColor(progressColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(progressRect, -90, progress, false, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() > 1 || state != STATE_IDLE) {
                    break;
                }
                eventY = event.getY();
                state = STATE_PRESS;
                if (buttonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                    postDelayed(longPressRunnable, LONG_PRESS_DELAY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (recordListener != null && state == STATE_RECORDING
                        && buttonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                    recordListener.recordZoom(eventY - event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handlerUnpressByState();
                break;
            default:
                break;
        }
        return true;
    }

    private void handlerUnpressByState() {
        removeCallbacks(longPressRunnable);
        switch (state) {
            case STATE_PRESS:
                if (recordListener != null && buttonFeatures != BUTTON_STATE_ONLY_RECORDER) {
                    startCaptureAnimation(buttonInsideRadius);
                } else {
                    state = STATE_IDLE;
                }
                break;
            case STATE_LONG_PRESS:
                // Released before recording started: back to idle without a report.
                state = STATE_BAN;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }
                resetRecordAnim();
                state = STATE_IDLE;
                break;
            case STATE_RECORDING:
                timer.cancel();
                recordEnd();
                break;
            default:
                break;
        }
    }

    private void recordEnd() {
        if (recordListener != null) {
            recordListener.onRecordStop();
            if (recordedTime < minDuration) {
                recordListener.onRecordTick(recordedTime);
            } else {
                recordListener.onRecordDuration(recordedTime);
            }
        }
        resetRecordAnim();
    }

    private void resetRecordAnim() {
        state = STATE_BAN;
        progress = 0;
        invalidate();
        startRecordAnimation(buttonOutsideRadius, buttonRadius, buttonInsideRadius, buttonRadius * 0.75f);
    }

    private void startCaptureAnimation(float insideStart) {
        ValueAnimator insideAnim = ValueAnimator.ofFloat(insideStart, insideStart * 0.75f, insideStart);
        insideAnim.addUpdateListener(animation -> {
            buttonInsideRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        insideAnim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (recordListener != null) {
                    recordListener.onRecordError();
                }
                state = STATE_BAN;
            }
        });
        insideAnim.setDuration(100);
        insideAnim.start();
    }

    private void startRecordAnimation(float outsideStart, float outsideEnd, float insideStart, float insideEnd) {
        ValueAnimator outsideAnim = ValueAnimator.ofFloat(outsideStart, outsideEnd);
        ValueAnimator insideAnim = ValueAnimator.ofFloat(insideStart, insideEnd);
        outsideAnim.addUpdateListener(animation -> {
            buttonOutsideRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        insideAnim.addUpdateListener(animation -> {
            buttonInsideRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        outsideAnim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Recording starts only if the finger is still down when the ring has grown.
                if (state == STATE_LONG_PRESS) {
                    if (recordListener != null) {
                        recordListener.onRecordStart();
                    }
                    state = STATE_RECORDING;
                    timer.start();
                }
            }
        });
        runningAnimator = outsideAnim;
        outsideAnim.setDuration(100);
        insideAnim.setDuration(100);
        outsideAnim.start();
        insideAnim.start();
    }

    private void updateProgress(long millisUntilFinished) {
        recordedTime = duration - millisUntilFinished;
        progress = 360f - millisUntilFinished / (float) duration * 360f;
        if (recordListener != null) {
            recordListener.onRecordProgress(recordedTime / 1000.0);
        }
        invalidate();
    }

    private class RecordCountDownTimer extends CountDownTimer {
        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, Math.max(1L, countDownInterval));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            updateProgress(0);
            recordEnd();
        }
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Maximum recording time and minimum accepted time, in milliseconds; max is the maximum in
     * seconds as the caller knows it.
     */
    public void setDuration(int seconds, int position, int max) {
        this.duration = seconds > 0 ? seconds : max * 1000;
        this.minDuration = position;
        timer.cancel();
        timer = new RecordCountDownTimer(duration, duration / 360);
    }

    public void setButtonFeatures(int state) {
        this.buttonFeatures = state;
    }

    /** Back to idle after a capture or a tip, ready for the next press. */
    public void resetState(int type) {
        removeCallbacks(longPressRunnable);
        timer.cancel();
        state = type;
        progress = 0;
        recordedTime = 0;
        buttonOutsideRadius = buttonRadius;
        buttonInsideRadius = buttonRadius * 0.75f;
        invalidate();
    }

    /** Lets the button take a new press. */
    public void resumeCapture() {
        if (state == STATE_BAN) {
            state = STATE_IDLE;
        }
    }

    /** Stops the running countdown; with isSame false the timer is built anew. */
    public void resetRecordDownTimer(boolean isSame) {
        timer.cancel();
        if (!isSame) {
            timer = new RecordCountDownTimer(duration, duration / 360);
        }
        resetState(STATE_IDLE);
    }

    /** Drops the recording in progress without reporting its end. */
    public void startEventCancel() {
        removeCallbacks(longPressRunnable);
        timer.cancel();
        if (state == STATE_RECORDING || state == STATE_LONG_PRESS) {
            resetRecordAnim();
        }
    }
}
