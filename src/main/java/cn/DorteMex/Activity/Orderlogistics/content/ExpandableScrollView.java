/*
 * An ExpandableListView that sizes itself to the nearest ExpressScrollLayout ancestor and
 * negotiates touch handling with its parents. Each constructor installs a composite scroll
 * listener as the one platform-level listener, then registers a global-layout callback that
 * resizes the view from that ancestor. When attached, the view also hands itself to the ancestor
 * through setAssociatedListView. Extra scroll listeners are added through addOnScrollListener or
 * setOnScrollListener, on the main thread, and all receive each callback. After
 * setExpandableSole(false), touch dispatch and interception choose between this list and its
 * parent for each gesture.
 */
package cn.DorteMex.Activity.Orderlogistics.content;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableScrollView extends ExpandableListView {
    /**
     * Registered with AbsListView in every constructor, so every scroll callback reaches the
     * listeners it holds. Being a field initializer, it is set once super() returns and before the
     * constructor body uses it.
     */
    private final CompositeScrollListener compositeScrollListener = new CompositeScrollListener();
    //记录X方向的滑动的距离
    private float xDistance;
    private float xLast;
    //记录Y方向滑动的距离
    private float yDistance;
    private float yLast;
    /**
     * Optional view toggled by the listener that setTopShadowView installs; both show and hide
     * ignore a null value here.
     */
    private View shadowView;
    /**
     * Set by that scroll listener so that showTopShadow runs only once per move away from the top.
     */
    private boolean showShadow = false;
    /**
     * Defaults to true, which turns off both custom touch paths (dispatchTouch and the distance
     * check in onInterceptTouchEvent).
     */
    private boolean isExpandableSole = true;
    /**
     * Y of the previous event seen by dispatchTouch, kept apart from yLast, which only
     * onInterceptTouchEvent uses.
     */
    private float touchLastY;
    /**
     * Kept in a field so the same callback can be removed and re-added on attach and removed on
     * detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public ExpandableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(compositeScrollListener);
        // Walks up to the nearest ExpressScrollLayout and sets this view's height to that layout's
        // measured height minus its minOffset; for example, 1800 - 300 gives 1500. When the height
        // already matches, it returns early, since setLayoutParams would request another layout
        // and trigger this callback again. If no such ancestor exists, the loop ends with the
        // params unchanged.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = () -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof ExpressScrollLayout) {
                    ExpressScrollLayout layout = (ExpressScrollLayout) parent;
                    int height = layout.getMeasuredHeight();
                    int minOffset = layout.minOffset;
                    int realHeight = height - minOffset;

                    if (params.height == realHeight) {
                        return;
                    } else {
                        params.height = realHeight;
                        break;
                    }
                } else {
                    parent = parent.getParent();
                }
            }
            setLayoutParams(params);
        });
    }

    public ExpandableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(compositeScrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = () -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof ExpressScrollLayout) {
                    ExpressScrollLayout layout = (ExpressScrollLayout) parent;
                    int height = layout.getMeasuredHeight();
                    int minOffset = layout.minOffset;
                    int realHeight = height - minOffset;

                    if (params.height == realHeight) {
                        return;
                    } else {
                        params.height = realHeight;
                        break;
                    }
                } else {
                    parent = parent.getParent();
                }
            }
            setLayoutParams(params);
        });
    }

    public ExpandableScrollView(Context context) {
        super(context);
        super.setOnScrollListener(compositeScrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = () -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof ExpressScrollLayout) {
                    ExpressScrollLayout layout = (ExpressScrollLayout) parent;
                    int height = layout.getMeasuredHeight();
                    int minOffset = layout.minOffset;
                    int realHeight = height - minOffset;

                    if (params.height == realHeight) {
                        return;
                    } else {
                        params.height = realHeight;
                        break;
                    }
                } else {
                    parent = parent.getParent();
                }
            }

            setLayoutParams(params);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ExpressScrollLayout) {
                ExpressScrollLayout layout = (ExpressScrollLayout) parent;
                layout.setAssociatedListView(this);
                break;
            } else {
                parent = parent.getParent();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    private void hideTopShadow() {
        if (shadowView != null) {
            shadowView.setVisibility(GONE);
        }
    }

    private void showTopShadow() {
        if (shadowView != null) {
            if (shadowView.getVisibility() != VISIBLE) {
                shadowView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Measures the child with UNSPECIFIED specs so that its measured width and height report its
     * natural size, then returns the same child for chaining.
     */
    public View measeureView(View child) {
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child;
    }

    /**
     * A null shadow is ignored. Each call with a non-null view adds another scroll listener, and
     * listeners added by earlier calls stay registered.
     */
    public void setTopShadowView(View shadow) {
        if (shadow == null) {
            return;
        }
        shadowView = shadow;
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View topView = view.getChildAt(0);
                if (topView != null) {
                    // The list counts as at the top only when item 0 is first and its top edge is
                    // at 0; any other offset shows the shadow.
                    if (firstVisibleItem == 0 && topView.getTop() == 0) {
                        showShadow = false;
                        hideTopShadow();
                    } else if (!showShadow) {
                        showShadow = true;
                        showTopShadow();
                    }
                }
            }
        });
    }

    /**
     * Adds the specified scroll listener to receive a callback when scrolling
     * changes. A null listener or one that was already added is ignored.
     *
     * @param scrollListener The scroll listener.
     */
    public void addOnScrollListener(OnScrollListener scrollListener) {
        throwIfNotOnMainThread();

        compositeScrollListener.addListener(scrollListener);
    }

    /**
     * Remove the specified scroll listener
     *
     * @param scrollListener The scroll listener.
     */
    public void removeOnScrollListener(OnScrollListener scrollListener) {
        throwIfNotOnMainThread();

        compositeScrollListener.removeListener(scrollListener);
    }

    /**
     * Adds the listener to the existing ones instead of replacing them.
     *
     * @param scrollListener The scroll listener.
     * @see #addOnScrollListener(android.widget.AbsListView.OnScrollListener)
     * @see #removeOnScrollListener(android.widget.AbsListView.OnScrollListener)
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Never replaces anything: the call is routed to the composite, so AbsListView keeps the
        // composite listener installed in the constructor.
        addOnScrollListener(scrollListener);
    }

    private void throwIfNotOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the main thread.");
        }
    }

    /**
     * Compares listeners by identity (==), not equals, both when checking for duplicates and when
     * removing.
     */
    private class CompositeScrollListener implements OnScrollListener {
        private final List<OnScrollListener> listeners = new ArrayList<>();

        public void addListener(OnScrollListener scrollListener) {
            if (scrollListener == null) {
                return;
            }

            // Prevent from adding the same listener multiple times.
            for (OnScrollListener listener : listeners) {
                if (scrollListener == listener) {
                    return;
                }
            }

            listeners.add(scrollListener);
        }

        public void removeListener(OnScrollListener scrollListener) {
            if (scrollListener == null) {
                return;
            }

            for (OnScrollListener listener : listeners) {
                if (scrollListener == listener) {
                    // Leaving the loop right after the remove keeps the iterator from being
                    // advanced over the modified list.
                    listeners.remove(listener);
                    break;
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Defend against undefined behavior caused by adding or removing from listeners
            // during dispatch events
            List<OnScrollListener> listenersCopy = new ArrayList<>(listeners);
            for (OnScrollListener scrollListener : listenersCopy) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Defend against undefined behavior caused by adding or removing from listeners
            // during dispatch events
            List<OnScrollListener> listenersCopy = new ArrayList<>(listeners);
            for (OnScrollListener scrollListener : listenersCopy) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the default true, events go straight to the normal dispatch; otherwise the parent's
        // interception is adjusted first.
        if (!isExpandableSole) {
            dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchTouch(MotionEvent ev) {
        int action = ev.getAction();

        // x holds the previous event's Y, not an X coordinate; touchLastY is updated at once for
        // the next event.
        float x = touchLastY;
        touchLastY = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Lets the parent intercept when the list is at its first item and the finger
                // moves down, or at its last item and the finger moves up. For example, with the
                // first visible position 0, a previous Y of 400 and a current Y of 420, the
                // difference is 20 > 0, so the parent may take the drag.
                if ((getFirstVisiblePosition() == 0 && ev.getY() - x > 0) ||
                        (getLastVisiblePosition() == getCount() - 1 && ev.getY() - x < 0)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Distances are summed as absolute values from ACTION_DOWN. For example, moves of (dx 10,
        // dy 4) then (dx 6, dy 8) give xDistance 16 and yDistance 12, so the list declines to
        // intercept and leaves the mostly horizontal gesture to its children.
        if (!isExpandableSole) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    yDistance = xDistance = 0f;
                    xLast = ev.getX();
                    yLast = ev.getY();
                    break;
                // There is no break here, so when vertical motion is at least as large, control
                // falls out of the switch to the normal interception logic.
                case MotionEvent.ACTION_MOVE:

                    final float curX = ev.getX();
                    final float curY = ev.getY();
                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);
                    xLast = curX;
                    yLast = curY;
                    if (xDistance > yDistance) {
                        return false;
                    }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Passing false turns on the custom touch handling in dispatchTouchEvent and
     * onInterceptTouchEvent; true turns it off.
     */
    public void setExpandableSole(boolean single) {
        isExpandableSole = single;
    }
}
