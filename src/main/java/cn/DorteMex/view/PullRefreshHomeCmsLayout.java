/*
 * Wraps one content child and a HomeRefreshHeader so the user can pull the content down, either to
 * start a refresh or, when a cached CMS item supplies an ad image, to reveal that image and act on
 * it. Touches are intercepted only while the content cannot scroll up. onTouchEvent then turns
 * finger travel into an offset that moveContent applies to both header and content, and on release
 * it chooses a refresh, the OfficeWorkListener, or an animated return. ShowAnimation moves content
 * toward headerHeight and ResetAnimation moves it back to 0, each starting from the
 * animStartOffset/animStartPercent snapshot taken just before it runs. headerHeight, the durations
 * and the static dragMultiplier are set by setupHeader and by the ad bitmap callback, so they
 * change once the image loads or fails.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;

import cn.dortemex.baseutility.util.JsonUtil;
import app.core.support.AppContextHolder;
import app.home.cache.CacheManager;
import logging.ErrorLogger;
import app.albedor.PageTracker;

import com.alibaba.fastjson.JSONObject;
import com.core.android.CoreApplication;

/**
 * 头部下拉刷新控件
 */

public class PullRefreshHomeCmsLayout extends ViewGroup {

    private static final float FULL_PERCENT = 1f;   //头部百分比设定
    private static final int HEADER_HEIGHT_DP = 85;//刷新头部高度dp
    /**
     * Static, so every instance shares the same value; setupHeader writes 0.5 with an ad and 0.8
     * without, and onTouchEvent multiplies raw finger travel by it.
     */
    public static float dragMultiplier = 0.5f;      //拖动阻尼系数
    private long showDuration;                      //显示动画执行时间
    private long hideDuration;                      //隐藏动画执行时间
    /**
     * Used only in the constructor, multiplied by animStartPercent, which is still its default 0
     * there, so both durations start at 0 until setupHeader or the bitmap callback sets them.
     */
    public static int offsetScale = 100;
    private final long adDuration = 2000;           //广告显示时长
    private final long hideDelay = 500;             //广告结束动画执行时间
    private final long showDelay = 400;           //无广告时显示动画执行时间
    private final long resetDelay = 200;            //无广告时隐藏动画执行时间
    /**
     * Set by onTouchEvent as overScrollTop / headerHeight, so it exceeds 1 when pulled past the
     * header; both animations also overwrite it on each frame.
     */
    private float percent;                          //头部百分比
    /**
     * Snapshot taken together with animStartOffset just before an animation starts, so each
     * animation continues from wherever the drag or the previous animation left off.
     */
    private float animStartPercent;                 //百分比动画开始状态
    private HomeRefreshHeader header = null;        //下拉头
    protected RefreshListener refreshListener;      //刷新监听器
    //视图变化部分
    private int animStartOffset;                                        //动画开始起始偏移量
    private final static int INVALID_POINTER_ID = -1;                   //无效的点
    private int activePointerId;                                        //当前手指ID
    private float initialDownY;                                         //初始落点Y坐标
    private View content;                                               //中央内容View
    /**
     * Caps the drag percent in onTouchEvent; it stays 1 on the ad path and is recomputed by
     * setupHeader on the no-ad path.
     */
    private float maxPullDistance = 1f;                                 //拖动百分比上限
    /**
     * Kept equal to content.getTop() by moveContent and the animations; onLayout adds it to the
     * content's top so a relayout keeps the pulled position.
     */
    private int contentOffsetTop;                                       //Child View 偏移量
    private int childPaddingBottom;                                     //子View初始内边距
    private int childPaddingLeft;
    private int childPaddingRight;
    private int childPaddingTop;
    protected RefreshEndListener refreshEndListener;
    protected RefreshEndListener simpleEndListener;
    /**
     * Read by startRefreshAnimation: when true and a RefreshListener is set, onRefresh is called;
     * when false, the end callbacks fire at once.
     */
    protected boolean notifyOnRefresh;              //是否通知刷新
    protected boolean refreshing;                   //当前刷新是否被激活
    private boolean isBeingDragged;                 //是否正在拖动
    private final int touchSlop;                    //最小滑动判定距离

