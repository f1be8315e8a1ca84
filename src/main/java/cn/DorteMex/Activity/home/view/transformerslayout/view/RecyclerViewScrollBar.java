/*
 * Draws a horizontal scroll indicator that follows a RecyclerView's horizontal scroll position, as
 * a rounded track with a thumb on top. setRecyclerView attaches a scroll listener and a one-shot
 * pre-draw listener, and both call updateScrollInfo. updateScrollInfo turns the RecyclerView's
 * extent, range and offset into the thumbScale and thumbOffset fractions and a start, middle or
 * end state, then posts a redraw. onMeasure records the size that onDraw scales those fractions
 * by. Scroll callbacks are also passed on to an optional ScrollBarListener.
 */
package cn.DorteMex.Activity.home.view.transformerslayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import listener.ScrollBarListener;

public class RecyclerViewScrollBar extends View {

    private static final String TAG = RecyclerViewScrollBar.class.getSimpleName();
    /**
     * The state picks which thumb edge is pinned to the track edge: start pins the left edge to 0,
     * end pins the right edge to the full width.
     */
    private static final int STATE_START = 1;
    private static final int STATE_MIDDLE = 2;
    private static final int STATE_END = 3;
    private Paint paint = new Paint();
    private RectF trackRect = new RectF();
    private RectF thumbRect = new RectF();
    private float radius;
    private int trackColor;
    private int thumbColor;
    private int viewWidth, viewHeight;
    /**
     * Visible share of the content, normally 0 to 1; it stays 0, giving a zero-width thumb, until
     * an update sees a non-zero scroll range.
     */
    private float thumbScale = 0.0f;
    /**
     * Share of the content already scrolled past, used as the thumb's left edge as a fraction of
     * the width.
     */
    private float thumbOffset = 0.0f;
    private int thumbState = STATE_START;
    private ScrollBarListener scrollListener;
    private RecyclerView recyclerView;
    /**
     * One-shot flag, cleared by the first onScrolled that finds the RecyclerView idle.
     */
    private boolean notifyIdle;
    private final RecyclerView.OnScrollListener scrollListener2 = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateScrollInfo();
            // If a scroll is reported while the RecyclerView is already idle, this sends one
            // synthetic idle state change through this listener's own method, so scrollListener
            // receives it too, and then clears the flag.
            if (notifyIdle && RecyclerViewScrollBar.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                this.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                notifyIdle = false;
            }
            if (scrollListener != null) {
                scrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };

    public RecyclerViewScrollBar(Context context) {
        this(context, null);
    }

    public RecyclerViewScrollBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewScrollBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPaintStyle();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecyclerViewScrollBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyPaintStyle();
    }

    /**
     * Turns the fractions into pixels; for example, width 200, scale 0.25 and offset 0.5 give a
     * thumb from 100 to 150.
     */
    private void drawThumb(Canvas canvas) {
        applyPaintStyle();
        paint.setColor(thumbColor);
        float offsetStart = thumbOffset * viewWidth;
        float offsetEnd = offsetStart + (thumbScale * viewWidth);
        switch (thumbState) {
            case STATE_START:
                // At the start the thumb grows from 0, so it sits flush with the left end whatever
                // offset was computed.
                thumbRect.set(0, 0, offsetEnd, viewHeight);
                break;
            case STATE_MIDDLE:
                thumbRect.set(offsetStart, 0, offsetEnd, viewHeight);
                break;
            case STATE_END:
                thumbRect.set(offsetStart, 0, viewWidth, viewHeight);
                break;
            default:
                break;
        }
        canvas.drawRoundRect(thumbRect, radius, radius, paint);
    }

    private void drawTrack(Canvas canvas) {
        applyPaintStyle();
        paint.setColor(trackColor);
        // The track always covers the whole measured area.
        trackRect.set(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
    }

    private void initPaint() {
        applyPaintStyle();
    }

    private void applyPaintStyle() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * postInvalidate can be called from a non-UI thread; it schedules onDraw instead of drawing
     * now.
     */
    public void invalidateView() {
        this.postInvalidate();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Passing the same instance returns early, so the listeners are not attached a second
        // time.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener2);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // Removing before adding keeps at most one copy of this scroll listener on the
            // RecyclerView.
            this.recyclerView.removeOnScrollListener(scrollListener2);
            this.recyclerView.addOnScrollListener(scrollListener2);
            // Runs one update just before the next draw, once the RecyclerView has laid out and
            // its scroll range is known, then removes itself; returning true lets that draw go
            // ahead.
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    RecyclerViewScrollBar.this.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    updateScrollInfo();
                    return true;
                }
            });
        }
    }

    public void updateScrollInfo() {
        RecyclerView targetView = recyclerView;
        if (targetView == null) {
            return;
        }
        // 获得view可见部分的长度
        float totalWidth = targetView.computeHorizontalScrollExtent();
        //获得内容的总长度
        float totalScroll = targetView.computeHorizontalScrollRange();

        // A zero range, such as empty content, would divide by zero, so the previous fractions are
        // kept.
        if (totalScroll != 0) {
            this.thumbScale = totalWidth / totalScroll;
        }

        //view的总长度 - view可以看到的长度 = 可以滚动的长度
        float remainLength = totalScroll - totalWidth;

        //已滚动的长度
        float scrollOffset = targetView.computeHorizontalScrollOffset();

        if (totalScroll != 0) {
            this.thumbOffset = scrollOffset / totalScroll;
        }
        if (scrollOffset == 0) {
            this.thumbState = STATE_START;
        } else if (remainLength == scrollOffset) {
            this.thumbState = STATE_END;
        } else {
            this.thumbState = STATE_MIDDLE;
        }
        this.postInvalidate();
    }

    public void setScrollListener(ScrollBarListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The setters return this so calls can be chained; both colors stay 0, which is fully
     * transparent, until they are set.
     */
    public RecyclerViewScrollBar setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public void setNotifyIdle(boolean notify) {
        notifyIdle = notify;
    }

    public RecyclerViewScrollBar setThumbColor(@ColorInt int color) {
        this.thumbColor = color;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so that the thumb paints over it.
        drawTrack(canvas);
        drawThumb(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Drawing uses the raw spec sizes, not the measured dimensions set by super.onMeasure.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public RecyclerViewScrollBar setTrackColor(@ColorInt int color) {
        this.trackColor = color;
        return this;
    }

}
