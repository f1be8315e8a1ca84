/*
 * Shows a tappable promotion icon that opens one of two image dialogs and can slide itself aside
 * while a linked list or scroll view moves. The host configures it through chained setters;
 * setScrollType and setHideAnimationEnable must be called before setListView, setRecyclerView or
 * setScrollView, because those only attach a scroll listener when both already match. Scroll
 * listeners write the current state into mScrollStatus and call expandIcon or unExpandIcon, which
 * post runnables on mHandler that re-read that state before animating. Clicks build the dialog
 * chosen by mActivityDialogType, keep it in mPromotionDialog and notify PromotionClickListener.
 */
package cn.DorteMex.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import activitycenter.ActivityCenterClickListener;

public class PromotionImageView extends AppCompatImageView implements View.OnClickListener {
    /**
     * Host for both dialogs, set only by setPromotionDialog or setActivityCenterDialog; while it
     * is null, clicks build no dialog.
     */
    private Activity mActivity;
    /**
     * Last state from the attached scroll listener; the runnables read it when they run, not when
     * they were posted.
     */
    private int mScrollStatus;
    /**
     * Starts at 0, which matches none of ScrollTypeConstants, so no scroll listener is attached
     * until setScrollType is called.
     */
    public @ScrollType
    int mScrollType;
    private boolean mHideAnimationEnable;
    /**
     * Becomes true only when the expand animation ends, and unExpandIcon clears it before its
     * animation starts.
     */
    private boolean mIvPromotionExpanded;
    /**
     * These two flags stop a new animation from being queued while the opposite one is still
     * running.
     */
    private boolean mExpandAnimationEnd = true;
    private boolean mUnExpandAnimationEnd = true;
    private GlideImageLoader imgLoader;
    private String mActivityId;
    private String pid;
    private SingleImageDialog mPromotionDialog;
    private PromotionClickListener mOnClickForLogListener;
    private OnPopLayerImageClickListener mOnImageClickListener;
    private ActivityCenterClickListener mOnActivityCenterClickListener;
    private String pageUrl;
    private String vehicleId;
    private String tid;
    private String mDialogImageUrl;
    private ActivityCenterResBean mActivityCenterResBean;
    private Context mContext;
    private Handler mHandler;
    /**
     * Slide distance in pixels; the constructor sets it from 35 dp, and setAnimTranslationX can
     * replace it.
     */
    private int mAnimTranslationX;
    private ActivityDialogType mActivityDialogType = ActivityDialogType.LAYER_IMG;


    public PromotionImageView(Context context) {
        this(context, null);
    }

