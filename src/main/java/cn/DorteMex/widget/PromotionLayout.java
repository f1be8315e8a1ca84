/*
 * Shows a floating promotion entry that slides left and brightens once the page stops scrolling,
 * and slides back and dims while the user drags; the entry is a Lottie view with an optional close
 * button. A RecyclerView listener (through timerHandler messages) or a PromotionNestedScrollView
 * listener stores the scroll state in mScrollStatus. It then calls expandIcon or unExpandIcon,
 * which post runnables on mHandler that recheck that state before starting an AnimatorSet.
 * setScrollType and setHideAnimationEnable must be called before setRecyclerView or setScrollView,
 * because both check them. Clicks go to PromotionLayoutListener.
 */
package cn.DorteMex.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import ui.MonochromeUtil;

/**
 * 浮动悬浮按钮的封装
 */
public class PromotionLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Limits mScrollType and setScrollType to the two ScrollTypes values; with any other value
     * setRecyclerView and setScrollView attach nothing and both runnables do nothing.
     */
    @IntDef({ScrollTypes.RECYCLER_VIEW, ScrollTypes.NESTED_SCROLL_VIEW})
    public @interface ScrollType {
    }

    /**
     * The values 1 and 3 are only compared for equality with mScrollType, whose default 0 matches
     * neither, so a type must be set before a scroll source is attached.
     */
    public interface ScrollTypes {
        /**
         * RecyclerView的滑动
         */
        int RECYCLER_VIEW = 1;
        /**
         * NestedScrollView的滑动
         */
        int NESTED_SCROLL_VIEW = 3;
    }

    /**
     * Message codes for timerHandler: FLAG_HIDE_ICON collapses at once, while FLAG_SHOW_ICON asks
     * for an expand and is dropped if a hide arrives first.
     */
    private static final int FLAG_HIDE_ICON = 1;
    private static final int FLAG_SHOW_ICON = 0;
    protected static final String TAG = "PromotionLayout";
    @ScrollType
    int mScrollType;
    private Context mContext;
    /**
     * 促销的悬浮按钮
     */
    private LottieAnimationView imgFloating;
    /**
     * 关闭按钮（可以不显示）
     */
    private RelativeLayout rlClose;
    /**
     * 悬浮按钮是否需要动画变化
     */
    private boolean mHideAnimationEnable = true;
    /**
     * Each flag is false only while its AnimatorSet runs; expandIcon waits for the collapse to end
     * and unExpandIcon for the expand to end, so the two animations never start on top of each
     * other through those methods.
     */
    private boolean mExpandAnimationEnd = true;
    private boolean mUnExpandAnimationEnd = true;
    /**
     * Main-thread handler that carries the delayed expand and collapse runnables; unlike
     * timerHandler it has no activity check.
     */
    private Handler mHandler;
    /**
     * Passed unchanged to onFloatingClick; null until setLinkUrl is called.
     */
    private String mLinkUrl;
    /**
     * 当前的滑动的状态
     */
    private int mScrollStatus;
    /**
     * Kept so that setRecyclerView can detach it before adding a new one.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Set true only when the expand animation ends and cleared before a collapse is posted, so
     * repeated expand or collapse requests are ignored.
     */
    private boolean mIvPromotionExpanded;// 收缩展开状态
    /**
     * Slide distance in pixels; it stays 0 until setAnimTranslationX gets a positive value, and
     * while it is 0 the animations change only alpha.
     */
    private int mAnimTranslationX;
    /**
     * Receives the show and hide messages sent by the RecyclerView listener.
     */
    private TimerHandler timerHandler;
    private PromotionLayoutListener mPromotionLayoutListener;
    private GlideImageLoader imgLoader;

    public PromotionLayout(Context context) {
        this(context, null);
    }

    public PromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Schedules an expand 200 ms later and replaces any pending expand or collapse. It is ignored
     * while the button is already expanded or a collapse is still animating. Whether the expand
     * plays is decided by mExpandRunnable, using the scroll state at that moment.
     */
    private void expandIcon() {
        if (!mIvPromotionExpanded && mUnExpandAnimationEnd) {
            mHandler.removeCallbacks(mExpandRunnable);
            mHandler.removeCallbacks(mUnExpandRunnable);
            mHandler.postDelayed(mExpandRunnable, 200);
        }
    }

    /**
     * Inflates the layout into this view and starts the built-in Lottie animation looping. The
     * context is cast to Activity for TimerHandler, so this view must be created with an Activity.
     */
    private void initView(Context context) {
        mContext = context;
        imgLoader = GlideImageLoader.with(context);
        mHandler = new Handler();
        timerHandler = new TimerHandler((Activity) getContext());
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_promotion, this);
        rlClose = findViewById(R.id.rl_close);
        imgFloating = findViewById(R.id.img_floating);
        imgFloating.setOnClickListener(this);
        imgFloating.setRepeatCount(ValueAnimator.INFINITE);  // 设置为无限循环播放
        imgFloating.playAnimation();
        rlClose.setOnClickListener(this);
    }

    /**
     * Clears the expanded flag at once, so further calls are ignored, then posts the collapse
     * without delay. It is ignored while the button is not expanded or an expand is still
     * animating.
     */
    private void unExpandIcon() {
        if (mIvPromotionExpanded && mExpandAnimationEnd) {
            mIvPromotionExpanded = false;
            mHandler.removeCallbacks(mExpandRunnable);
            mHandler.removeCallbacks(mUnExpandRunnable);
            mHandler.post(mUnExpandRunnable);
        }
    }

    /**
     * 展开悬浮按钮
     */
    private Runnable mExpandRunnable = new Runnable() {
        // Expands only if the scroll is idle when the delay ends, so a scroll that restarts within
        // the delay leaves the button collapsed.
        @Override
        public void run() {
            if (mScrollType == ScrollTypes.RECYCLER_VIEW) {
                if (mScrollStatus == RecyclerView.SCROLL_STATE_IDLE) {
                    expandPromotionIcon();
                }
            } else if (mScrollType == ScrollTypes.NESTED_SCROLL_VIEW) {
                if (mScrollStatus == RecyclerView.SCROLL_STATE_IDLE) {
                    expandPromotionIcon();
                }
            }
        }

    };
    /**
     * 收起悬浮按钮
     */
    private Runnable mUnExpandRunnable = new Runnable() {
        // Collapses only while the source is dragging or settling; if it is already idle when this
        // runs, nothing happens.
        @Override
        public void run() {
            if (mScrollType == ScrollTypes.RECYCLER_VIEW) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == mScrollStatus
                        || RecyclerView.SCROLL_STATE_SETTLING == mScrollStatus) {
                    unExpandPromotionIcon();
                }
            } else if (mScrollType == ScrollTypes.NESTED_SCROLL_VIEW) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == mScrollStatus
                        || RecyclerView.SCROLL_STATE_SETTLING == mScrollStatus) {
                    unExpandPromotionIcon();
                }
            }
        }
    };

    /**
     * Slides the view from 0 to -mAnimTranslationX and raises alpha from 0.5 to 1, linearly over
     * 500 ms. For example, setAnimTranslationX(20) on a 3x screen gives 60 px, so translationX
     * goes from 0 to -60. The end callback marks the view expanded. Nothing happens when hide
     * animation is disabled. Being public, it can be called without the scroll checks.
     */
    public PromotionLayout expandPromotionIcon() {
        if (mHideAnimationEnable) {
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                    ObjectAnimator.ofFloat(this, "translationX", 0, -mAnimTranslationX),
                    ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1.0f)
            );
            animSet.setInterpolator(new LinearInterpolator());
            animSet.setDuration(500).start();
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mExpandAnimationEnd = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mExpandAnimationEnd = true;
                    mIvPromotionExpanded = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Routes by view id: the close button and the floating image each go to their own listener
        // method, and the image passes mLinkUrl. With no listener, only the click tracking call
        // runs.
        int id = v.getId();
        if (id == R.id.rl_close) {
            if (mPromotionLayoutListener != null) {
                mPromotionLayoutListener.onCloseClick();
            }
        } else if (id == R.id.img_floating) {
            if (mPromotionLayoutListener != null) {
                mPromotionLayoutListener.onFloatingClick(mLinkUrl);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Drops pending show and hide messages so that none are handled after the host is gone.
     */
    public void onDestroy() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置AE的动画
     */
    public PromotionLayout setAeUrl(String aeUrl) {
        // Loads a Lottie composition from aeUrl asynchronously; on success it replaces the current
        // animation and loops it forever. A null or empty URL keeps the current animation.
        try {
            if (!TextUtils.isEmpty(aeUrl)) {

                LottieCompositionFactory.fromUrl(mContext, aeUrl).addListener(result -> {
                        imgFloating.setRepeatCount(ValueAnimator.INFINITE);  // 设置为无限循环播放
                        imgFloating.setComposition(result);
                        imgFloating.playAnimation();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Converts the dp value to pixels for the slide distance; zero or negative values keep the
     * previous distance.
     */
    public PromotionLayout setAnimTranslationX(int x) {
        if (x > 0) {
            mAnimTranslationX = DensityUtil2.dp2px(mContext, x);
        }
        return this;
    }

    public PromotionLayout setCloseSwitch(boolean isShow) {
        rlClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 灰度模式（CMS 模块的 monochromeMode）：开启时整个悬浮入口以灰度绘制
     */
    public PromotionLayout setDarkMode(boolean monochromeOn) {
        MonochromeUtil.setMonochromeMode(this, monochromeOn);
        return this;
    }

    /**
     * Must be set before setRecyclerView or setScrollView: with false those attach no listener,
     * and both animation methods do nothing.
     */
    public PromotionLayout setHideAnimationEnable(boolean enable) {
        mHideAnimationEnable = enable;
        return this;
    }

    /**
     * @param url 图片的链接地址
     */
    public PromotionLayout setImageIconUrl(String url) {
        // An empty URL raises an exception that is caught and printed, so nothing loads and the
        // current image stays; otherwise the image is requested at 70 dp square.
        try {
            if (TextUtils.isEmpty(url)) throw new Exception("请设置正确的图片链接");
            imgLoader.loadImageWithSize(url, imgFloating, DensityUtil2.dp2px(mContext, 70f), DensityUtil2.dp2px(mContext, 70f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * @param url 设置点击跳转的链接
     */
    public PromotionLayout setLinkUrl(String url) {
        mLinkUrl = url;
        return this;
    }

    public void setOnPromotionLayoutListener(PromotionLayoutListener listener) {
        mPromotionLayoutListener = listener;
    }

    /**
     * @param recyclerView 悬浮按钮要拦截显示的RecyclerView
     */
    public PromotionLayout setRecyclerView(RecyclerView recyclerView) {
        // Attaches only for a non-null view with RECYCLER_VIEW type and animation enabled;
        // otherwise the call does nothing.
        if (recyclerView != null
                && mScrollType == ScrollTypes.RECYCLER_VIEW
                && mHideAnimationEnable) {
            // Removes the earlier listener from this RecyclerView so that repeated calls don't
            // stack listeners.
            if (mOnScrollListener != null) {
                recyclerView.removeOnScrollListener(mOnScrollListener);
            }
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Records every state so the runnables can check it again later.
                    mScrollStatus = newState;
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Idle asks for an expand after 2 s; adding the 200 ms delay in
                            // expandIcon, the button comes out about 2.2 s after scrolling stops.
                            timerHandler.sendEmptyMessageDelayed(FLAG_SHOW_ICON, 2000);
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // Dragging hides the button at once, and the handler also drops any
                            // pending show message; settling only updates mScrollStatus.
                            timerHandler.sendEmptyMessage(FLAG_HIDE_ICON);
                            break;
                        default:
                            break;
                    }
                }

            };
            recyclerView.addOnScrollListener(mOnScrollListener);
        }
        return this;
    }

    /**
     * 设置滑动的类型
     */
    public PromotionLayout setScrollType(@ScrollType int scrollType) {
        mScrollType = scrollType;
        return this;
    }

    /**
     * 设置PromotionNestedScrollView 要拦截显示的ScrollView
     */
    public PromotionLayout setScrollView(PromotionNestedScrollView scrollView) {
        // Same checks as setRecyclerView, but for NESTED_SCROLL_VIEW type; this replaces the
        // scroll view's single listener.
        if (scrollView != null && mScrollType == ScrollTypes.NESTED_SCROLL_VIEW && mHideAnimationEnable) {
            scrollView.setOnScrollListener(new PromotionNestedScrollView.NestedScrollListener() {
                @Override
                public void onScrollStateChanged(PromotionNestedScrollView view, int newState) {
                    mScrollStatus = newState;

                    // Touch scrolling collapses the button right away, idle expands it after the
                    // 200 ms delay, and fling only updates mScrollStatus. Idle comes from the
                    // scroll view's stop polling, 190 to 380 ms after motion ends, so the button
                    // shows about 0.4 to 0.6 s later.
                    if (scrollView.SCROLL_STATE_TOUCH_SCROLL == newState) {
                        unExpandIcon();
                    }
                    if (scrollView.SCROLL_STATE_IDLE == newState) {
                        expandIcon();
                    }
                }

                @Override
                public void onScrolled(PromotionNestedScrollView view, boolean touchScroll, int l, int t, int oldl, int oldt) {
                }
            });
        }
        return this;
    }

    /**
     * Reverse of expandPromotionIcon: slides from -mAnimTranslationX back to 0 and dims from 1 to
     * 0.5 over 500 ms, then clears the expanded flag when done. Nothing happens when hide
     * animation is disabled.
     */
    public PromotionLayout unExpandPromotionIcon() {
        if (mHideAnimationEnable) {
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                    ObjectAnimator.ofFloat(this, "translationX", -mAnimTranslationX, 0),
                    ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.5f)
            );
            animSet.setInterpolator(new LinearInterpolator());
            animSet.setDuration(500);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    mUnExpandAnimationEnd = false;
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    mUnExpandAnimationEnd = true;
                    mIvPromotionExpanded = false;
                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            });
            animSet.start();
        }
        return this;
    }

    /**
     * Turns message codes into collapse or expand requests. It holds its Activity only weakly and
     * ignores every message once that Activity has been collected.
     */
    private class TimerHandler extends Handler {
        private WeakReference activityRef;

        public TimerHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case FLAG_HIDE_ICON:
                        // Cancels a pending show from an earlier idle so that a new drag is not
                        // followed by an outdated expand.
                        timerHandler.removeMessages(FLAG_SHOW_ICON);
                        unExpandIcon();
                        break;
                    case FLAG_SHOW_ICON:
                        expandIcon();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Callbacks for the two clickable parts; onFloatingClick receives the link given to
     * setLinkUrl, which may be null.
     */
    public interface PromotionLayoutListener {
        void onCloseClick();

        void onFloatingClick(String linkUrl);
    }
}
