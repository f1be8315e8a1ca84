package cn.DorteMex.Activity.Orderlogistics.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Bottom sheet of the logistics page that is dragged up and down over the map. Its content is moved
 * by the scroll offset: minOffset from the top is the open state, maxOffset the closed state and,
 * when exiting is supported, exitOffset the exit state. On release the sheet settles on the
 * nearest state. An associated list or scroll view keeps its own scrolling until it is back at its
 * top.
 */
public class ExpressScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * @param currentProgress 0 when closed, 1 when open; below 0 between closed and exit.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final int SETTLE_DURATION = 300;

    public int minOffset = 0;
    public int maxOffset = 0;
    public int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean isScrollEnabled = true;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener onScrollChangedListener;
    private AbsListView associatedListView;
    private ExpressScrollView associatedScrollView;

    private final Scroller scroller;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean isDragging;

    public ExpressScrollLayout(Context context) {
        this(context, null);
    }

    public ExpressScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /**
     * Whether the sheet can be dragged at all.
     */
    public void setScroll(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setAssociatedListView(AbsListView listView) {
        this.associatedListView = listView;
    }

    public void setAssociatedScrollView(ExpressScrollView scrollView) {
        this.associatedScrollView = scrollView;
        scrollView.setOnScrollChangedListener((l, t, oldl, oldt) -> {
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onChildScroll(t);
            }
        });
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Moves the sheet to the open state at once.
     */
    public void setToOpen() {
        scroller.forceFinished(true);
        scrollTo(0, -minOffset);
        currentStatus = Status.OPENED;
        notifyFinished();
    }

    public void scrollToOpen() {
        settleTo(-minOffset, Status.OPENED);
    }

    public void scrollToClose() {
        settleTo(-maxOffset, Status.CLOSED);
    }

    public void scrollToExit() {
        settleTo(-exitOffset, Status.EXIT);
    }

    private void settleTo(int targetY, Status status) {
        scroller.forceFinished(true);
        currentStatus = status;
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                notifyFinished();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (onScrollChangedListener != null && maxOffset != minOffset) {
            float progress = (float) (-y - maxOffset) / (minOffset - maxOffset);
            onScrollChangedListener.onScrollProgressChanged(progress);
        }
    }

    private void notifyFinished() {
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(currentStatus);
        }
    }

    /**
     * Whether the associated child can still scroll its content down (it is not at its top).
     */
    private boolean childCanScrollUp() {
        if (associatedListView != null && associatedListView.canScrollVertically(-1)) {
            return true;
        }
        return associatedScrollView != null && associatedScrollView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Open sheet with a child that still scrolls: the child keeps the gesture.
                    if (currentStatus == Status.OPENED && (dy < 0 || childCanScrollUp())) {
                        return false;
                    }
                    isDragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastY - event.getY());
                lastY = event.getY();
                int lowest = isSupportExit ? -exitOffset : -maxOffset;
                int target = Math.max(lowest, Math.min(-minOffset, getScrollY() + delta));
                scrollTo(0, target);
                isDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    settleToNearest();
                }
                isDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settleToNearest() {
        int offset = -getScrollY();
        if (offset <= (minOffset + maxOffset) / 2) {
            scrollToOpen();
        } else if (isSupportExit && offset > (maxOffset + exitOffset) / 2) {
            scrollToExit();
        } else {
            scrollToClose();
        }
    }
}
