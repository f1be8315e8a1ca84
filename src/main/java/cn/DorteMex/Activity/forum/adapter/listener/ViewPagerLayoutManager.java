/*
 * Turns a RecyclerView into a one-page-at-a-time pager and reports page events to an
 * OnViewPagerListener. A PagerSnapHelper, bound when the RecyclerView attaches to a window,
 * settles each scroll on a single child. The two scroll overrides record the latest scroll delta
 * so the child-detach callback can tell which way a page left, and onScrollStateChanged reports
 * the settled page once scrolling goes idle. One flag switches scrolling off on both axes.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = "ViewPagerLayoutManager";

    private PagerSnapHelper snapHelper;
    /**
     * Last dx or dy passed to a scroll call; only its sign is read, by the child-detach callback,
     * where zero or positive counts as forward.
     */
    private int scrollDistance;
    /**
     * When false, both canScroll checks return false, so the RecyclerView ignores drags and flings
     * on either axis until the flag is set back to true.
     */
    private boolean scrollEnabled = true;
    private OnViewPagerListener pageListener;
    private RecyclerView recyclerView;

    /**
     * Layout is never reversed, so adapter positions grow in the scroll direction.
     */
    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is bound on each window attach. The child listener is removed before it
        // is added, so repeated attaches keep a single registration.
        snapHelper.attachToRecyclerView(view);

        recyclerView = view;
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // With no children to snap to, findSnapView returns null and no page is reported.
                View view = snapHelper.findSnapView(this);
                if (view == null) {
                    return;
                }
                int position = getPosition(view);
                // Exactly one child means the snap settled with no neighbour partly on screen; the
                // second argument is true on the last adapter item, e.g. position 4 of 5 items.
                if (pageListener != null && getChildCount() == 1) {
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating, so it holds the requested delta, not the distance actually
        // consumed that super returns.
        this.scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires only when the newly attached view leaves a single child in the layout, not
            // while a neighbour scrolls in beside the current page.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onPageRefresh();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Direction comes from the last recorded scroll delta: zero or positive reports true
            // and negative reports false, each with the adapter position of the view that is
            // leaving the window.
            if (scrollDistance >= 0) {
                if (pageListener != null) {
                    pageListener.onPageStateChanged(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageStateChanged(false, getPosition(view));
                }
            }
        }
    };

}