    private boolean canShowAd = true;                                   //是否能显示广告
    protected AdShowListener adShowListener;                            //滑动开始时通知上层广告监听
    protected OfficeWorkListener officeWorkListener;                            //松手超过头部高度时通知上层活动监听

    /**
     * Attached only to ResetAnimation in animateToStart, so only the end of a return-to-rest
     * animation finishes the refresh cycle and hides the header.
     */
    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            HomeRefreshHeader.logI("animateOffsetToStartPosition onAnimationStart");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            stopRefreshCallbacks();             //流程结束
            // Read back after the reset so the next drag or animation computes its offset from the
            // content's actual top.
            contentOffsetTop = content.getTop();   //记录当前top
            if (header != null)
                header.setVisibility(GONE);     //隐藏头部
        }
    };
    /**
     * When false, animateToStart hands stopAction to the header instead of animating; when true,
     * it runs ResetAnimation and moveContent reports negated tops. onTouchEvent clears it on every
     * dragged event.
     */
    private boolean animateBack = false;
    /**
     * Only the latest ResetAnimation; clearAnimationListener and animateToStart use it to stop an
     * older reset from finishing the cycle.
     */
    private Animation currentAnimation;
    protected String uri;
    protected String link;
    protected String trackId;
    /**
     * Set true in the constructor when the cached item has an ad URL, and cleared again if the
     * image fails to load or resetAd is called.
     */
    public boolean hasAd = false;
    /**
     * The 85dp value is replaced by setupHeader on the no-ad path or by the scaled bitmap height.
     * It serves as the ShowAnimation target and as the release threshold for a refresh.
     */
    private int headerHeight = 0;            //刷新头部高度
    private Interpolator interpolator;              //插值器

    /**
     * The zeroed headerHeight does not survive, because setupHeader now takes its no-ad branch and
     * recomputes it from the screen width; header must already exist here.
     */
    public void resetAd() {
        this.hasAd = false;
        headerHeight = 0;
        header.setAdBitmap(null);
        setupHeader();
    }

    /**
     * Method reference to hideHeaderAnimated, passed to header.isStartStop when animateToStart
     * runs with animateBack false.
     */
    private final HeaderCallbacks.StopCallback stopAction = this::hideHeaderAnimated;

    /**
     * Posted by scheduleAutoHide; ends the refresh with notify true and then reports the
     * cancellation to the RefreshListener.
     */
    private Runnable hideRunnable = () -> cancelRefresh();

    /**
     * The no-argument Handler binds to the looper of the constructing thread; after
     * onDetachedFromWindow sets it to null, every posting and removal here is skipped.
     */
    private Handler handler = new Handler();

    /**
     * setRefreshingState(false, true) runs animateToStart, so whether the header animates back
     * depends on animateBack at that moment.
     */
    private void cancelRefresh() {
        setRefreshingState(false, true);
        if (refreshListener != null)
            refreshListener.onRefreshCancel();
    }

    private void hideHeaderAnimated() {
        if (header != null) {
            animateBack = true;
            animateToStart();
        }
    }

    /**
     * Clears refreshing directly rather than through setRefreshingState, so no RefreshListener
     * call is made; the end listeners still fire when the ResetAnimation ends.
     */
    private void resetRefreshState() {
        refreshing = false;
        animateBack = true;
        animateToStart();
    }

    public void cancelAutoHide() {
        if (handler != null && hideRunnable != null)
            handler.removeCallbacks(hideRunnable);
    }

    /**
     * Removing before posting keeps at most one pending auto-hide, so the 3000 ms timeout restarts
     * from the latest call.
     */
    public void scheduleAutoHide() {
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000);
        }
    }

    public PullRefreshHomeCmsLayout(Context context) {
        this(context, null);
    }

    public PullRefreshHomeCmsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // animStartPercent is still 0 here, so both durations become 0.
        setDurations(Math.abs((long) (offsetScale * this.animStartPercent)), Math.abs((long) (offsetScale * this.animStartPercent)));
        interpolator = new DecelerateInterpolator(FULL_PERCENT);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dpToPx(HEADER_HEIGHT_DP);
        // A non-empty LocalProspect1 on the parsed item is treated as the ad image URL; a null
        // parse result or an empty value takes the plain header path.
        CmsItemsInfo materialsBean = JsonUtil.parseObject(CacheManager.getCmsItemsJson(), CmsItemsInfo.class);

        if (header == null)
            header = new HomeRefreshHeader(getContext());
        if (materialsBean != null && !TextUtils.isEmpty(materialsBean.getItemMaterials().getLocalProspect1())) {
            String adUrl = materialsBean.getItemMaterials().getLocalProspect1();
            hasAd = true;
            uri = materialsBean.getUri();
            link = materialsBean.getItemMaterials().getLink();
            trackId = materialsBean.getLocalTrackId();
            // On this path setupHeader waits for the async load, so the header is not added as a
            // child until the load succeeds or fails.
            ImageLoader2.createForContext(context).setLowQualityMode(true).loadBitmapCallback(adUrl, new cn.DorteMex.ImageTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // Scales the bitmap height to screen width in integer math, e.g. height 540 on
                    // a 720px-wide screen gives 540 * 720 / 1080 = 360.
                    headerHeight = bitmap.getHeight() * AppState.screenWidth / 1080;
                    setDurations(adDuration, adDuration);
                    if (header != null)
                        header.setAdBitmap(bitmap);
                    setupHeader();

                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {
                    // Falls back to the no-ad setup, so plain pull-to-refresh still works with the
                    // loading view.
                    hasAd = false;
                    setupHeader();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                }
            });
        } else
            setupHeader();
        // ViewGroups skip drawing by default; this turns drawing back on for this layout.
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Lets callers re-read only the top padding, for example after the content's top padding
     * changes outside this class.
     */
    public void captureChildPaddingTop() {
        if (content != null) {
            childPaddingTop = content.getPaddingTop();
        }
    }

    private void setupHeader() {
        // Guards against adding the header twice, since both the constructor and the bitmap
        // callbacks can run setupHeader.
        if (header.getParent() == null)
            addView(this.header);
        if (hasAd) {
            dragMultiplier = 0.5f;
            header.setShowLoadingView(false);
        } else {
            dragMultiplier = 0.8f;
            // Integer math; e.g. screenWidth 1080 gives 114480 / 375 = 305.
            headerHeight = AppState.screenWidth * 106 / 375;
            // screenHeight * 474 is integer math before the float division; e.g. 1920 gives 910080
            // / 869 ≈ 1047.3, divided by headerHeight 305 ≈ 3.43.
            maxPullDistance = AppState.screenHeight * 474 / 869f / headerHeight;
            setDurations(showDelay, resetDelay);
            header.setShowLoadingView(true);
        }
        // The header stays hidden until a drag, showAd or a refresh makes it visible.
        header.setVisibility(GONE);
    }

    /**
     * Returns a new reference on each call, so a copy posted on release is not the hideRunnable
     * that cancelAutoHide removes.
     */
    private Runnable getHideRunnable() {
        return PullRefreshHomeCmsLayout.this::resetRefreshState;
    }

    public interface OfficeWorkListener {

        void onOfficeWork(String uri, String link, String trackId);
    }

    public interface AdShowListener {
        void onAdShow(String uri, String link, String trackId);
    }

    /**
     * 显示广告
     */
    public void showAd() {
        // canShowAd is cleared before the daily check, so each instance tries at most once, even
        // when the cap is already reached.
        if (hasAd && canShowAd) {
            canShowAd = false;
            String date = PreferenceUtil.getString(AppContextHolder.getContext(), "AdShowTime", "", PreferenceUtil.SP_KEY.TH_HOME_PREF);
            // Dates compare as yyyy-MM-dd strings; when the stored date differs from today, today
            // is saved and the count restarts at 0.
            String currentMillis = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            int showCount = PreferenceUtil.getInt(CoreApplication.getInstance(), "ADShowCount", 0,
                    PreferenceUtil.SP_KEY.TH_HOME_PREF);
            if (!TextUtils.equals(date, currentMillis)) {
                PreferenceUtil.putString(CoreApplication.getInstance(), "AdShowTime", currentMillis, PreferenceUtil.SP_KEY.TH_HOME_PREF);
                showCount = 0;
            }
            // With a stored count of 2 the ad shows and 3 is saved; at 3 it no longer shows until
            // the date changes.
            if (showCount < 3) {//同一个CMS位置广告每天最多展示3次
                if (adShowListener != null)
                    adShowListener.onAdShow(uri, link, trackId);
                ensureChild();
                //动画效果应该和正常动画时长不是同一个影响
                setDurations(adDuration, adDuration);
                // Starts from the current resting position and percent, so the show animation runs
                // from 0 toward headerHeight when the view is at rest.
                this.animStartOffset = this.contentOffsetTop;                //保持状态位置
                this.animStartPercent = percent;
                if (header != null) {
                    if (header.getVisibility() != VISIBLE)
                        header.setVisibility(VISIBLE);
                }
                // The true flag makes ShowAnimation call finishAdAnimation once percent reaches
                // FULL_PERCENT, so the ad retracts after showing.
                Animation animation = new ShowAnimation(true);

                animation.reset();
                animation.setDuration(showDuration);
                animation.setInterpolator(interpolator);
                if (header != null) {
                    header.clearAnimation();
                    header.startAnimation(animation);
                }
                contentOffsetTop = content.getTop();
                // Bottom padding equals the ad height while it shows; startRefreshAnimation and
                // applyPullPercent restore the captured padding later.
                content.setPadding(childPaddingLeft, childPaddingTop,
                        childPaddingRight, headerHeight);
                PreferenceUtil.putInt(CoreApplication.getInstance(), "ADShowCount", showCount + 1,
                        PreferenceUtil.SP_KEY.TH_HOME_PREF);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "show");
                PageTracker.getInstance().reportJsonEvent("home_pulldown_activity", jsonObject);
            }
        }
    }

    //结束刷新并通知结束监听
    private void stopRefreshCallbacks() {
        if (header != null)
            header.stop();
        // End listeners are one-shot: each is nulled after it runs, so a later reset does not call
        // it again.
        if (refreshEndListener != null) {
            refreshEndListener.end();
            refreshEndListener = null;
            // Re-enables notification once a caller-supplied end has been delivered.
            notifyOnRefresh = true;
        }
        if (simpleEndListener != null) {
            simpleEndListener.end();
            simpleEndListener = null;
        }
    }

    //清除动画监听器
    private void clearAnimationListener() {
        // Detaches the listener only from a running reset, so its end cannot hide the header or
        // fire end callbacks in the middle of the refresh starting now.
        if (this.currentAnimation != null &&
                this.currentAnimation.hasStarted() &&
                !this.currentAnimation.hasEnded()) {
            this.currentAnimation.setAnimationListener(null);
        }
    }

    /**
     * 更新头部百分比
     */
    private void setPercent(float percent) {
        if (this.header != null) {
            this.header.setPercent(percent);
        }
    }

    /**
     * Handles only two pointers: lifting index 0 makes index 1 active, otherwise index 0 becomes
     * active, so later moves still find a pointer present in the event.
     */
    private void onPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    private float getPointerY(MotionEvent ev, int pointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, pointerId);
        // -1 means the pointer id is not in this event; callers treat -1 as a failure.
        return index < 0 ? -1 : MotionEventCompat.getY(ev, index);
    }

    private void setDurations(long showDuration, long hideDuration) {
        this.showDuration = showDuration;
        this.hideDuration = hideDuration;
    }

    public boolean hasAdFlag() {
        return hasAd;
    }

    //设置刷新情况
    public void setRefreshingWithEnd(boolean refreshing, RefreshEndListener endListener) {
        // When the state already matches, the endListener runs at once instead of being stored.
        if (this.refreshing != refreshing) {
            setRefreshingState(refreshing, false);
            setOnRefreshEndListener(endListener);
        } else if (endListener != null) {
            endListener.end();
        }
    }

    /**
     * 设置是否刷新
     */
    public void setRefreshingState(boolean refreshing, final boolean notify) {
        HomeRefreshHeader.logE("setRefreshing refreshing:" + refreshing + ", mRefreshing="
                + this.refreshing + ", notify=" + notify);

        // Acts only on a real change, so repeated calls with the same state leave animations and
        // listeners untouched.
        if (this.refreshing != refreshing) {
            this.notifyOnRefresh = notify;//决定是否需要开启通知接口
            ensureChild();
            this.refreshing = refreshing;
            if (this.refreshing) {
                // The header shows the full percent at once while ShowAnimation brings percent
                // itself toward 1.
                setPercent(FULL_PERCENT);
                startRefreshAnimation();
            } else {
                animateToStart();
            }
        }
    }

    /**
     * 开启下拉流程
     */
    private void startRefreshAnimation() {
        // Runs ShowAnimation to headerHeight and then, depending on refreshing and
        // notifyOnRefresh, starts the header, notifies the listener or completes at once.
        if (header != null) {
            header.resetOffsetX();
        }
        // Must come before the new animation; otherwise the end of a reset still in progress would
        // hide the header and fire end callbacks during this refresh.
        clearAnimationListener();   //清除正在执行动画的监听

        this.animStartOffset = this.contentOffsetTop;                //保持状态位置
        this.animStartPercent = percent;
        if (header != null) {
            if (header.getVisibility() != VISIBLE)
                header.setVisibility(VISIBLE);
        }
        Animation animation = new ShowAnimation();

        animation.reset();
        animation.setDuration(showDuration);
        animation.setInterpolator(interpolator);
        if (header != null) {
            header.clearAnimation();
            header.startAnimation(animation);
        }

        if (this.refreshing) {
            if (header != null)
                header.start();
            if (this.notifyOnRefresh) {
                if (refreshListener != null) {
                    // The auto-hide is armed only when a listener is told to refresh, so an
                    // unanswered refresh is cancelled after 3000 ms.
                    scheduleAutoHide();
                    refreshListener.onRefresh();
                }
            } else {
                stopRefreshCallbacks();
            }
        } else {
            animateToStart();
        }
        contentOffsetTop = content.getTop();
        // Restores the captured padding, undoing the bottom padding that showAd or
        // applyPullPercent added.
        content.setPadding(childPaddingLeft, childPaddingTop, childPaddingRight, childPaddingBottom);

    }

    //自定义动画
    private class ShowAnimation extends Animation {
        /**
         * Set only by showAd; it lets the animation hand off to finishAdAnimation when it
         * completes.
         */
        boolean isAdShow = false;

        ShowAnimation() {
        }

        ShowAnimation(boolean isAdShow) {
            this.isAdShow = isAdShow;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Moves linearly in interpolated time from animStartOffset to headerHeight, e.g. 0 to
            // 300 at time 0.5 targets 150. targetTop is the delta from the current top because
            // moveContent offsets relatively.
            int endOffset = PullRefreshHomeCmsLayout.this.headerHeight;   //最终目标位置
            int animOffset = PullRefreshHomeCmsLayout.this.animStartOffset + (int)
                    ((endOffset - PullRefreshHomeCmsLayout.this.animStartOffset) * interpolatedTime);
            int targetTop = animOffset - PullRefreshHomeCmsLayout.this.content.getTop();//计算出实际偏移量
            // Percent goes from animStartPercent to 1, e.g. 2.0 at time 0.5 gives 1.5, so a view
            // pulled past the header settles back to full.
            float targetPercent = PullRefreshHomeCmsLayout.this.animStartPercent - (PullRefreshHomeCmsLayout.this.animStartPercent - FULL_PERCENT) * interpolatedTime;//最终靠近1f趋势
            setPercent(PullRefreshHomeCmsLayout.this.percent = targetPercent);

            moveContent(targetTop, false);
            if (PullRefreshHomeCmsLayout.this.percent == FULL_PERCENT
                    && PullRefreshHomeCmsLayout.this.hasAd
                    && this.isAdShow) {
                finishAdAnimation();
            }
        }
    }

    /**
     * 广告展示结束后收起头部
     */
    public void finishAdAnimation() {
        // animateBack must be true, or animateToStart would hand off to the header instead of
        // running the reset.
        this.animateBack = true;
        if (header != null) {
            // In ad mode the loading view is off, so the return uses the 500 ms hideDelay instead
            // of the durations set earlier.
            if (!header.showLoadingView()) {
                setDurations(hideDelay, hideDelay);
            }
        }
        animateToStart();
    }

    //回到初始位置
    private void animateToStart() {
        // Only the animateBack branch animates; otherwise the stop action is handed to the header
        // and the content stays where it is.
        if (!animateBack) {
            if (header != null)
                header.isStartStop(stopAction);
        } else {
            //清除所有正在执行的动画
            if (this.currentAnimation != null) {
                // Resetting the previous animation keeps its transformation from competing with
                // the new one.
                this.currentAnimation.reset();
            }
            this.animStartOffset = this.contentOffsetTop;                //保持状态位置
            this.animStartPercent = percent;
            Animation animation = new ResetAnimation();
            animation.reset();
            animation.setDuration(hideDuration);
            animation.setInterpolator(interpolator);
            // The listener that finishes the cycle is attached here; clearAnimationListener can
            // remove it from this animation if a refresh starts mid-way.
            animation.setAnimationListener(this.animationListener);
            if (header != null) {
                HomeRefreshHeader.logI("animateOffsetToStartPosition start");
                header.clearAnimation();
                header.startAnimation(animation);
                // Recorded only when the header runs the animation, so clearAnimationListener sees
                // only animations that actually started.
                this.currentAnimation = animation;
            }
        }
    }

    //自定义重置动画
    private class ResetAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            applyPullPercent(interpolatedTime);
            // On the ad path the listener receives the positive top on each frame, in addition to
            // the negated top that moveContent reports.
            if (refreshListener != null && hasAd)
                refreshListener.onOffset(content.getTop());
        }
    }

    /**
     * 设置当前比例和偏移量
     */
    private void applyPullPercent(float interpolatedTime) {
        // Offset and percent fall linearly to 0, e.g. animStartOffset 300 and percent 1.2 at time
        // 0.5 give top 150 and percent 0.6.
        int targetTop = this.animStartOffset -
                (int) (this.animStartOffset * interpolatedTime);
        float targetPercent = this.animStartPercent * (FULL_PERCENT - interpolatedTime);
        int offset = targetTop - this.content.getTop();
        percent = targetPercent;
        setPercent(percent);
        // Bottom padding grows by the current offset and returns to the captured value at time 1.
        content.setPadding(childPaddingLeft, childPaddingTop,
                childPaddingRight, childPaddingBottom + targetTop);
        moveContent(offset, false);
    }

    //视图变化同时广播监听器
    private void moveContent(int offset, boolean requiresUpdate) {
        // Without both views there is nothing to move; the header only exists after setupHeader
        // runs.
        if (header == null || content == null)
            return;
        // Header and content shift by the same relative amount, so the header stays aligned with
        // the content during drags and animations.
        content.offsetTopAndBottom(offset);
        header.offsetTopAndBottom(offset);
        contentOffsetTop = this.content.getTop();
        if (this.refreshListener != null) {
            // Listeners get a positive top while dragging or showing and the negated top while
            // returning.
            this.refreshListener.onOffset(!animateBack ? content.getTop() : -content.getTop());
        }
    }

    private boolean canScrollUp() {
        // -1 asks whether the content can scroll toward its top; if it can, the pull gesture is
        // left to the content.
        return content.canScrollVertically(-1);
    }

