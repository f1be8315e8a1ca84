package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.customview.widget.ViewDragHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidSwipeLayout (daimajia)'s SwipeLayout: a layout whose top child slides sideways to reveal the child below it.
 */
public class SwipeLayout extends FrameLayout {
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int max = getDragDistance();
                return Math.max(-max, Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragDistance();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    for (SwipeListener listener : listeners) {
                        if (open) {
                            listener.onStartClose(SwipeLayout.this);
                        } else {
                            listener.onStartOpen(SwipeLayout.this);
                        }
                    }
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    View surface = getSurfaceView();
                    boolean nowOpen = surface != null && surface.getLeft() < 0;
                    if (nowOpen != open) {
                        open = nowOpen;
                        for (SwipeListener listener : listeners) {
                            if (open) {
                                listener.onOpen(SwipeLayout.this);
                            } else {
                                listener.onClose(SwipeLayout.this);
                            }
                        }
                    }
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                for (SwipeListener listener : listeners) {
                    listener.onUpdate(SwipeLayout.this, left, top);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener listener : listeners) {
                    listener.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                boolean toOpen = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -getDragDistance() / 2);
                dragHelper.settleCapturedViewAt(toOpen ? -getDragDistance() : 0, releasedChild.getTop());
                invalidate();
            }
        });
    }

    /** The view on top (the last child); the first child lies under it. */
    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Slides the surface back to closed. */
    public void close() {
        View surface = getSurfaceView();
        if (surface != null && dragHelper.smoothSlideViewTo(surface, 0, surface.getTop())) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0 && getChildCount() > 1) {
                // The bottom view sits at the right edge, under the surface.
                child.layout(width - child.getMeasuredWidth(), 0, width, child.getMeasuredHeight());
            } else if (child == getSurfaceView()) {
                int offset = open ? -getDragDistance() : 0;
                child.layout(offset, 0, offset + child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
