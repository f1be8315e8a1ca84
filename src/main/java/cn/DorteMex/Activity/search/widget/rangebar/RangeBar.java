package cn.DorteMex.Activity.search.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-pin range bar of the flagship filter drawer (drawer_flagship_filter_header): the ticks run
 * from the tick range's start to its end one value apart, the two pins pick a sub-range and show
 * their values above them. Dragging a pin snaps it to the nearest tick on release and reports the
 * range to the listener. Drawing uses the package's track, connector and pin parts.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChanged(RangeBar rangeBar, String leftThumbText, String rightThumbText,
                            String leftThumbValue, String rightThumbValue);
    }

    private static final float DEFAULT_HEIGHT_DP = 80f;
    private static final float BAR_WEIGHT_DP = 2f;
    private static final float CONNECTING_LINE_DP = 4f;
    private static final float TICK_SIZE_DP = 1f;
    private static final float PIN_SIZE_DP = 12f;
    private static final float SIDE_PADDING_DP = 24f;
    /** More ticks than this are not drawn as dots: they would merge into the bar. */
    private static final int MAX_DRAWN_TICKS = 20;

    private static final int BAR_COLOR = Color.parseColor("#E5E5E5");
    private static final int CONNECTING_LINE_COLOR = Color.parseColor("#DF3448");
    private static final int PIN_TEXT_COLOR = Color.WHITE;

    private final float density;

    private int tickStart = 0;
    private int tickEnd = 1;
    private int leftIndex = 0;
    private int rightIndex = 1;

    private RangeBarTrack track;
    private RangeBarConnector connector;
    private PinView leftPin;
    private PinView rightPin;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Ticks from min to max, one value apart; the pins go back to the ends. */
    public void setTickRange(int min, int max) {
        tickStart = min;
        tickEnd = Math.max(max, min + 1);
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
        rebuild();
    }

    /** Places the pins at the given values (clamped to the tick range). */
    public void setRangePinsByValue(int leftValue, int rightValue) {
        int count = getTickCount();
        leftIndex = clamp(Math.min(leftValue, rightValue) - tickStart, 0, count - 1);
        rightIndex = clamp(Math.max(leftValue, rightValue) - tickStart, 0, count - 1);
        placePins();
        invalidate();
    }

    /** The range the bar shows before the user drags: the pins go to it. */
    public void setDefaultRange(int min, int max) {
        setRangePinsByValue(min, max);
    }

    private int getTickCount() {
        return tickEnd - tickStart + 1;
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (DEFAULT_HEIGHT_DP * density);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuild();
    }

    private void rebuild() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        Context context = getContext();
        float side = SIDE_PADDING_DP * density;
        // The pins' labels sit above the bar, so the bar is in the lower part of the view.
        float lineY = h * 2f / 3f;
        track = new RangeBarTrack(context, side, lineY, w - 2 * side, getTickCount(), TICK_SIZE_DP,
                BAR_COLOR, BAR_WEIGHT_DP * density, BAR_COLOR);
        connector = new RangeBarConnector(context, lineY, CONNECTING_LINE_DP, CONNECTING_LINE_COLOR);
        float textMin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, context.getResources().getDisplayMetrics());
        float textMax = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, context.getResources().getDisplayMetrics());
        leftPin = new PinView(context);
        leftPin.init(context, lineY, PIN_SIZE_DP, CONNECTING_LINE_COLOR, PIN_TEXT_COLOR, 0,
                CONNECTING_LINE_COLOR, textMin, textMax, true);
        rightPin = new PinView(context);
        rightPin.init(context, lineY, PIN_SIZE_DP, CONNECTING_LINE_COLOR, PIN_TEXT_COLOR, 0,
                CONNECTING_LINE_COLOR, textMin, textMax, true);
        placePins();
        invalidate();
    }

    private void placePins() {
        if (track == null) {
            return;
        }
        leftPin.setX(track.getStartX() + leftIndex * track.tickSpacing);
        leftPin.setText(String.valueOf(tickStart + leftIndex));
        rightPin.setX(track.getStartX() + rightIndex * track.tickSpacing);
        rightPin.setText(String.valueOf(tickStart + rightIndex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (track == null) {
            return;
        }
        track.drawTrackLine(canvas);
        if (getTickCount() <= MAX_DRAWN_TICKS) {
            track.drawTicks(canvas);
        }
        connector.drawLineBetween(canvas, leftPin, rightPin);
        leftPin.draw(canvas);
        rightPin.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || track == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The right pin is tried first so two pins on one tick can still be pulled apart
                // to the right; the left one takes over when the right one is at the end.
                if (rightPin.isTouchOnPin(x, y) && rightIndex < getTickCount() - 1) {
                    rightPin.press();
                } else if (leftPin.isTouchOnPin(x, y)) {
                    leftPin.press();
                } else if (rightPin.isTouchOnPin(x, y)) {
                    rightPin.press();
                } else {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (leftPin.isPressed()) {
                    leftPin.setX(Math.max(track.getStartX(), Math.min(x, rightPin.getX())));
                    leftIndex = clamp(track.getPinIndex(leftPin), 0, rightIndex);
                    leftPin.setText(String.valueOf(tickStart + leftIndex));
                } else if (rightPin.isPressed()) {
                    rightPin.setX(Math.min(track.getEndX(), Math.max(x, leftPin.getX())));
                    rightIndex = clamp(track.getPinIndex(rightPin), leftIndex, getTickCount() - 1);
                    rightPin.setText(String.valueOf(tickStart + rightIndex));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean moved = leftPin.isPressed() || rightPin.isPressed();
                leftPin.release();
                rightPin.release();
                placePins();
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (moved && listener != null) {
                    String left = String.valueOf(tickStart + leftIndex);
                    String right = String.valueOf(tickStart + rightIndex);
                    listener.onRangeChanged(this, left, right, left, right);
                }
                return true;
            default:
                return true;
        }
    }
}
