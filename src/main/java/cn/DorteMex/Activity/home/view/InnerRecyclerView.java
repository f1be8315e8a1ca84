/*
 * A RecyclerView meant to sit inside a scrolling parent and pass leftover fling motion to it
 * through a NeedInterceptListener. fling records the velocity of flings toward the top and sets
 * pendingFling. The scroll listener added in init then restarts totalDy at the fling's first
 * scroll step and sums the distance actually travelled. When scrolling goes idle, settleFling
 * compares that distance with FlingHelper's predicted one and sends any surplus to the listener as
 * a velocity. setupLoadMore separately adds paging that asks the data loader for more items once
 * the last item is visible at rest.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.util.FlingHelper;
import cn.DorteMex.view.NeedInterceptListener;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.recyclerview.NoAlphaItemAnimator;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * 自定义InnerRecyclerView 解决滑动嵌套问题
 */

public class InnerRecyclerView extends RecyclerView {

    private final String TAG = "InnerRecyclerView";

    /**
     * Y of the previous touch event; 0 means no previous position is known.
     */
    private float lastTouchY = 0;

    private NeedInterceptListener interceptListener;

    private FlingHelper flingHelper;

    /**
     * totalDy 上滑为正，表示竖直向上滑的距离。 也可以是负值，表示竖直向下滑动的距离
     */
    private double totalDy = 0;

    /**
     * Velocity of the last accepted fling toward the top (negative or 0), or 0 when there is
     * nothing to hand off.
     */
    private int flingVelocityY = 0;

    /**
     * Set by fling so the next onScrolled restarts totalDy, making it count only the fling's
     * travel.
     */
    private boolean pendingFling = false;

    /**
     * 按下时清零惯性速度并停止滚动，移动时重置上次触摸位置
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Zeroing the velocity before stopScroll matters: stopping an active fling reports the
            // idle state, and settleFling then finds no velocity and hands nothing to the parent.
            case MotionEvent.ACTION_DOWN:
                flingVelocityY = 0;
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                lastTouchY = 0;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean fling = super.fling(velocityX, velocityY);
        String flingLog = "InnerRecyclerView fling: " + fling + " velY: " + velocityY;
        // Only accepted flings with velocityY at most 0, that is toward the top of the list, are
        // kept for hand-off; any other result clears the stored velocity.
        if (fling && velocityY <= 0) {
            pendingFling = true;
            flingVelocityY = velocityY;
        } else {
            flingVelocityY = 0;
        }
        String velocityLog = "InnerRecyclerView fling: " + fling + " velocityY: " + flingVelocityY;
        return fling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With no previous position, the current Y seeds lastTouchY.
        if (lastTouchY == 0) {
            lastTouchY = e.getY();
        }

        // When the list is already at the top and a listener is set, the finger movement is also
        // applied with scrollBy; dy is the previous Y minus the current Y, so it is positive when
        // the finger moves up.
        if (this.isAtTop() && interceptListener != null) {
            float dy = lastTouchY - e.getY();
            if (dy != 0) {
                scrollBy(0, (int) dy);
            }
        }
        lastTouchY = e.getY();
        return super.onTouchEvent(e);
    }

    /**
     * 惯性结束时， 修正Child滑动的距离，将多滑动的距离Fling给父View
     */
    private void settleFling() {
        if (isAtTop() && flingVelocityY != 0) {
            double splineFlingDistance = flingHelper.getFlingDistance(flingVelocityY);
            String settleLog = "InnerRecyclerView velocityY: " + flingVelocityY
                    + " splineFlingDistance: " + splineFlingDistance
                    + " totalDy: " + totalDy;
            // Example: a predicted fling distance of 1500 px with a totalDy of -600 leaves 900 px,
            // which FlingHelper turns back into a velocity for the parent.
            if (splineFlingDistance > Math.abs(totalDy)) {
                int vel = flingHelper.getFlingVelocity(splineFlingDistance - Math.abs(totalDy));
                scrollParent(vel);
            }
        }
        // Both values are reset on every idle, so a later idle cannot reuse a finished fling.
        totalDy = 0;
        flingVelocityY = 0;
    }

    /**
     * 判断是否滑动到顶部
     */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    /**
     * 判断是否滑动到底部
     */
    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public InnerRecyclerView(Context context) {
        this(context, null);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        flingHelper = new FlingHelper(context);
        // Each scroll step adds to totalDy, and reaching idle triggers settleFling.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    settleFling();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,
                                   int dx, int dy) {
                if (pendingFling) {
                    totalDy = 0;
                    pendingFling = false;
                }
                totalDy += dy;
            }
        });
    }

    public void setInterceptListener(NeedInterceptListener listener) {
        this.interceptListener = listener;
    }

    /**
     * Set by setupLoadMore and read by its scroll listener to find the last visible position.
     */
    private LinearLayoutManager layoutManager;

    public void setupLoadMore(VirtualLayoutManager layoutManager,
                              Adapter adapter,
                              FootAdapter footAdapter,
                              DataLoaderInterface dataLoader) {
        // Without a footer adapter, neither the load-more listener nor the item animator is
        // installed.
        if (footAdapter == null) return;
        this.layoutManager = layoutManager;
        setItemAnimator(new NoAlphaItemAnimator());/*解决更新recyclerView时闪烁*/
        addOnScrollListener(new OnScrollListener() {
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int itemCount = adapter.getItemCount();
                // Loads more when at rest with the last item visible and more than one item: with
                // 20 items, a last visible position of 19 gives 19 + 1 >= 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 >= itemCount
                        && adapter.getItemCount() > 1) {
                    // Skipped when the footer reports type 51; otherwise the footer is set to type
                    // 34 before onLoadMore is called.
                    if (dataLoader != null && footAdapter.getType() != 51) {
                        footAdapter.setFootType(34);
                        dataLoader.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = InnerRecyclerView.this.layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Hands a vertical value to the listener's onMove; without a listener, the fling surplus is
     * dropped.
     */
    private void scrollParent(int dy) {
        if (interceptListener != null) {
            interceptListener.onMove(0, dy);
        }
    }
}
