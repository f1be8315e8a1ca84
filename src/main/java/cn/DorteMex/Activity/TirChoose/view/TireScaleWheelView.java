package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal scale picker: the adapter's items run left to right, the item under the centre is
 * the selected one. Dragging or flinging moves the scale and it settles on the nearest item; every
 * change of the selected item is reported to the changing listeners.
 */
public class TireScaleWheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 200;

    /** Paint and text size of the selected value in the centre. */
    public Paint valuePaint;
    public int valueTextSize;
    /** Paint and text size of the other items. */
    public Paint itemPaint;
    public int itemTextSize;

    private Paint labelPaint;
    private Paint linePaint;

    private WheelAdapter adapter;
    private int currentItem;
    /** How far the scale is dragged past the current item, in pixels; positive towards the next items. */
    private int scrollOffset;

    private String label = "";
    private String leftLabel = "";
    private String rightLabel = "";

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** Whether the two lines around the selected item are drawn, and how far they are inset top and bottom. */
    private boolean drawTopBottomRect = true;
    private int bottomRectOffset;
    /** Whether the items fade into white towards both edges (off unless switched on). */
    private boolean shadowEnabled;
    /** Whether the scale marks (the lines around the selected item) are drawn at all. */
    private boolean scaleVisible = true;
    /** Whether scrolling past the last item continues at the first one (and back). */
    private boolean cyclic;
    /** Width to measure to when set (> 0); otherwise the width the parent gives. */
    private int calculateLayoutWidth;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    private int lastScrollX;
    private boolean justifying;

    public TireScaleWheelView(Context context) {
        super(context);
        init(context);
    }

    public TireScaleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TireScaleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        valueTextSize = sp(context, 20);
        itemTextSize = sp(context, 15);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setFakeBoldText(true);

        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(itemTextSize);
        itemPaint.setColor(Color.parseColor("#999999"));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(itemTextSize);
        labelPaint.setColor(Color.parseColor("#666666"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#DF3348"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollX = 0;
                justifying = false;
                scroller.fling(0, 0, (int) -velocityX, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    private static int sp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollOffset = 0;
        currentItem = adapter == null ? 0 : clamp(adapter.getIndex());
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        setViewAdapter(adapter);
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at index (kept within the adapter's range) and tells the listeners when it
     * changed.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        justifying = false;
        scrollOffset = 0;
        changeCurrentItem(clamp(index));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /** Unit drawn right after the selected value. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Text drawn at the left edge. */
    public void setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
        invalidate();
    }

    /** Text drawn at the right edge. */
    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
        invalidate();
    }

    /** Colour of the selected value. */
    public void setTextPaintColor(String color) {
        valuePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** Colour of the other items. */
    public void setDrawItemsText(String color) {
        itemPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** Text size in pixels of the selected value and the other items. */
    public void setTextViewSize(int size) {
        valueTextSize = size;
        itemTextSize = size;
        valuePaint.setTextSize(size);
        itemPaint.setTextSize(size);
        labelPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    /** Whether the selected value is drawn bold. */
    public void setFakeBoldTextVlues(boolean bold) {
        valuePaint.setFakeBoldText(bold);
        invalidate();
    }

    /** Whether the lines around the selected item are drawn. */
    public void setDrawTopBottomRectView(boolean draw) {
        drawTopBottomRect = draw;
        invalidate();
    }

    /** Colour of the lines around the selected item. */
    public void setDrawToPectPain(String color) {
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** Inset in pixels of the lines around the selected item from the top and bottom edges. */
    public void setBottomRectoffset(int offset) {
        bottomRectOffset = offset;
        invalidate();
    }

    /** Switches the white fade over the items at both edges on or off. */
    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        invalidate();
    }

    /** Shows or hides the scale marks around the selected item. */
    public void setScaleVisible(boolean visible) {
        scaleVisible = visible;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setcalculateLayoutWidth(int width) {
        calculateLayoutWidth = width;
        requestLayout();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(1, width / VISIBLE_ITEMS);
    }

    /**
     * Moves the scale by dx pixels, stepping the current item once the offset passes an item's
     * width; the first and last items cannot be dragged past the centre.
     */
    private void scrollBy(int dx) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemWidth = getItemWidth();
        scrollOffset += dx;
        int steps = scrollOffset / itemWidth;
        int target = cyclic ? currentItem + steps : clamp(currentItem + steps);
        scrollOffset -= (target - currentItem) * itemWidth;
        changeCurrentItem(clamp(target));
        if (!cyclic && ((currentItem == 0 && scrollOffset < 0) || (currentItem == count - 1 && scrollOffset > 0))) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** Settles on the item nearest to the centre. */
    private void justify() {
        int itemWidth = getItemWidth();
        int distance;
        if (scrollOffset > itemWidth / 2) {
            distance = itemWidth - scrollOffset;
        } else if (scrollOffset < -itemWidth / 2) {
            distance = -itemWidth - scrollOffset;
        } else {
            distance = -scrollOffset;
        }
        if (distance == 0) {
            return;
        }
        justifying = true;
        lastScrollX = 0;
        scroller.startScroll(0, 0, distance, 0, JUSTIFY_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            scrollBy(x - lastScrollX);
            lastScrollX = x;
            postInvalidateOnAnimation();
        } else if (!justifying && scrollOffset != 0) {
            justify();
        } else if (justifying && scrollOffset == 0) {
            justifying = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = calculateLayoutWidth > 0 ? calculateLayoutWidth : MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = valueTextSize * 3 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2f;
        float centerY = getHeight() / 2f;
        int itemWidth = getItemWidth();

        if (!TextUtils.isEmpty(leftLabel)) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(leftLabel, left, baseline(labelPaint, centerY), labelPaint);
        }
        if (!TextUtils.isEmpty(rightLabel)) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightLabel, right, baseline(labelPaint, centerY), labelPaint);
        }

        if (adapter != null) {
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int i = -half; i <= half; i++) {
                String text = adapter.getItem(cyclic ? clamp(currentItem + i) : currentItem + i, 0);
                if (text == null) {
                    continue;
                }
                float x = centerX + i * itemWidth - scrollOffset;
                boolean selected = i == 0 && Math.abs(scrollOffset) < itemWidth / 2
                        || i == 1 && scrollOffset >= itemWidth / 2
                        || i == -1 && scrollOffset <= -itemWidth / 2;
                Paint paint = selected ? valuePaint : itemPaint;
                canvas.drawText(text, x, baseline(paint, centerY), paint);
                if (selected && !TextUtils.isEmpty(label)) {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, x + paint.measureText(text) / 2, baseline(paint, centerY), labelPaint);
                }
            }
        }

        if (shadowEnabled && right - left > 2 * itemWidth) {
            Paint shadowPaint = new Paint();
            shadowPaint.setShader(new LinearGradient(left, 0, left + itemWidth, 0,
                    Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(left, 0, left + itemWidth, getHeight(), shadowPaint);
            shadowPaint.setShader(new LinearGradient(right - itemWidth, 0, right, 0,
                    Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(right - itemWidth, 0, right, getHeight(), shadowPaint);
        }

        if (drawTopBottomRect && scaleVisible) {
            float lineHalf = itemWidth / 2f;
            float top = getPaddingTop() + bottomRectOffset;
            float bottom = getHeight() - getPaddingBottom() - bottomRectOffset;
            canvas.drawLine(centerX - lineHalf, top, centerX - lineHalf, bottom, linePaint);
            canvas.drawLine(centerX + lineHalf, top, centerX + lineHalf, bottom, linePaint);
        }
    }

    private static float baseline(Paint paint, float centerY) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return centerY - (metrics.ascent + metrics.descent) / 2;
    }
}