    public PromotionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        imgLoader = GlideImageLoader.withContext(context);
        setOnClickListener(this);
        // Created on the constructing thread, normally the UI thread, so the posted runnables
        // animate there.
        mHandler = new Handler();
        mAnimTranslationX = DisplayUtil.dpToPx(context, 35.0F);
    }

    /**
     * Queues an expand only when the icon is collapsed and no collapse animation is running;
     * otherwise the idle event is dropped.
     */
    private void expandIcon() {
        if (!mIvPromotionExpanded) {
            if (mUnExpandAnimationEnd) {
                // Clearing both runnables first means repeated idle events leave a single pending
                // expand, and a queued collapse cannot run after it.
                mHandler.removeCallbacks(mExpandRunnable);
                mHandler.removeCallbacks(mUnExpandRunnable);
                // The 200 ms delay lets a quick new drag cancel the expand: if the user drags
                // within that window, mScrollStatus changes to dragging, and the runnable's idle
                // check fails, so nothing moves.
                mHandler.postDelayed(mExpandRunnable, 200);
            }
        }
    }

    private void unExpandIcon() {
        if (mIvPromotionExpanded) {
            if (mExpandAnimationEnd) {
                // Cleared at once, not in the animation callback, so further drag events during
                // the same gesture return early instead of queuing more collapses.
                mIvPromotionExpanded = false;
                mHandler.removeCallbacks(mExpandRunnable);
                mHandler.removeCallbacks(mUnExpandRunnable);
                mHandler.post(mUnExpandRunnable);
            }
        }
    }

    /**
     * 关闭促销活动图片弹窗图片
     */
    public void closeCommonPromotionDialog() {
        // Dismisses whichever dialog was last built, common or activity center, since both are
        // stored in mPromotionDialog.
        Activity activity = mActivity;
        if (Util.isContextInvalid(activity)) return;
        if (mPromotionDialog != null && mPromotionDialog.isShowing()) {
            mPromotionDialog.dismiss();
        }
    }

    /**
     * Moves the icon left by mAnimTranslationX while fading it from half to full opacity over 500
     * ms; when hide animation is disabled it does nothing and only returns this for chaining.
     */
    public PromotionImageView expandPromotionIcon() {
        if (mHideAnimationEnable) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "translationX", 0.0f, -mAnimTranslationX);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1.0f);
            animatorSet.playTogether(oa1, oa2);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(500).start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mExpandAnimationEnd = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only here does the view count as expanded, so expandIcon refuses a second
                    // expand until this runs.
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
        return this;
    }

    // 滚动状态：0 空闲，1 拖动，2 惯性滑动
    private Runnable mExpandRunnable = new Runnable() {
        @Override
        public void run() {
            // Each branch compares the state against the idle value of the scroll source chosen by
            // mScrollType; with an unknown type no branch matches and nothing animates.
            if (mScrollType == ScrollTypeConstants.RECYCLER && mScrollStatus == RecyclerView.SCROLL_STATE_IDLE) {
                expandPromotionIcon();
            }
            if (mScrollType == ScrollTypeConstants.LIST_VIEW && mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                expandPromotionIcon();
            }
            if (mScrollType == ScrollTypeConstants.SCROLL_VIEW && mScrollStatus == 0) {
                expandPromotionIcon();
            }
        }
    };

    private Runnable mUnExpandRunnable = new Runnable() {
        @Override
        public void run() {
            // Collapses only if the source is still being dragged or flinging when this runs;
            // unExpandIcon posts it with no delay.
            if (mScrollType == ScrollTypeConstants.RECYCLER && (RecyclerView.SCROLL_STATE_DRAGGING == mScrollStatus || RecyclerView.SCROLL_STATE_SETTLING == mScrollStatus)) {
                unExpandPromotionIcon();
            }
            if (mScrollType == ScrollTypeConstants.LIST_VIEW && (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == mScrollStatus || AbsListView.OnScrollListener.SCROLL_STATE_FLING == mScrollStatus)) {
                unExpandPromotionIcon();
            }
            if (mScrollType == ScrollTypeConstants.SCROLL_VIEW && (1 == mScrollStatus || 2 == mScrollStatus)) {
                unExpandPromotionIcon();
            }
        }
    };

    /**
     * True while either kind of dialog is on screen.
     */
    public boolean isShowPromotionDialog() {
        return mPromotionDialog != null && mPromotionDialog.isShowing();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With neither dialog type matching, no dialog opens, but the click listener and tracking
        // below still run.
        if (mActivityDialogType == ActivityDialogType.LAYER_IMG) {
            showCommonPromotionDialog(false);
        } else if (mActivityDialogType == ActivityDialogType.ACTIVITY_CENTER) {
            showActivityCenterDialog(false);
        }
        // Called on every click, including when the dialog methods returned early without showing
        // anything.
        if (mOnClickForLogListener != null) {
            mOnClickForLogListener.onPromotionClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Switches the click target to the activity center dialog; setPromotionDialog never switches
     * it back.
     */
    public PromotionImageView setActivityCenterDialog(@NonNull Activity activity, @NonNull ActivityCenterResBean resBean) {
        this.mActivity = activity;
        this.mActivityCenterResBean = resBean;
        this.mActivityDialogType = ActivityDialogType.ACTIVITY_CENTER;
        return this;
    }

    public PromotionImageView setActivityId(@Nullable String activityId) {
        this.mActivityId = activityId;
        return this;
    }

    /**
     * Takes dp and converts to pixels; for example 20 becomes dpToPx(20), while 0 or a negative
     * value keeps the current distance.
     */
    public PromotionImageView setAnimTranslationX(int translationX) {
        if (translationX > 0) {
            mAnimTranslationX = DisplayUtil.dpToPx(mContext, translationX);
        }
        return this;
    }

    public PromotionImageView setHideAnimationEnable(boolean hideAnimationEnable) {
        this.mHideAnimationEnable = hideAnimationEnable;
        return this;
    }

    /**
     * An empty or null URL is reported through DTReportAPI instead of loading, and the view keeps
     * its current image.
     */
    public PromotionImageView setImageIconUrl(String imgUrl) {
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                throw new Exception("请设置正确的图片链接");
            }
            imgLoader.loadSimple(imgUrl, this);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Reverse of expandPromotionIcon: slides back to translation 0 and fades to half opacity over
     * 500 ms.
     */
    public PromotionImageView unExpandPromotionIcon() {
        if (mHideAnimationEnable) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "translationX", -mAnimTranslationX, 0f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.5f);
            animatorSet.playTogether(oa1, oa2);
            animatorSet.setInterpolator(new LinearInterpolator());
            // Set before start so that expandIcon is blocked for the whole animation.
            mUnExpandAnimationEnd = false;
            animatorSet.setDuration(500).start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mUnExpandAnimationEnd = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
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
        return this;
    }

    /**
     * ListView keeps a single scroll listener, so this replaces any listener the host set earlier.
     */
    public PromotionImageView setListView(ListView listView) {
        if (mScrollType == ScrollTypeConstants.LIST_VIEW && mHideAnimationEnable) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mScrollStatus = scrollState;
                    // Collapse is triggered only when a touch drag starts; a fling that follows
                    // keeps the state non-idle, so no expand is queued until the list settles.
                    if (SCROLL_STATE_TOUCH_SCROLL == scrollState)
                        unExpandIcon();
                    if (scrollState == SCROLL_STATE_IDLE)
                        expandIcon();
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        return this;
    }

    public void setOnActivityCenterClickListener(ActivityCenterClickListener listener) {
        this.mOnActivityCenterClickListener = listener;
    }

    public PromotionImageView setOnImageClickListener(OnPopLayerImageClickListener listener) {
        this.mOnImageClickListener = listener;
        return this;
    }

    public PromotionImageView setOnPromotionImageViewListener(PromotionClickListener listener) {
        this.mOnClickForLogListener = listener;
        return this;
    }

    public PromotionImageView setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public PromotionImageView setPid(String pid) {
        this.pid = pid;
        return this;
    }

    /**
     * Does not change mActivityDialogType, so this image opens on click only while the type is
     * still LAYER_IMG.
     */
    public PromotionImageView setPromotionDialog(@NonNull Activity activity, @NonNull String imgUrl) {
        this.mActivity = activity;
        this.mDialogImageUrl = imgUrl;
        return this;
    }

    /**
     * RecyclerView keeps a list of scroll listeners, so calling this twice adds a second listener
     * and doubles every expand and collapse request.
     */
    public PromotionImageView setRecyclerView(RecyclerView recyclerView) {
        if (mScrollType == ScrollTypeConstants.RECYCLER && mHideAnimationEnable) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    mScrollStatus = newState;
                    super.onScrollStateChanged(recyclerView, newState);
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
                        unExpandIcon();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        expandIcon();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        return this;
    }

    /**
     * 选择弹窗滚动方式
     *
     * @param scrollType {@link ScrollTypeConstants#RECYCLER}, {@link ScrollTypeConstants#LIST_VIEW}, {@link ScrollTypeConstants#SCROLL_VIEW}
     * @return 返回当前对象
     */
    public PromotionImageView setScrollType(@ScrollType int scrollType) {
        this.mScrollType = scrollType;
        return this;
    }

    /**
     * The unExpandRunnable for SCROLL_VIEW treats states 1 and 2 as moving and 0 as idle, so this
     * scroll view is expected to report those values.
     */
    public PromotionImageView setScrollView(PromotionNestedScrollView nestedScrollView) {
        if (mScrollType == ScrollTypeConstants.SCROLL_VIEW && mHideAnimationEnable) {
            nestedScrollView.setOnScrollListener(new PromotionNestedScrollView.NestedScrollListener() {

                @Override
                public void onScrolled(PromotionNestedScrollView scrollView, boolean swipingToLeft, int oldX, int oldY, int newX, int newY) {

                }

                @Override
                public void onScrollStateChanged(PromotionNestedScrollView scrollView, int scrollState) {
                    mScrollStatus = scrollState;
                    if (nestedScrollView.SCROLL_STATE_TOUCH_SCROLL == scrollState)
                        unExpandIcon();
                    if (nestedScrollView.SCROLL_STATE_IDLE == scrollState)
                        expandIcon();
                }
            });
        }
        return this;
    }

    /**
     * Same logic as the overload above, for PromotionScrollView.
     */
    public PromotionImageView setScrollView(PromotionScrollView nestedScrollView) {
        if (mScrollType == ScrollTypeConstants.SCROLL_VIEW && mHideAnimationEnable) {
            nestedScrollView.setOnScrollListener(new PromotionScrollView.ScrollViewListener() {
                @Override
                public void onScrolled(PromotionScrollView scrollView, boolean swipingToLeft, int oldX, int oldY, int newX, int newY) {

                }

                @Override
                public void onScrollStateChanged(PromotionScrollView scrollView, int scrollState) {
                    mScrollStatus = scrollState;
                    if (nestedScrollView.SCROLL_STATE_TOUCH_SCROLL == scrollState)
                        unExpandIcon();
                    if (nestedScrollView.SCROLL_STATE_IDLE == scrollState)
                        expandIcon();
                }
            });
        }
        return this;
    }

    public PromotionImageView setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public PromotionImageView setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    /**
     * Returns without showing anything when the activity is missing or invalid, or when no
     * activity center data was set.
     */
    public void showActivityCenterDialog(boolean isReportShow) {
        if (mActivity == null || Util.isContextInvalid(mActivity)) return;
        if (mActivityCenterResBean == null) return;
        // Blocks repeated taps while the dialog is up; the dismiss listener added below makes the
        // view clickable again.
        setClickable(false);
        SingleImageDialog.Builder builder = new SingleImageDialog.Builder(mActivity, SingleImageDialog.STYLE_D);
        builder.imageUrl = mActivityCenterResBean.getActivityCenter().getBottomPictureUri();
        builder.headImageUrl = mActivityCenterResBean.getActivityCenter().getTopPictureUriV2();
        builder.activityList = mActivityCenterResBean.getActivityCenter().getActivities();
        // setCancelable(false) keeps back presses and outside taps from closing it, so the close
        // listener is the normal way out.
        mPromotionDialog = builder.reportShow(isReportShow).setActivityClickListener(mOnActivityCenterClickListener)
                .setCloseListener(() -> {
                    if (mOnClickForLogListener != null) {
                        mOnClickForLogListener.onClose();
                    }

                }).setCancelable(false).build();
        // Rechecked because the activity can start finishing between the early check and this
        // point; showing a dialog on a finishing activity can fail.
        if (mActivity != null && !mActivity.isFinishing()) {
            mPromotionDialog.show();
        }
        mPromotionDialog.setOnDismissListener(dialog -> setClickable(true));
    }

    /**
     * 显示活动促销图片弹窗
     */
    public void showCommonPromotionDialog(boolean isReportShow) {
        // Unlike the activity center dialog, this checks only isFinishing, and it also returns
        // when no image URL was set.
        if (mActivity == null || mActivity.isFinishing()) return;
        if (TextUtils.isEmpty(mDialogImageUrl)) return;
        setClickable(false);
        // STYLE_B carries the tracking fields copied below, while the activity center dialog uses
        // STYLE_D and passes only its images and activity list.
        SingleImageDialog.Builder builder = new SingleImageDialog.Builder(mActivity, SingleImageDialog.STYLE_B);
        builder.imageUrl = mDialogImageUrl;
        builder.activityId = mActivityId;
        builder.pid = pid;
        builder.pageUrl = pageUrl;
        builder.vehicleId = vehicleId;
        builder.tid = tid;
        mPromotionDialog = builder.reportShow(isReportShow).setOnImageClickListener(mOnImageClickListener)
                .setCloseListener(() -> {
                    if (mOnClickForLogListener != null) {
                        mOnClickForLogListener.onClose();
                    }
                }).setCancelable(false).build();
        if (mActivity != null && !mActivity.isFinishing()) {
            mPromotionDialog.show();
        }
        mPromotionDialog.setOnDismissListener(dialog -> setClickable(true));
    }

    /**
     * Has no members and only marks mScrollType and the setScrollType parameter as holding
     * ScrollTypeConstants values.
     */
    public @interface ScrollType {

    }

    /**
     * Host callbacks; onPromotionClick runs on each icon tap and onClose runs from either dialog's
     * close listener.
     */
    public interface PromotionClickListener {
        /**
         * 促销图标被点击
         */
        void onPromotionClick();

        /**
         * 弹窗关闭回调
         */
        void onClose();
    }

    /**
     * The constants name the scroll source and pick the state values each runnable checks.
     */
    public interface ScrollTypeConstants {
        int NONE = -1;
        int RECYCLER = 1;
        int LIST_VIEW = 2;
        int SCROLL_VIEW = 3;
    }

    /**
     * Chooses which dialog onClick builds; LAYER_IMG is the default.
     */
    public enum ActivityDialogType {
        /**
         * 普通的促销图片
         */
        LAYER_IMG,
        /**
         * 活动中心
         */
        ACTIVITY_CENTER
    }
}
