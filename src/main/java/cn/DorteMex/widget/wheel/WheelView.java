package cn.DorteMex.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.widget.wheel.adapters.WheelViewAdapter;

/**
 * Vertical picker wheel: shows visibleItems items of its adapter with the current one in the
 * middle between two divider lines, scrolls by drag and fling, and settles on a whole item.
 * Changing listeners hear every change of the current item, scrolling listeners the start and the
 * end of each scroll.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /** Item height as a multiple of the adapter's text size. */
    private static final float ITEM_HEIGHT_FACTOR = 2.2f;
    private static final int SETTLE_DURATION = 300;
    private static final int[] DEFAULT_SHADOW_COLORS = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /** Distance the items are moved from their rest place, in pixels; positive moves them up. */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private boolean settling;
    private int lastScrollY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawShadows = true;
    private int[] shadowColors = DEFAULT_SHADOW_COLORS;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settling = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                settling = false;
                int max = 0x7FFFFFFF;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
                invalidate();
                return true;
            }
        });
        dividerPaint.setColor(0xFFEEEEEE);
        dividerPaint.setStrokeWidth(1f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- adapter and items ----

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = count > 0 ? count - 1 : 0;
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are ignored on a non-cyclic wheel and wrapped on a cyclic one. The
     * changing listeners hear the change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    // ---- style ----

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** Divider line width in pixels. */
    public void setDividerLineWidth(float width) {
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    /** Colours of the fade over the top and bottom items, from the edge inward. */
    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        topShadow = null;
        bottomShadow = null;
        invalidate();
    }

    // ---- listeners ----

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** The same as addChangingListener. */
    public void addChangedListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    // ---- scrolling ----

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    /** Stops a fling or settle in progress where it is and snaps to the nearest item. */
    public void stopScrolling() {
        scroller.forceFinished(true);
        settling = false;
        if (scrollingOffset != 0) {
            scrollingOffset = 0;
            invalidate();
        }
        finishScrolling();
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
    }

    private int getItemHeight() {
        float textSize = viewAdapter != null ? viewAdapter.getTextSize() : textPaint.getTextSize();
        return Math.max(1, (int) (textSize * ITEM_HEIGHT_FACTOR));
    }

    /** Moves the items by delta pixels, passing whole items on to currentItem. */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem + steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            steps = -currentItem;
            pos = 0;
            scrollingOffset = Math.max(scrollingOffset, steps * itemHeight - itemHeight / 2);
        } else if (pos >= count) {
            steps = count - 1 - currentItem;
            pos = count - 1;
            scrollingOffset = Math.min(scrollingOffset, steps * itemHeight + itemHeight / 2);
        }
        scrollingOffset -= steps * itemHeight;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
    }

    /** Animates the remaining offset back to zero so a whole item sits in the middle. */
    private void settle() {
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        if (Math.abs(offset) > itemHeight / 2) {
            int target = offset > 0 ? itemHeight : -itemHeight;
            int next = currentItem + (offset > 0 ? 1 : -1);
            if (isCyclic || (next >= 0 && next < getItemsCount())) {
                offset -= target;
                setCurrentItem(next);
                scrollingOffset = offset;
            }
        }
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        settling = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (!settling && !isCyclic) {
                int count = getItemsCount();
                if ((currentItem == 0 && scrollingOffset < 0) || (currentItem == count - 1 && scrollingOffset > 0)) {
                    scroller.forceFinished(true);
                }
            }
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
                return;
            }
        }
        if (!scroller.isFinished()) {
            return;
        }
        if (settling) {
            settling = false;
            scrollingOffset = 0;
            invalidate();
            finishScrolling();
        } else if (isScrollingPerformed && !gestureHeld) {
            settle();
        }
    }

    private boolean gestureHeld;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int action = event.getAction();
        gestureHeld = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        gestureDetector.onTouchEvent(event);
        // A release without a fling settles here; after a fling computeScroll settles at its end.
        if (!gestureHeld && scroller.isFinished() && (isScrollingPerformed || scrollingOffset != 0)) {
            startScrolling();
            settle();
        }
        return true;
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int height;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(wanted, heightSize);
        } else {
            height = wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth();
        int height = getHeight();
        int itemHeight = getItemHeight();
        float center = height / 2f;
        if (count > 0) {
            textPaint.setTextSize(viewAdapter.getTextSize());
            textPaint.setColor(viewAdapter.getTextColor());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2f;
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                CharSequence text = viewAdapter.getItemText(index);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                float y = center + i * itemHeight - scrollingOffset + baselineShift;
                String label = TextUtils.ellipsize(text, new android.text.TextPaint(textPaint),
                        width - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END).toString();
                canvas.drawText(label, width / 2f, y, textPaint);
            }
        }
        float top = center - itemHeight / 2f;
        float bottom = center + itemHeight / 2f;
        canvas.drawLine(0, top, width, top, dividerPaint);
        canvas.drawLine(0, bottom, width, bottom, dividerPaint);
        if (drawShadows) {
            if (topShadow == null) {
                topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
                bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
            }
            int shadowHeight = (int) (itemHeight * 1.5f);
            topShadow.setBounds(0, 0, width, shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, height - shadowHeight, width, height);
            bottomShadow.draw(canvas);
        }
    }
}
