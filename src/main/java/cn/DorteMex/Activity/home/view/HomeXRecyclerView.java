/*
 * A RecyclerView for the home feed that registers a HomeScrollListener on itself in every
 * constructor and keeps its scroll state (scrollY, distance thresholds, target position, hidden
 * and scrolling flags) in package-visible fields. Callers must call bindViews before hideTip,
 * setTipVisible or any method that calls hideTip, because those methods use the tip views and
 * banner controller that bindViews stores. The scrolling helpers either jump (scrollToTop) or go
 * through smoothScrollToItem, which chooses between scrolling to an adapter position and scrolling
 * by a pixel offset. getScrolledDistance estimates the vertical offset from the first visible
 * item.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.module.banner.HomeBannerController;
import cn.DorteMex.Activity.home.adapter.HomeAdapter;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ScreenUtil2;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomeXRecyclerView extends RecyclerView {
    private Context context;
    private final String TAG = HomeXRecyclerView.class.getSimpleName();
    ItemExposeHomeOneTimeTracker exposeTracker = new ItemExposeHomeOneTimeTracker();
    HomeAdapter homeAdapter;
    boolean loading;
    HomeBannerController bannerController;
    boolean enabled = true;
    HomeTitleView titleView;
    int scrollY = 0;
    int pendingPosition = 0;
    /**
     * Thresholds of 1.5 and 2 screen heights, read from ScreenUtil.screenHeight when the view is
     * constructed; a 2000 px screen gives 3000 and 4000. resetScrollState computes them again,
     * which picks up a screen height set after construction.
     */
    int nearThreshold = (int) (1.5f * ScreenUtil.screenHeight);
    int farThreshold = (int) (2f * ScreenUtil.screenHeight);
    boolean hidden = false;
    boolean scrolling = false;
    View tipView;
    private RelativeLayout tipLayout;
    /**
     * -1 means no target, and scrollToPreviousItem does nothing while it holds.
     */
    int targetPosition = -1; // 目标位置
    HomeXRecyclerView.ScrollCallback scrollCallback;

    public HomeXRecyclerView(Context context) {
        super(context, null);
        setContext(context);
    }

    public HomeXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.recyclerViewStyle);
        setContext(context);
    }

    public HomeXRecyclerView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        setContext(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Requires a LinearLayoutManager to be attached; any other manager fails the cast.
     */
    private int getFirstVisiblePosition() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Casting a null manager is legal, so the null check after it still works and returns 0 when
     * no manager is set.
     */
    final int getLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        return layoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : 0;
    }

    /**
     * Direction 1 asks about scrolling down, so true means the list cannot move any further toward
     * its end.
     */
    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Direction -1 asks about scrolling up, so true means the list is at its start or cannot
     * scroll at all.
     */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    public void resetScrollState(){
        scrollY = 0;
        nearThreshold = (int) (1.5f * ScreenUtil.screenHeight);
        farThreshold = (int) (2.0f * ScreenUtil.screenHeight);
    }
    /**
     * Jumps without animation; scrollY and the tip are reset only when a layout manager exists.
     */
    public void scrollToTop() {
        if (getLayoutManager() != null){
            getLayoutManager().scrollToPosition(0);
            scrollY = 0;
            hideTip();
        }
    }
    /**
     * Scrolls to the item just before the target; for example, targetPosition 5 goes to position
     * 4.
     */
    public void scrollToPreviousItem() {
        if (targetPosition!=-1){
            int position = targetPosition - 1;
            smoothScrollToItem(this,position);
        }
    }

    public void resetToFirst() {
        smoothScrollToItem(this,0);
        hideTip();
    }

    /**
     * Hides both the tip view and its layout, and tells the banner controller the tip is no longer
     * showing.
     */
    public void hideTip() {
        bannerController.setShowing(false);
        tipView.setVisibility(GONE);
        tipLayout.setVisibility(GONE);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }
    /**
     * 计算当前滚动条距离顶部的滚动值
     *
     * @return The number of pixels of the vertical scroll
     */
    public int getScrolledDistance() {
        // Assumes every item above has the first visible item's height: position 3, height 200 and
        // top -50 give 3*200 - (-50) = 650. When that item's view is not found the position itself
        // is returned, and 0 when there is no layout manager.
        int scrollDistance = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            // 首个可见项的视图不存在时返回其位置
            scrollDistance = position;
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if (firstVisibleChildView != null) {
                int itemHeight = firstVisibleChildView.getHeight();
                scrollDistance = position * itemHeight - firstVisibleChildView.getTop();
            }
        }
        return scrollDistance;
    }
    /**
     * Only stores references; until this runs, the tip methods have nothing to act on.
     */
    public void bindViews(HomeTitleView titleView, View tipView, HomeBannerController bannerController, HomeAdapter homeAdapter, RelativeLayout tipLayout){
        this.titleView = titleView;
        this.tipView = tipView;
        this.bannerController = bannerController;
        this.homeAdapter = homeAdapter;
        this.tipLayout = tipLayout;
    }

    /**
     * Returns early when the layout already has the requested visibility; only tipLayout changes
     * here, unlike in hideTip.
     */
    public void setTipVisible(boolean visible) {
        if (tipLayout.getVisibility() == (visible ? VISIBLE : GONE))
            return;
        if (visible) {
            tipLayout.setVisibility(VISIBLE);
        } else {
            tipLayout.setVisibility(GONE);
        }
    }

    private void setContext(Context context) {
        this.context = context;
        // Each constructor runs this once, so every instance registers exactly one
        // HomeScrollListener.
        addOnScrollListener(new HomeScrollListener(this));
    }
    // 自定义平滑滚动方法
    private void smoothScrollToItem(RecyclerView recyclerView, int targetPosition) {
        // 获取第一个可见项和最后一个可见项的位置
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // These are the positions of the first and last attached children, which may be only
        // partly on screen.
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Targets outside the attached range use smoothScrollToPosition; targets inside it are
        // scrolled by a pixel offset so they land a fixed distance below the top.
        if (targetPosition < firstVisibleItemPosition) {
            // 目标项在当前屏幕上方
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisibleItemPosition) {
            // 目标项在当前屏幕可见范围内
            int movePosition = targetPosition - firstVisibleItemPosition;

            // Children are attached in layout order, so the target's child index is its distance
            // from the first child's position.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                // 计算目标项顶部相对于屏幕顶部的偏移量
                int top = recyclerView.getChildAt(movePosition).getTop();
                // screenWidth*5/36 is integer division done before multiplying by 2.2: a 1080 px
                // width gives 5400/36 = 150, times 2.2 = 330, so an item whose top is at 800
                // scrolls by 470 and stops 330 px below the list top.
                int offset = (int) ( top - (ScreenUtil2.getScreenWidth(TuHuApplication.getInstance()) *5/36 *2.2));
                recyclerView.smoothScrollBy(0, offset);
            }
        } else {
            // 目标项在当前屏幕下方
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }
    public interface ScrollCallback {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Set by callers and read by scrollToPreviousItem.
     */
    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }
}
