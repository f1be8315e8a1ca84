/*
 * Shows a bottom coupon banner that slides sideways between a collapsed and an expanded position.
 * Callers set it up through chained setters: setCouponPack fills a horizontal coupon list and
 * sizes the view, setBackGroundImage and setDisplayHrefUrl handle the background, and
 * setRecyclerView or setScrollView hook into page scrolling. Arrow clicks and scroll callbacks go
 * through expandIcon and unExpandIcon, which post runnables on a main-thread Handler. Those
 * runnables start translationX animators whose listeners update the shared expanded and
 * animation-running flags. Call onDestroy when the host goes away so pending runnables are
 * dropped.
 */
package cn.DorteMex.marketing.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.marketing.adapter.SceneBottomCouponFloatAdapter;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.PromotionNestedScrollView;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import listener.PopupCouponClickListener;

/**
 * 场景底部优惠券收缩夹层
 */
public class SceneBottomCouponPromotionLayout extends RelativeLayout {
    public static final String TAG = "SceneBottomCouponFloat";
    /**
     * Length in milliseconds of both the expand and the collapse slide.
     */
    private static final int ANIM_DURATION = 775;
    private ImageView mImgBg, mImgExpandArrow;
    private RecyclerView mRvCoupons;
    private PopupCouponClickListener mClickListener;
    private AnimatorSet expandAnim, unExpandAnim;
    private Context mContext;
    private GlideImageLoader imgLoader;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private RecyclerView mScrollRecyclerView;
    private boolean isScrolling;
    /**
     * Bottom margin in px, kept so generateLayoutParams can reapply it whenever setCouponPack
     * rebuilds the layout params.
     */
    private int bottomMargin;

    /**
     * 点击切换动画的状态
     */
    private boolean mSetExpand;
    /**
     * 收拢展开的 Animation 执行状态
     */
    private boolean mExpandAnimationEnd = true;
    /**
     * True unless the collapse animation is running; expandIcon does nothing while it is false.
     */
    private boolean mUnExpandAnimationEnd = true;
    /**
     * 头部优惠券是否已经是展开状态
     */
    private boolean mIvPromotionExpanded;
    /**
     * Main-looper handler that runs both runnables, so every animation starts on the UI thread.
     */
    private Handler mHandler;
    /**
     * The same runnable instances are posted and removed, so removeCallbacks can cancel a pending
     * delayed expand.
     */
    private Runnable mExpandRunnable = () -> expandPromotionIcon();
    private Runnable mUnExpandRunnable = () -> unExpandPromotionIcon();
    /**
     * 用于控制动画的移动距离
     */
    private int mAnimTranslationX;

    public SceneBottomCouponPromotionLayout(Context context) {
        this(context, null);
    }

