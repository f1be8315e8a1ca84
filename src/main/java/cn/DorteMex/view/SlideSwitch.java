package cn.DorteMex.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a track with a sliding thumb. A tap (or a drag past the middle) on a
 * slideable switch toggles it; setState sets it from code. Each change slides the thumb and tells
 * the SlideListener open() or close().
 */
public class SlideSwitch extends View {

    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;

    private static final int THEME_COLOR = 0xFFFF270A;
    private static final int OFF_COLOR = 0xFFE5E5E5;
    private static final int RIM_SIZE_DP = 2;
    private static final int DEFAULT_WIDTH_DP = 44;
    private static final int DEFAULT_HEIGHT_DP = 26;
    private static final long ANIMATION_DURATION = 200L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private final RectF thumbRect = new RectF();

    private int shape = SHAPE_RECT;
    private boolean isOpen;
    private boolean slideable = true;
    private SlideListener listener;

    /** Left edge of the thumb, between thumbMinLeft (off) and thumbMaxLeft (on). */
    private int thumbLeft;
    private int thumbMinLeft;
    private int thumbMaxLeft;
    private int thumbWidth;
    private int rim;
    private int downX;
    private int downThumbLeft;
    private boolean dragged;
    private ValueAnimator animator;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rim = dp(RIM_SIZE_DP);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(DEFAULT_WIDTH_DP), widthMeasureSpec);
        int height = resolveSize(dp(DEFAULT_HEIGHT_DP), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshDrawing();
    }

    /** Recomputes the track and thumb from the size, shape and state, and redraws. */
    public void refreshDrawing() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        trackRect.set(0, 0, width, height);
        thumbWidth = height - 2 * rim;
        thumbMinLeft = rim;
        thumbMaxLeft = width - rim - thumbWidth;
        thumbLeft = isOpen ? thumbMaxLeft : thumbMinLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float range = Math.max(1, thumbMaxLeft - thumbMinLeft);
        float progress = (thumbLeft - thumbMinLeft) / range;
        paint.setColor(blend(OFF_COLOR, THEME_COLOR, progress));
        float trackRadius = shape == SHAPE_CIRCLE ? trackRect.height() / 2f : rim;
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, paint);

        paint.setColor(Color.WHITE);
        thumbRect.set(thumbLeft, rim, thumbLeft + thumbWidth, rim + thumbWidth);
        float thumbRadius = shape == SHAPE_CIRCLE ? thumbWidth / 2f : rim;
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downThumbLeft = thumbLeft;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getX() - downX;
                if (Math.abs(dx) > rim) {
                    dragged = true;
                }
                thumbLeft = Math.max(thumbMinLeft, Math.min(thumbMaxLeft, downThumbLeft + dx));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean open = dragged ? thumbLeft > (thumbMinLeft + thumbMaxLeft) / 2 : !isOpen;
                setState(open);
                return true;
            case MotionEvent.ACTION_CANCEL:
                refreshDrawing();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Turns the switch on or off, slides the thumb there and tells the listener. */
    public void setState(boolean open) {
        isOpen = open;
        moveThumb(open ? thumbMaxLeft : thumbMinLeft);
        if (listener != null) {
            if (open) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    private void moveThumb(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (getMeasuredWidth() == 0) {
            // not laid out yet: onSizeChanged places the thumb from the state
            return;
        }
        animator = ValueAnimator.ofInt(thumbLeft, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbLeft = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public boolean isOpen() {
        return isOpen;
    }

    /** SHAPE_RECT (1) or SHAPE_CIRCLE (2). */
    public void setShapeType(int shapeType) {
        this.shape = shapeType;
        invalidate();
    }

    /** false: touches do not toggle the switch (the page toggles it with setState). */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public interface SlideListener {
        void open();

        void close();
    }
}