//-------------------------------------------------生命周期---------------------------------------------------------

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, scheduleAutoHide, cancelAutoHide and the release path skip their handler
        // work.
        if (this.handler != null)
            this.handler = null;
    }


    /**
     * 触摸事件分发:只要下拉头处于激活状态，事件将不会继续分发
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when enabled, not refreshing and the content is already at its top;
        // otherwise touches go to the children.
        if (isEnabled() && !canScrollUp() && !refreshing && ev != null) {
            final int action = MotionEventCompat.getActionMasked(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A zero move resyncs contentOffsetTop with the content's real top and reports
                    // it to the listener.
                    moveContent(0, true);
                    this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    this.isBeingDragged = false;
                    float initialDownY = getPointerY(ev, this.activePointerId);
                    // A missing pointer aborts the gesture and leaves initialDownY from the
                    // previous gesture.
                    if (initialDownY == -1) {
                        return false;
                    }
                    this.initialDownY = initialDownY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.activePointerId == INVALID_POINTER_ID) {
                        return false;
                    }
                    final float y = getPointerY(ev, this.activePointerId);
                    if (y == -1) {
                        return false;
                    }
                    final float yDiff = y - this.initialDownY;
                    // Only downward travel beyond touch slop starts a drag, and the ad listener is
                    // told once per drag because isBeingDragged is now set.
                    if (yDiff > this.touchSlop && !this.isBeingDragged) {
                        this.isBeingDragged = true;
                        if (adShowListener != null)
                            adShowListener.onAdShow(uri, link, trackId);
                    }
                    // Called on every intercepted move, including moves still inside the touch
                    // slop.
                    if (this.refreshListener != null) {
                        this.refreshListener.onPullMove();
                    }
                    break;

                case MotionEventCompat.ACTION_POINTER_UP:
                    onPointerUp(ev);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.isBeingDragged = false;
                    this.activePointerId = INVALID_POINTER_ID;
                    break;
            }

            // Returning true once dragging starts sends the rest of the gesture to onTouchEvent.
            return this.isBeingDragged;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that never became a pull take the default ViewGroup handling; an
        // IllegalArgumentException from it is reported and the event is consumed as unhandled.
        if (!this.isBeingDragged) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                ErrorLogger.logError(e);
                return false;
            }
        }
        final int action = MotionEventCompat.getActionMasked(ev);
        // Cleared on each dragged event so moveContent reports positive offsets while the finger
        // is down.
        this.animateBack = false;
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, this.activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // Damped travel, e.g. 750px of finger travel with dragMultiplier 0.8 gives 600px.
                final float overScrollTop = (y - this.initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier;
                this.percent = overScrollTop / headerHeight;
                // An upward drag back past the start point is ignored without moving anything.
                if (percent < 0) {
                    return false;
                }
                // On the ad path the header text switches when damped travel reaches headerHeight,
                // marking the point where release acts on the ad.
                if (hasAd) {
                    if ((y - initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier >= headerHeight) {
                        if (header != null)
                            header.setText(getContext().getString(com.core.android.R.string.load_next));
                    } else if ((y - initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier > 0 && (y - initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier < headerHeight) {
                        if (header != null)
                            header.setText(getContext().getString(com.core.android.R.string.load_basement));
                    }
                }
                // With the loading view, state 1 means release will refresh and state 0 means it
                // will not.
                if (header != null && header.showLoadingView()) {
                    if ((y - initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier >= headerHeight) {
                        header.setState(1);   //已超过头部高度
                    } else if ((y - initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier > 0 && (y - initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier < headerHeight) {
                        header.setState(0);   //未达到头部高度
                    }
                }
                // Worked example with headerHeight 300 and overScrollTop 600: percent 2, bounded 2
                // when maxPullDistance is above 2, extraOffset 300, tension input 1,
                // tensionPercent (0.25 - 0.0625) * 2 = 0.375.
                float boundedDragPercent = Math.min(this.maxPullDistance, Math.abs(this.percent));
                float extraOffset = Math.abs(overScrollTop) - this.headerHeight;

                float slingshotDist = this.headerHeight;

                float tensionSlingshotPercent = Math.max(0, Math.min(extraOffset, slingshotDist * 2) / slingshotDist);
                double tensionPercent = ((tensionSlingshotPercent / 4)
                        - Math.pow(tensionSlingshotPercent / 4, 2)) * 2;
                // Continuing the example: 300 * 2 + 300 * 0.375 / 2 = 656.25, so beyond the header
                // the content lags the finger. The tension term tops out at 0.5 when the tension
                // input reaches 2.
                float targetTop = headerHeight
                        * boundedDragPercent + slingshotDist * ((float) tensionPercent) / 2;
                // moveContent shifts relatively, so the target is turned into a delta from the
                // current top.
                int offset = (int) targetTop - this.contentOffsetTop;
                if (header != null)
                    if (header.getVisibility() != VISIBLE) {
                        header.setVisibility(VISIBLE);
                    }
                if (header != null)
                    header.setPercent(this.percent);
                moveContent(offset, true); // where the magic happens
                break;
            }
            // A newly pressed finger takes over the drag; the gesture keeps its original
            // initialDownY.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                this.activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;

            // The release outcome depends on the same damped travel measured against headerHeight.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (this.activePointerId == INVALID_POINTER_ID) {
                    return false;
                }

                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, this.activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, pointerIndex);
                final float overScrollTop =
                        (y - this.initialDownY) * PullRefreshHomeCmsLayout.dragMultiplier;
                this.isBeingDragged = false;
                // Past the header with an ad and an OfficeWorkListener, that listener is notified
                // and the content returns after 2000 ms; otherwise a notified refresh starts.
                if (overScrollTop >= headerHeight) {
                    if (hasAd) {
                        if (officeWorkListener != null) {
                            this.refreshing = false;
                            this.animateBack = true;
                            officeWorkListener.onOfficeWork(this.uri, this.link, trackId);
                            if (handler != null)
                                handler.postDelayed(getHideRunnable(), 2000);
                        } else
                            setRefreshingState(true, true /* notify */);

                    } else
                        setRefreshingState(true, true /* notify */);
                } else if (overScrollTop > 0 && overScrollTop < headerHeight) {
                    if (hasAd) {
                        // Short ad pulls still refresh: refreshing is cleared first so
                        // setRefreshingState sees a change and proceeds.
                        if (header != null)
                            header.setText(getContext().getString
                                    (com.core.android.R.string.refresh_ing));
                        this.refreshing = false;
                        this.animateBack = true;
                        setRefreshingState(true, true /* notify */);
                    } else
                        getHideRunnable().run();
                } else
                    getHideRunnable().run();

                // Invalidating the pointer makes later moves without a new ACTION_DOWN fail fast.
                this.activePointerId = INVALID_POINTER_ID;
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // content is found lazily because it is added after construction.
        ensureChild();
        if (content == null)
            return;
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        try {
            // Content is placed shifted down by contentOffsetTop; the header is placed at the
            // padded top and moves only through offsetTopAndBottom.
            if (content != null)
                content.layout(left, top + contentOffsetTop, left + width - right, top + height
                        - bottom + contentOffsetTop);
            if (header != null)
                header.layout(left, top, left + width - right, top
                        + height - bottom);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            ErrorLogger.logError(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureChild();
        if (content == null)
            return;
        // Both children get the exact padded size, so the header covers the same area as the
        // content.
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingRight() - getPaddingLeft(),
                MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        content.measure(width, height);
        if (header != null)
            header.measure(width, height);
    }

    /**
     * 首次执行ensureChild,初始化相关值
     */
    private void ensureChild() {
        // Captures padding only once; the loop has no break, so the last child that is not the
        // header becomes content.
        if (content == null) {
            if (getChildCount() > 0) {
                View child = null;
                for (int i = 0; i < getChildCount(); i++) {
                    child = getChildAt(i);
                    if (child != header) {
                        content = child;
                        this.childPaddingBottom = content.getPaddingBottom();
                        this.childPaddingLeft = content.getPaddingLeft();
                        this.childPaddingRight = content.getPaddingRight();
                        this.childPaddingTop = content.getPaddingTop();
                    }
                }
            }
        }
    }

    public void updateChildPadding() {
        // Skipped while refreshing, because the padding may then hold values added by showAd or
        // applyPullPercent rather than the content's own.
        if (this.content != null && !refreshing) {
            this.childPaddingBottom = content.getPaddingBottom();
            this.childPaddingLeft = content.getPaddingLeft();
            this.childPaddingRight = content.getPaddingRight();
            this.childPaddingTop = content.getPaddingTop();
        }
    }

//-------------------------------------------------生命周期---------------------------------------------------------

    /**
     * dp 转px
     */
    private int dpToPx(int dp) {
        // e.g. 85dp at density 3.0 gives 255px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * 刷新监听
     */
    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 广告监听
     */
    public void setOnFylShowListener(AdShowListener listener) {
        this.adShowListener = listener;
    }

    /**
     * 活动监听
     */
    public void setOfficeWorkListener(OfficeWorkListener listener) {
        this.officeWorkListener = listener;
    }

    public void setOnRefreshEndListener(RefreshEndListener listener) {
        this.refreshEndListener = listener;
    }

    public void setSimpleOnRefreshEndListener(RefreshEndListener listener) {
        // When not refreshing, the listener runs at once and is not stored.
        if (this.refreshing) {
            this.simpleEndListener = listener;
        } else {
            listener.end();
        }
    }

    /**
     * One-shot completion callback, run from stopRefreshCallbacks or at once when no refresh is
     * pending.
     */
    public interface RefreshEndListener {
        void end();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 刷新监听接口
     */
    public interface RefreshListener {

        void onRefresh();

        void onRefreshCancel();

        /**
         * Receives the content top, positive while dragging or showing and negated while
         * returning.
         */
        void onOffset(float offset);   //偏移量

        void onPullMove();
    }


}