    public SceneBottomCouponPromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        imgLoader = GlideImageLoader.withContext(context);
        mHandler = new Handler(Looper.getMainLooper());

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_scene_bottom_coupon_float, this);
        mImgBg = findViewById(R.id.img_bg);
        mImgExpandArrow = findViewById(R.id.image_expand_arrow);
        mRvCoupons = findViewById(R.id.rv_coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRvCoupons.setLayoutManager(linearLayoutManager);

        // Banner height scales with screen width at 80/375, e.g. a 1080 px screen gives 230 px.
        int height = (int) (AppState.screenWidth * 80 / 375f);

        // 也可以将此段写为 2 - 3 行, 即先定义一个 RelativeLayout.LayoutParams, 然后设置其外边距即可
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // Slide distance is the full screen width minus 31 dp; at 1080 px and density 3 that is
        // 1080 - 93 = 987 px.
        mAnimTranslationX = AppState.screenWidth - DisplayUtil.dpToPx(context, 31);

        mImgExpandArrow.setOnClickListener((v) -> {
            // A fast repeat click, or a click while the page is being dragged, is still tracked
            // but does not change the banner.
            if (ClickUtil.isFastClick() || isScrolling) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Toggles the state: a collapsed banner is asked to expand and an expanded one to
            // collapse. The result also becomes the auto-expand preference that the scroll
            // listeners check.
            mSetExpand = !mIvPromotionExpanded;
            if (mSetExpand) {
                expandIcon(0);
            } else {
                unExpandIcon();
            }
            clickTrack(mSetExpand);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * Schedules an expand after delayMillis, but only when the banner is collapsed and no collapse
     * is running. Both pending runnables are removed first, so the latest request is the only one
     * left queued.
     */
    private void expandIcon(int delayMillis) {
        if (!mIvPromotionExpanded && mUnExpandAnimationEnd) {
            mHandler.removeCallbacks(mExpandRunnable);
            mHandler.removeCallbacks(mUnExpandRunnable);
            mHandler.postDelayed(mExpandRunnable, delayMillis);
        }
    }

    /**
     * Queues a collapse only when the banner is expanded and no expand is running. Clearing the
     * expanded flag at once means a second call is ignored while the first is still queued.
     */
    private void unExpandIcon() {
        if (mIvPromotionExpanded && mExpandAnimationEnd) {
            // 先将标识符设置为 false
            mIvPromotionExpanded = false;
            mHandler.removeCallbacks(mExpandRunnable);
            mHandler.removeCallbacks(mUnExpandRunnable);
            mHandler.post(mUnExpandRunnable);
        }
    }

    /**
     * 展开动画
     */
    private void expandPromotionIcon() {
        // A second request while an expand is already running is ignored.
        if (expandAnim != null && expandAnim.isRunning()) {
            return;
        }

        mImgExpandArrow.setImageResource(R.drawable.icon_scene_bottom_coupon_float_arrow_right);
        expandAnim = new AnimatorSet();
        expandAnim.playTogether(
                ObjectAnimator.ofFloat(SceneBottomCouponPromotionLayout.this, "translationX", 0, -mAnimTranslationX));
        expandAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnim.setDuration(ANIM_DURATION).start();
        expandAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mExpandAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The expanded flag becomes true only when the slide finishes, so a collapse is
                // refused while the banner is still moving.
                mExpandAnimationEnd = true;
                mIvPromotionExpanded = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 收起动画
     */
    private void unExpandPromotionIcon() {
        if (unExpandAnim != null && unExpandAnim.isRunning()) {
            return;
        }

        mImgExpandArrow.setImageResource(R.drawable.icon_scene_bottom_coupon_float_arrow_left);
        unExpandAnim = new AnimatorSet();
        unExpandAnim.playTogether(
                ObjectAnimator.ofFloat(SceneBottomCouponPromotionLayout.this, "translationX", -mAnimTranslationX, 0));
        unExpandAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Cleared before start so that expandIcon is blocked from the moment the collapse begins.
        mUnExpandAnimationEnd = false;
        unExpandAnim.setDuration(ANIM_DURATION).start();
        unExpandAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mUnExpandAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the collapse ends, expandIcon may run again.
                mUnExpandAnimationEnd = true;
                mIvPromotionExpanded = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Sends a click event whose action is "展开" (expand) or "收起" (collapse); a JSON error is
     * reported and swallowed, so the click itself is not affected.
     */
    public void clickTrack(boolean isExpand) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b661.c841.d307.clickElement");
            jsonObject.put("action", isExpand ? "展开" : "收起");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

    }

    /**
     * 是否需要展示悬浮
     *
     * @param setExpand 点击切换动画的状态
     */
    public SceneBottomCouponPromotionLayout display(boolean setExpand) {
        // Stores whether the banner should expand automatically. With true it expands right away
        // without the handler delay; with false the current position is kept.
        mSetExpand = setExpand;
        if (setExpand) {
            expandPromotionIcon();
        }
        return this;
    }

    @NonNull
    public ViewGroup.MarginLayoutParams generateLayoutParams() {
        int width = AppState.screenWidth;
        int animTranslationX = getAnimTranslationX() * -1;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, (int) (width * 80 / 375f));
        params.bottomMargin = bottomMargin;
        params.rightMargin = animTranslationX;
        return params;
    }

    /**
     * 移动的距离
     */
    public int getAnimTranslationX() {
        return mAnimTranslationX;
    }

    /**
     * Drops every pending expand and collapse runnable. Running animators are left as they are.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置背景描述图片
     */
    public SceneBottomCouponPromotionLayout setBackGroundImage(String imgUrl) {
        try {
            // An empty or null URL leaves the current background unchanged. Any load exception is
            // reported and swallowed.
            if (!TextUtils.isEmpty(imgUrl)) {
                int screenWidth = AppState.screenWidth;
                int width = screenWidth;
                int height = (int) (screenWidth * 80 / 375f);
                imgLoader.loadSizedUrl(imgUrl, mImgBg, width, height);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置 bottomMargin
     *
     * @param bottomMargin px
     */
    public SceneBottomCouponPromotionLayout setBottomMargin(int bottomMargin) {
        // Stored even when the params are not margin params, so the value still applies once
        // setCouponPack calls generateLayoutParams.
        this.bottomMargin = bottomMargin;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
        }
        return this;
    }

    /**
     * 点击事件监听
     */
    public SceneBottomCouponPromotionLayout setClickListener(PopupCouponClickListener popupCouponClickListener) {
        mClickListener = popupCouponClickListener;
        // If the coupons are already shown, the live adapter gets the new listener. Otherwise the
        // listener is only stored and passed to the adapter that setCouponPack creates later, so
        // the two calls can come in either order.
        if (mRvCoupons.getAdapter() instanceof SceneBottomCouponFloatAdapter) {
            SceneBottomCouponFloatAdapter floatAdapter = (SceneBottomCouponFloatAdapter) mRvCoupons.getAdapter();
            // 更新监听
            floatAdapter.setOnPopupCouponClickListener(mClickListener);
        }
        return this;
    }

    /**
     * 展示优惠券包数据
     *
     * @param packContents   券包数据
     * @param machineTimeStr 机器的时间
     */
    public SceneBottomCouponPromotionLayout setCouponPack(List<PackContent> packContents, String machineTimeStr) {
        // With no coupons only the list is hidden; the view's layout params and margins stay as
        // they were.
        if (packContents == null || packContents.isEmpty()) {
            mRvCoupons.setVisibility(GONE);
            return this;
        }
        // Replaces the view's own layout params with the full-width, negative-right-margin set
        // from generateLayoutParams.
        setLayoutParams(generateLayoutParams());

        boolean footerStyle = packContents.size() > 1;
        // Cast assumes the list's parent is a RelativeLayout, since RelativeLayout.LayoutParams is
        // the LayoutParams type in this scope.
        LayoutParams layoutParams = (LayoutParams) mRvCoupons.getLayoutParams();
        // Several coupons start nearer the left edge with no right gap. On a 1080 px screen the
        // left margin is 244 px, against 296 px plus a 12 dp right margin for a single coupon.
        if (footerStyle) {
            layoutParams.leftMargin = (int) (AppState.screenWidth * 85 / 375f);
            layoutParams.rightMargin = DisplayUtil.dpToPx(mContext, 0);
        } else {
            layoutParams.leftMargin = (int) (AppState.screenWidth * 103 / 375f);
            layoutParams.rightMargin = DisplayUtil.dpToPx(mContext, 12);
        }

        // Each non-null pack is given the machine time before it reaches the adapter; null entries
        // are skipped here but still passed to the adapter.
        for (PackContent packContent : packContents) {
            if (packContent != null) {
                packContent.setMachineTime(machineTimeStr);
            }
        }

        // A new adapter is built on each call, using whichever click listener is set at that
        // moment.
        SceneBottomCouponFloatAdapter floatAdapter = new SceneBottomCouponFloatAdapter(mContext, packContents, mClickListener);
        mRvCoupons.setAdapter(floatAdapter);
        mRvCoupons.setVisibility(VISIBLE);
        return this;
    }


    /**
     * 设置
     *
     * @param href 点击跳转链接
     */
    public SceneBottomCouponPromotionLayout setDisplayHrefUrl(final String href) {
        // The listener is read when the click happens, so a listener set after this call is still
        // used. An empty href or a missing listener only records the click.
        mImgBg.setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(href) && mClickListener != null) {
                mClickListener.onDslAction(href);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return this;
    }

    /**
     * 配合 RecyclerView 进行使用，监听滑动
     */
    public SceneBottomCouponPromotionLayout setRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // The listener from the previous call is removed from the RecyclerView it was
            // added to.
            if (mOnScrollListener != null && mScrollRecyclerView != null) {
                mScrollRecyclerView.removeOnScrollListener(mOnScrollListener);
            }
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                    super.onScrollStateChanged(recyclerView, state);
                    // TOUCH_SCROLL is 1, the same value as RecyclerView.SCROLL_STATE_DRAGGING, so
                    // isScrolling is true only while the user drags. While it is true, arrow
                    // clicks are ignored.
                    isScrolling = state == ScrollStates.TOUCH_SCROLL;
                    // When auto-expand is off, for example after the user collapsed the banner by
                    // clicking, scrolling never moves it.
                    if (!mSetExpand) {
                        return;
                    }
                    switch (state) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // 正在被外部拖拽,一般为用户正在用手指滚动,
                            // 我们就收起来找抽吧
                            unExpandIcon();
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Once scrolling stops, the banner expands again after 2 seconds. A
                            // new drag before then removes the queued expand.
                            expandIcon(2000);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            recyclerView.addOnScrollListener(mOnScrollListener);
            mScrollRecyclerView = recyclerView;
        }
        return this;
    }

    /**
     * 配合 PromotionNestedScrollView 进行使用，监听滑动
     */
    public SceneBottomCouponPromotionLayout setScrollView(PromotionNestedScrollView scrollView) {
        if (scrollView != null) {
            scrollView.setOnScrollListener(new PromotionNestedScrollView.NestedScrollListener() {
                @Override
                public void onScrollStateChanged(PromotionNestedScrollView scrollView, int i) {
                    // Same rules as the RecyclerView hook: a drag collapses the banner and idle
                    // expands it again after 2 seconds, but only while auto-expand is on.
                    isScrolling = i == PromotionNestedScrollView.SCROLL_STATE_TOUCH_SCROLL;
                    if (!mSetExpand) {
                        return;
                    }
                    if (PromotionNestedScrollView.SCROLL_STATE_TOUCH_SCROLL == i) {
                        // 正在被外部拖拽,一般为用户正在用手指滚动,
                        // 我们就收起来找抽吧
                        unExpandIcon();
                    }
                    if (PromotionNestedScrollView.SCROLL_STATE_IDLE == i) {
                        expandIcon(2000);
                    }
                }

                @Override
                public void onScrolled(PromotionNestedScrollView scrollView, boolean b, int i, int i1, int i2, int i3) {
                }
            });
        }
        return this;
    }

    /**
     * Restricts annotated ints to the ScrollStates constants.
     */
    @IntDef({
            ScrollStates.TOUCH_SCROLL,
            ScrollStates.FLING
    })
    public @interface ScrollType {
    }

    /**
     * Scroll-state codes used here; TOUCH_SCROLL is compared against RecyclerView's scroll state.
     */
    public interface ScrollStates {
        /**
         * The screen is currently being dragged by outside input.
         */
        int TOUCH_SCROLL = 1;

        /**
         * The screen is currently animating due to a fling.
         */
        int FLING = 3;
    }
}
