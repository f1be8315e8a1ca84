/*
 * Floating layout helper that reports scrolling to an optional ScrollListener. When animation is
 * on, it slides its fixed view partly out while the list is dragged and back in once the list
 * rests. Scroll state changes update scrollState and call unExpand or expand, which post runnables
 * on a Handler. Each runnable checks scrollState again before running the disappear or appear
 * animator installed by setAnimEnabled. The expanded flag stops the same transition from being
 * posted twice, and because of the recheck, a drag that starts within the 200 ms expand delay
 * keeps the view out.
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

public class FloatLayoutHelper2 extends FloatListenerHelper implements ScrollableLayoutHelper {

    private final String logTag = "FloatLayoutWithAnimHelper";

    private int totalOffset;

    private ScrollListener scrollListener;

    private boolean animEnabled;

    /**
     * Horizontal default position, set by setDefaultLocation and setX; it sets the slide-out
     * distance when offset is 0.
     */
    private int defaultLocation;
    private int alignType;
    /**
     * Slide-out distance, always stored as a magnitude; 0 means it is derived from the view width.
     */
    private float offset;

    /**
     * Last scroll state seen while animation is on; both runnables read it when they run.
     */
    private int scrollState;

    /**
     * Guards expand and unExpand so that repeated scroll events post a transition only once.
     */
    private boolean expanded = true;
    private Handler handler;

    private Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                expandView();
            }
        }
    };
    private Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            if (RecyclerView.SCROLL_STATE_DRAGGING == scrollState || RecyclerView.SCROLL_STATE_SETTLING == scrollState) {
                unExpandView();
            }
        }
    };

    public FloatLayoutHelper2() {
        // The no-argument Handler binds to the constructing thread's Looper, so the helper must be
        // built on a thread that has one.
        handler = new Handler();
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Acts only when collapsed. It cancels any pending transition and schedules the appear after
     * 200 ms; expanded stays false until expandView starts the animation.
     */
    private void expand() {
        Logger2.logInfo(logTag + " expand: mIvPromotionExpanded=" + expanded);
        if (!expanded) {
            handler.removeCallbacks(expandRunnable);
            handler.removeCallbacks(collapseRunnable);
            handler.postDelayed(expandRunnable, 200);
        }
    }

    /**
     * If animation is off or the view, helper or animator is missing, expanded stays false, so the
     * next idle state posts again.
     */
    private void expandView() {
        if (animEnabled) {
            View view = mFixView;
            if (view != null) {
                FixAreaLayoutHelper.FixViewAnimatorHelper animatorHelper = mFixViewAnimatorHelper;
                if (animatorHelper != null) {
                    ViewPropertyAnimator animator = animatorHelper.onGetFixViewAppearAnimator(view);
                    if (animator != null) {
                        // Set as the animation starts, so a drag during it collapses again.
                        expanded = true;
                        animator.setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Logger2.logInfo(logTag + " expandView onAnimationEnd");
                            }
                        }).start();
                    }
                }
            }
        }
    }

    /**
     * expanded is cleared before posting, so the rest of a drag's events post nothing more.
     */
    private void unExpand() {
        Logger2.logInfo(logTag + " unExpand: mIvPromotionExpanded=" + expanded);
        if (expanded) {
            expanded = false;
            handler.removeCallbacks(expandRunnable);
            handler.removeCallbacks(collapseRunnable);
            handler.post(collapseRunnable);
        }
    }

    private void unExpandView() {
        if (animEnabled) {
            View view = mFixView;
            if (view != null) {
                FixAreaLayoutHelper.FixViewAnimatorHelper animatorHelper = mFixViewAnimatorHelper;
                if (animatorHelper != null) {
                    ViewPropertyAnimator animator = animatorHelper.onGetFixViewDisappearAnimator(view);
                    if (animator != null) {
                        animator.setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                expanded = false;
                                Logger2.logInfo(logTag + " unExpandView onAnimationEnd");

                            }
                        }).start();
                    }
                }
            }
        }
    }

    /**
     * While animation is on, dragging stays off through the setDragEnable override. Turning
     * animation off removes the animator helper but does not turn dragging back on.
     */
    public void setAnimEnabled(boolean enabled) {
        this.animEnabled = enabled;
        if (animEnabled) {
            setDragEnable(false);
            setFixViewAnimatorHelper(new FixAreaLayoutHelper.FixViewAnimatorHelper() {
                @Override
                public ViewPropertyAnimator onGetFixViewAppearAnimator(View fixView) {
                    Logger2.logInfo(logTag + " onGetFixViewAppearAnimator");
                    // Appear fades the view to full opacity and slides it back to translationX 0
                    // over 500 ms.
                    return fixView.animate().alpha(1f)
                            .translationX(0)
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(500);
                }

                @Override
                public ViewPropertyAnimator onGetFixViewDisappearAnimator(View fixView) {
                    // Example: with offset 0, width 200 and defaultLocation 30 the distance is
                    // 130; a set offset of 80 is used as it is.
                    float offsetX = 0.0f == offset ? (fixView.getMeasuredWidth() / 2f + defaultLocation) : offset;
                    // align types 0 and 2 slide the view out in the negative direction
                    if (0 == alignType || 2 == alignType) {
                        offsetX = -offsetX;
                    }
                    Logger2.logInfo(logTag + " onGetFixViewDisappearAnimator:" + offsetX);
                    // Disappear leaves the view half transparent, not hidden.
                    return fixView.animate().alpha(0.5f)
                            .translationX(offsetX)
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(500);
                }
            });
        } else {
            setFixViewAnimatorHelper(null);
        }
    }

    public void setOffset(float offset) {
        this.offset = Math.abs(offset);
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);

        totalOffset -= dy;

        if (null != scrollListener) {
            scrollListener.onScrolled(helper.getRecyclerView(), helper.getContentHeight(), totalOffset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int of, int top, int oh, LayoutManagerHelper helper) {
        super.onScrollStateChanged(of, top, oh, helper);
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(helper.getRecyclerView(), of);
        }

        // Changes are tracked only when animation is on and a fixed view exists. Dragging
        // collapses the view, idle expands it, and settling does neither.
        if (animEnabled && null != mFixView) {
            scrollState = of;
            if (RecyclerView.SCROLL_STATE_DRAGGING == scrollState) {
                unExpand();
            }
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                expand();
            }
        }
    }

    @Override
    public void setAlignType(int alignType) {
        this.alignType = alignType;
        super.setAlignType(alignType);
    }

    @Override
    public void setDefaultLocation(int x, int y) {
        // Only x is kept for the slide-out distance; y goes to the parent alone.
        this.defaultLocation = x;
        super.setDefaultLocation(x, y);
    }

    @Override
    public void setDragEnable(boolean enable) {
        // Dragging can be enabled only while animation is off.
        super.setDragEnable(enable && !animEnabled);
    }

    @Override
    public void setX(int x) {
        this.defaultLocation = x;
        super.setX(x);
    }
}
