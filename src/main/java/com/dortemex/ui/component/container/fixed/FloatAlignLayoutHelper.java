/*
 * Floats a fixed-size view that, when float animation is enabled, slides sideways and fades to
 * half opacity while the list is dragged, then returns to full opacity and zero translation once
 * scrolling stops. onScrollStateChanged records the state and asks for a collapse on drag or an
 * expand on idle. Both go through a Handler, and each posted runnable rechecks the latest scroll
 * state before animating, so a state change in between cancels it. The expanded flag stops the
 * same request from being posted again. Scroll offsets and states also reach an optional
 * ScrollListener.
 */
package com.dortemex.ui.component.container.fixed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;
import com.dortemex.ui.component.util.Logger2;

/**
 * 动画的顺序:查看isFloatAnimEnabled是否为true，若为false，忽略动画;
 * 拖动时执行onGetFixViewDisappearAnimator收起，静止后延迟执行onGetFixViewAppearAnimator展开
 */
public class FloatAlignLayoutHelper extends FixSizedHelper implements ScrollableLayoutHelper {
    private final String tag = "FloatAnimLayoutHelper";
    /**
     * Set false as soon as a collapse is scheduled, and true as soon as the appear animation starts.
     */
    private boolean expanded = true;
    /**
     * Last scroll state seen while animation was enabled and a fix view existed; the runnables
     * read it when they execute.
     */
    private int scrollState;
    /**
     * Runs 200 ms after being posted and expands only if the list is still idle by then.
     */
    private Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            if (RecyclerView.SCROLL_STATE_IDLE == scrollState) {
                expandView();
            }
        }
    };

    /**
     * Posted for the next loop turn; it does nothing if the list has gone idle meanwhile.
     */
    private Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            // 拖动和惯性滑动中都要收缩view
            if (RecyclerView.SCROLL_STATE_SETTLING == scrollState || RecyclerView.SCROLL_STATE_DRAGGING == scrollState) {
                collapseView();
            }
        }
    };

    private Handler handler;

    private ScrollListener scrollListener;
    private int offset;
    private boolean isFloatAnimEnabled;
    private float translationFactor;
    private int translationX;
    private int alignType;

    public FloatAlignLayoutHelper() {
        super(0, 0);
        // new Handler() binds to the constructing thread's Looper, so construction must happen on
        // a thread that has one.
        handler = new Handler();
    }

    /**
     * 执行展开
     */
    private void scheduleExpand() {
        Logger2.logInfo(tag + " expand: mIvPromotionExpanded=" + expanded);
        // Acts only when collapsed, and clears both pending runnables so the latest request wins.
        if (!expanded) {
            handler.removeCallbacks(expandRunnable);
            handler.removeCallbacks(collapseRunnable);
            handler.postDelayed(expandRunnable, 200);
        }
    }

    /**
     * 恢复展开态
     */
    private void expandView() {
        // Needs animation enabled, an existing fix view and an animator helper; otherwise the view
        // stays as it is.
        if (isFloatAnimEnabled && null != mFixView && null != mFixViewAnimatorHelper) {
            ViewPropertyAnimator viewPropertyAnimator = mFixViewAnimatorHelper.onGetFixViewAppearAnimator(mFixView);
            if (viewPropertyAnimator != null) {
                // Set as the animation starts, so a drag during it collapses again.
                expanded = true;
                viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger2.logInfo("FloatAnimLayoutHelper expandView onAnimationEnd");
                    }

                }).start();
            }
        }
    }

    private void scheduleCollapse() {
        Logger2.logInfo(tag + " unExpand: mIvPromotionExpanded=" + expanded);
        // The flag drops to false at once, so further DRAGGING events post nothing more.
        if (expanded) {
            expanded = false;
            handler.removeCallbacks(expandRunnable);
            handler.removeCallbacks(collapseRunnable);
            handler.post(collapseRunnable);
        }
    }

    private void collapseView() {
        if (isFloatAnimEnabled && null != mFixView && null != mFixViewAnimatorHelper) {
            ViewPropertyAnimator viewPropertyAnimator = mFixViewAnimatorHelper.onGetFixViewDisappearAnimator(mFixView);
            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        expanded = false;
                        Logger2.logInfo("FloatAnimLayoutHelper unExpandView onAnimationEnd");
                    }

                }).start();
            }
        }
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setFloatAnimEnabled(boolean animEnabled) {
        this.isFloatAnimEnabled = animEnabled;
        if (animEnabled) {
            // Appear restores alpha 1 and translation 0 over 500 ms.
            setFixViewAnimatorHelper(new FixAreaLayoutHelper.FixViewAnimatorHelper() {
                @Override
                public ViewPropertyAnimator onGetFixViewAppearAnimator(View fixView) {
                    Logger2.logInfo("FloatAnimLayoutHelper onGetFixViewAppearAnimator");
                    return fixView.animate().alpha(1).translationX(0).setInterpolator(new LinearInterpolator()).setDuration(500);
                }

                @Override
                public ViewPropertyAnimator onGetFixViewDisappearAnimator(View fixView) {
                    float translationX = translationFactor;
                    // With no translation factor, the slide is half the measured width plus the
                    // stored x: width 200 and x 16 give 116, and align type 0 or 2 turns that into
                    // -116.
                    if ((float) 0 == translationFactor) {
                        float i = fixView.getMeasuredWidth() / 2.0f;
                        translationX = i + FloatAlignLayoutHelper.this.translationX;
                    }
                    if (alignType == 0 || alignType == 2) {
                        // 左侧，左边平移为负值
                        translationX = -translationX;
                    }
                    Logger2.logInfo("FloatAnimLayoutHelper onGetFixViewDisappearAnimator:" + translationX);
                    return fixView.animate().alpha(0.5f).translationX(translationX).setInterpolator(new LinearInterpolator()).setDuration(500);
                }
            });
        } else {
            setFixViewAnimatorHelper(null);
        }
    }

    public void setTranslationFactor(float translationOffset) {
        // Stores the magnitude only, so the sign comes from alignType alone: -40 becomes 40.
        this.translationFactor = Math.abs(translationOffset);
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        offset -= dy;
        if (scrollListener != null) {
            scrollListener.onScrolled(helper.getRecyclerView(), helper.getContentHeight(), offset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int startPosition, int endPosition, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, startPosition, endPosition, helper);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(helper.getRecyclerView(), state);
        }

        // Scroll state is recorded and animation scheduled only when animation is enabled and a
        // fix view exists.
        if (isFloatAnimEnabled && mFixView != null) {
            scrollState = state;
            if (RecyclerView.SCROLL_STATE_DRAGGING == state) {
                scheduleCollapse();
            }
            //视图静止则展开
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                scheduleExpand();
            }
        }
    }

    @Override
    public void setAlignType(int alignType) {
        // A copy is kept because the disappear animator needs the alignment side.
        this.alignType = alignType;
        super.setAlignType(alignType);
    }

    @Override
    public void setX(int x) {
        // A copy is kept as the extra slide distance when the translation factor is 0.
        this.translationX = x;
        super.setX(x);
    }
}
