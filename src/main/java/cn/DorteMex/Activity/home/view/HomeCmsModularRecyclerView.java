/*
 * RecyclerView for the modular home feed that tracks its own vertical scroll offset and uses it to
 * drive a title view and a sticky banner. Its scroll listener adds each dy to mScrollY, resets it
 * to 0 at the top, and switches showTuHuView once per top/non-top change. It also sets the title's
 * child alpha, passes offsets of 10 or more to an IgetOneInt, and posts CheckedPosition events
 * when the offset crosses height_1_5. Dragging turns the title's rolling control off at once, and
 * idling turns it back on after two seconds through TimerHandler. Finger-up and idle snap short
 * offsets to 0 or to releaseHeight.
 */
package cn.DorteMex.Activity.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CheckedPosition;

import cn.DorteMex.Activity.home.cms.view.HomeCmsView;
import cn.DorteMex.perf.frame.ScrollFrameListener;
import cn.DorteMex.util.AppState;
import cn.dortemex.kf.R;

import java.lang.ref.WeakReference;

import app.util.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;

import app.home2.HomeCmsCache;

import org.greenrobot.eventbus.EventBus;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomeCmsModularRecyclerView extends RecyclerView {

    /**
     * Message codes for TimerHandler: FLAG_SHOW_ICON turns the title's rolling control on, and
     * FLAG_HIDE_ICON turns it off and cancels any pending show.
     */
    private static final int FLAG_SHOW_ICON = 0;//显示titleView
    private static final int FLAG_HIDE_ICON = 1;//隐藏titleView
    private UserScrollDragListener onUserScrollDragListener;
    /**
     * Snap range: 64 dp in pixels, for example 192 px at density 3; offsets strictly between 0 and
     * this value are settled by releaseView.
     */
    public final int releaseHeight;// 最大释放高度
    private HomeCmsView home_title;
    /**
     * Remembers which showTuHuView state was last applied, so the title is switched only on a
     * change; it starts true, so the first scroll that ends at the top calls showTuHuView(true).
     */
    private boolean isFalseTuHuView = true;
    /**
     * A running sum of dy from onScrolled, not a measured position, so it is set back to 0
     * whenever the list reaches the top and in scrollHomeToTop.
     */
    private int mScrollY = 0;
    private IgetOneInt mIgetOneInt;
    private TimerHandler timerHandler;
    private View home_stick_banner_view;
    /**
     * Threshold for the sticky banner and the CheckedPosition posts: 1.5 times
     * AppState.lastVersionCode, truncated to int.
     */
    private final int height_1_5 = (int) (AppState.lastVersionCode * 1.5f);
    private final int height_0_5 = (int) (AppState.lastVersionCode * 0.5f);
    /**
     * Edge flag for CheckedPosition. It starts false, so the first scroll below height_1_5 posts
     * CheckedPosition(0, false) and sets it true. Reaching height_1_5 or more posts (0, true) and
     * sets it false, giving one post per crossing.
     */
    public boolean showScrollTopIcon;

    /**
     * Reports the sticky banner's exposure each time showHideStick makes the banner visible.
     */
    public ItemExposeHomeOneTimeTracker exposeTimeTrackBinder = new ItemExposeHomeOneTimeTracker();
    private final String TAG = "HomeCmsRV";

    public HomeCmsModularRecyclerView(Context context) {
        super(context);
        releaseHeight = ScreenUtils.dp2px(getContext(), 64);
        showScrollTopIcon = false;
        initData();
    }

    public HomeCmsModularRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        releaseHeight = ScreenUtils.dp2px(getContext(), 64);
        showScrollTopIcon = false;
        initData();
    }

    public HomeCmsModularRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        releaseHeight = ScreenUtils.dp2px(getContext(), 64);
        showScrollTopIcon = false;
        initData();
    }

    public void setIgetOneInt(IgetOneInt mIgetOneInt) {
        this.mIgetOneInt = mIgetOneInt;
    }

    /**
     * Must be called before the list scrolls or is released. The scroll listener, releaseView,
     * scrollHomeToTop and hideStickRecommendBackTop use these views without null checks; only
     * showHideStick tolerates a null banner.
     */
    public void setView(HomeCmsView home_title, View home_stick_banner_view) {
        this.home_title = home_title;
        this.home_stick_banner_view = home_stick_banner_view;
    }

    /**
     * Requires the view's context to be an Activity, because the handler is built from a cast of
     * getContext(); the handler uses the looper of the thread that creates the view.
     */
    private void initData() {
        //创建主线程handler
        timerHandler = new TimerHandler((Activity) this.getContext());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The sticky banner is re-evaluated on each scroll-state change, not on each
                // scrolled pixel.
                showHideStick();
                switch (newState) {
                    // On idle, the rolling control comes back after 2000 ms unless a new drag
                    // sends FLAG_HIDE_ICON first and removes that pending message; then any offset
                    // inside the snap range is settled.
                    case SCROLL_STATE_IDLE:
                        ScrollFrameListener.resetTracking();
                        //直接使用timerHandler发送空message
                        timerHandler.sendEmptyMessageDelayed(FLAG_SHOW_ICON, 2000);
                        //滚动结束后处理回弹
                        releaseViewNow(HomeCmsModularRecyclerView.this);
                        break;
                    case SCROLL_STATE_DRAGGING:
                        ScrollFrameListener.beginDragTracking();
                        //发送隐藏icon的message
                        getTimerHandler(HomeCmsModularRecyclerView.this).sendEmptyMessage(FLAG_HIDE_ICON);
                        // The drag listener is optional and is notified once each time the state
                        // enters dragging.
                        if (getOnUserScrollDragListener(HomeCmsModularRecyclerView.this) != null) {
                            getOnUserScrollDragListener(HomeCmsModularRecyclerView.this).onUserScrollDrag();
                        }
                        break;
                    case SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: callbacks with dy 30, 40 and -20 leave mScrollY at 50, unless the list
                // reached the top, which forces it back to 0.
                setScrollY(HomeCmsModularRecyclerView.this, getScrollY(HomeCmsModularRecyclerView.this) + dy);
                //view已滚动到顶部
                if (isScrollTop()) {
                    // Resetting at the top removes drift from the summed deltas, so the alpha and
                    // thresholds below see exactly 0 there.
                    setScrollY(HomeCmsModularRecyclerView.this, 0);
                    if (isFalseTuHuView(HomeCmsModularRecyclerView.this)) {
                        //展示真正的途虎
                        getHomeTitle(HomeCmsModularRecyclerView.this).showTuHuView(true);
                        setFalseTuHuView(HomeCmsModularRecyclerView.this, false);
                    }
                } else {
                    //view未滚动到顶部
                    if (!isFalseTuHuView(HomeCmsModularRecyclerView.this)) {
                        //展示假的途虎
                        getHomeTitle(HomeCmsModularRecyclerView.this).showTuHuView(false);
                        setFalseTuHuView(HomeCmsModularRecyclerView.this, true);
                    }
                }
                //动态的改变顶部的渐变颜色
                getHomeTitle(HomeCmsModularRecyclerView.this).setChildAlpha(getScrollY(HomeCmsModularRecyclerView.this));
                // Offsets under 10, including 0 at the top, are not passed to the IgetOneInt.
                if (getScrollY(HomeCmsModularRecyclerView.this) >= 10) {//在滑动过程中实时触发
                    if (getScrollOffsetListener(HomeCmsModularRecyclerView.this) != null) {
                        getScrollOffsetListener(HomeCmsModularRecyclerView.this).getOneInt(getScrollY(HomeCmsModularRecyclerView.this));
                    }
                }
                //滚动距离达到1.5倍高度时切换回到顶部按钮状态
                if (needShowScrollTopIcon()) {
                    if (showScrollTopIcon) {
                        EventBus.getDefault().post(new CheckedPosition(0, true));
                        showScrollTopIcon = false;
                    }
                } else {
                    if (!showScrollTopIcon) {
                        EventBus.getDefault().post(new CheckedPosition(0, false));
                        showScrollTopIcon = true;
                    }
                }
            }
        });
    }

    /**
     * 是否滚动到底部
     *
     * @return boolean
     */
    private boolean isScrollEnd() {
        // 垂直方向不能再向下滚动,即到底部
        return !canScrollVertically(1);
    }

    /**
     * Posted so it runs after the current touch or scroll-state dispatch. Example with
     * releaseHeight 192: mScrollY 80 is at most 96, so the list scrolls back by 80, or, if it is
     * already at the top, mScrollY and the title alpha are set to 0. mScrollY 150 is above 96, so
     * it scrolls forward 42 to reach 192. Offsets of 0 or less, or of 192 or more, are left alone.
     */
    private void releaseView() {
        post(() -> {
            if (releaseHeight > 0 && mScrollY > 0 && mScrollY < releaseHeight) {
                canScrollVertically(-1);
                if (mScrollY <= releaseHeight / 2f) {
                    if (isScrollTop()) {
                        mScrollY = 0;
                        home_title.setChildAlpha(0);
                    } else {
                        smoothScrollBy(0, -mScrollY);
                    }
                } else {
                    smoothScrollBy(0, releaseHeight - mScrollY);
                }
            }
        });
    }

    public void hideStickRecommendBackTop() {
        home_stick_banner_view.setVisibility(GONE);
    }

    /**
     * True when the list cannot scroll any further toward its start.
     */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

    /**
     * 滚动距离是否达到1.5倍高度
     *
     * @return boolean
     */
    public boolean needShowScrollTopIcon() {
        return mScrollY >= height_1_5;
    }

    public void setOnUserScrollDragListener(UserScrollDragListener onUserScrollDragListener) {
        this.onUserScrollDragListener = onUserScrollDragListener;
    }

    /**
     * 滚动距离达到1.5倍高度时展示吸顶banner,否则隐藏
     */
    public void showHideStick() {
        // The banner is handled only once a default tag has been set on it; until then this
        // returns without touching visibility.
        if (home_stick_banner_view == null || home_stick_banner_view.getTag() == null) {
            return;
        }
        if (mScrollY >= height_1_5) {
            if (home_stick_banner_view.getVisibility() != VISIBLE) {
                // Exposure is reported only on the change to visible, not on every call while the
                // banner stays visible.
                home_stick_banner_view.setVisibility(VISIBLE);
                // add exposure feature
                try {
                    // The CMS values come from keyed view tags; a ClassCastException or
                    // NullPointerException here is swallowed, leaving the banner visible but
                    // unreported.
                    String csmUri = (String) home_stick_banner_view.getTag(R.id.cms_uri);
                    String csmLink = (String) home_stick_banner_view.getTag(R.id.cms_link);
                    String requestId = (String) home_stick_banner_view.getTag(R.id.cms_request_id);
                    String cmsPageInstanceId = (String) home_stick_banner_view.getTag(R.id.cms_pageInstance_id);
                    String trackId = (String) home_stick_banner_view.getTag(R.id.cms_track_id);
                    exposeTimeTrackBinder.shenceHomeListOne(csmUri, csmLink, requestId, cmsPageInstanceId, trackId, HomeCmsCache.getCacheKey(), HomeCmsCache.exposeSource, ItemExposeHomeOneTimeTracker.exposeHomeStyle);
                } catch (NullPointerException | ClassCastException e) {

                }
            }
        } else if (home_stick_banner_view.getVisibility() != GONE) {
            home_stick_banner_view.setVisibility(GONE);
        }
    }

    /**
     * 手指抬起(ACTION_UP)时执行回弹处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP adds work, and every event still reaches the superclass, so normal touch
        // handling and flinging continue.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                releaseView();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void scrollHomeToTop() {
        if (getLayoutManager() != null) {
            getLayoutManager().scrollToPosition(0);
            // scrollToPosition jumps without reporting the distance as dy, so the offset, title
            // alpha and banner are reset by hand; nothing happens when there is no layout manager.
            mScrollY = 0;
            home_title.setChildAlpha(0);
            hideStickRecommendBackTop();
        }
    }

    /**
     * Static accessors used by the anonymous scroll listener to read and write this view's fields.
     */
    public static HomeCmsView getHomeTitle(HomeCmsModularRecyclerView view) {
        return view.home_title;
    }

    public static boolean isFalseTuHuView(HomeCmsModularRecyclerView view) {
        return view.isFalseTuHuView;
    }

    public static IgetOneInt getScrollOffsetListener(HomeCmsModularRecyclerView view) {
        return view.mIgetOneInt;
    }

    public static int getScrollY(HomeCmsModularRecyclerView view) {
        return view.mScrollY;
    }

    public static UserScrollDragListener getOnUserScrollDragListener(HomeCmsModularRecyclerView view) {
        return view.onUserScrollDragListener;
    }

    public static TimerHandler getTimerHandler(HomeCmsModularRecyclerView view) {
        return view.timerHandler;
    }

    public static void setFalseTuHuView(HomeCmsModularRecyclerView view, boolean isFalseTuHuView) {
        view.isFalseTuHuView = isFalseTuHuView;
    }

    public static void setScrollY(HomeCmsModularRecyclerView view, int mScrollY) {
        view.mScrollY = mScrollY;
    }

    public static void releaseViewNow(HomeCmsModularRecyclerView view) {
        view.releaseView();
    }

    /**
     * Holds the Activity weakly and drops every message once it is gone; each message acts on the
     * enclosing view's title.
     */
    public class TimerHandler extends Handler {
        public WeakReference activityRef;

        public TimerHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case FLAG_SHOW_ICON:
                    if (getHomeTitle(HomeCmsModularRecyclerView.this) != null) {
                        getHomeTitle(HomeCmsModularRecyclerView.this).setRollingControl(true);
                    }
                    break;
                case FLAG_HIDE_ICON:
                    getTimerHandler(HomeCmsModularRecyclerView.this).removeMessages(FLAG_SHOW_ICON);
                    if (getHomeTitle(HomeCmsModularRecyclerView.this) != null) {
                        getHomeTitle(HomeCmsModularRecyclerView.this).setRollingControl(false);
                    }
                    break;
            }
        }
    }

    /**
     * Called from the scroll listener each time the user starts dragging.
     */
    public interface UserScrollDragListener {
        void onUserScrollDrag();
    }
}
