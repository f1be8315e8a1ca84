/*
 * Shows a fixed floating view that slides partly aside and fades to half opacity while the list is
 * dragged, then slides back once scrolling has stayed idle for 200 ms. onScrollStateChanged
 * records the state and calls scheduleHide or scheduleShow, which queue runnables on a Handler.
 * The runnables recheck the state when they run, then call hideFixView or showFixView to start the
 * animators built in setAnimationEnabled. The idle flag stops a hide or a show from being queued
 * twice, and vertical offsets and scroll states are also forwarded to a LayoutCallback.
 */
package app.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper;

import callback.CallbackLayoutHelper;
import callback.LayoutCallback;

/*
 * 浮层,带有动画效果
 * */
public class FloatAnimLayoutHelper extends AbstractFixLayoutHelper implements CallbackLayoutHelper {

    public final String tag = "FloatAnimLayoutHelper";
    public int fixedOffset;
    public LayoutCallback offsetListener;
    public int scrollState;
    public Handler handler;
    public Runnable hideRunnable;
    public Runnable showRunnable;
    /**
     * True while the view counts as shown; scheduleHide only acts when it is true and scheduleShow
     * only when it is false.
     */
    public boolean idle = true;
    public boolean animationEnabled;
    public float slideDistance;
    public int alignType;
    public int xPosition;


    public FloatAnimLayoutHelper() {
        super(0, 0);
        showRunnable = new Runnable() {
            @Override
            public void run() {
                // Rechecked at run time: if a new drag began during the 200 ms delay, the view
                // stays hidden until the next idle state.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    showFixView();
                }
            }
        };
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (RecyclerView.SCROLL_STATE_DRAGGING == scrollState || RecyclerView.SCROLL_STATE_SETTLING == scrollState) {
                    hideFixView();
                }
            }
        };

        // The no-argument Handler binds to the looper of the constructing thread, so the helper
        // must be built on a thread with a looper.
        handler = new Handler();
    }

    @Override
    public void setListener(LayoutCallback callback) {
        offsetListener = callback;
    }

    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        // fixedOffset holds the running sum of -dy; two scrolls with dy 30 leave it at -60, and
        // each report carries the step -30.
        fixedOffset = fixedOffset - dy;
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(helper.getRecyclerView(), helper.getContentHeight(), fixedOffset, -dy);
        }
    }

    @Override
    public void setAlignType(int alignType) {
        // Cached because the disappear animator picks its slide direction from it.
        this.alignType = alignType;
        super.setAlignType(alignType);
    }

    @Override
    public void setX(int x) {
        this.xPosition = x;
        super.setX(x);
    }

    @Override
    public void onScrollStateChanged(int state, int dx, int dy, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, dx, dy, helper);
        if (offsetListener != null) {
            offsetListener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
        // Scroll state is only recorded while animation is on and a fix view exists; a settling
        // state just updates scrollState, which hideRunnable also accepts.
        if (animationEnabled && mFixView != null) {
            scrollState = state;
            if (RecyclerView.SCROLL_STATE_DRAGGING == state) {
                scheduleHide();
            }
            if (RecyclerView.SCROLL_STATE_IDLE == state) {
                scheduleShow();
            }
        }
    }

    public final void scheduleShow() {
        // Only a hidden view is scheduled to reappear; both pending runnables are dropped first,
        // so only the latest show waits.
        if (!idle) {
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(showRunnable, 200);
        }
    }

    public final void showFixView() {
        if (animationEnabled && null != mFixView && null != mFixViewAnimatorHelper) {
            ViewPropertyAnimator appearAnimator = mFixViewAnimatorHelper.onGetFixViewAppearAnimator(mFixView);
            if (null != appearAnimator) {
                // idle becomes true as the appear animation starts, which lets the next drag
                // trigger a hide again, even while the animation runs. No end listener is kept,
                // so a hide that cancels this animation does not set idle back to true.
                idle = true;
                appearAnimator.setListener(null).start();
            }
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
        if (animationEnabled) {
            setFixViewAnimatorHelper(new FixAreaLayoutHelper.FixViewAnimatorHelper() {
                @Override
                public ViewPropertyAnimator onGetFixViewAppearAnimator(View fixView) {
                    return fixView.animate().alpha(1.0f)
                            .translationX(0)
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(500);
                }

                @Override
                public ViewPropertyAnimator onGetFixViewDisappearAnimator(View fixView) {
                    // Without a slide distance the view moves half its measured width plus its x
                    // position; width 120 and x 20 give 80, which becomes -80 for alignType 0.
                    float translationX = slideDistance;
                    if (slideDistance == 0) {
                        translationX = fixView.getMeasuredWidth() / 2.0f + xPosition;
                    }
                    // left-aligned types (0 and 2) slide out to the left
                    translationX = alignType == 0 || alignType == 2 ? -translationX : translationX;
                    return fixView.animate().alpha(0.5f)
                            .translationX(translationX)
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(500);
                }
            });
        } else {
            setFixViewAnimatorHelper(null);
        }
    }

    public void setSlideDistance(float slideDistance) {
        // Stored as a magnitude so only alignType sets the direction; -40 becomes 40.
        this.slideDistance = Math.abs(slideDistance);
    }

    public final void scheduleHide() {
        // idle is cleared before posting, so further drags do nothing until the view is shown
        // again; post runs the hide on a later turn of the message loop, after a fresh state
        // check.
        if (idle) {
            idle = false;
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(hideRunnable);
            handler.post(hideRunnable);
        }
    }

    public final void hideFixView() {
        if (animationEnabled && null != mFixView && null != mFixViewAnimatorHelper) {
            ViewPropertyAnimator disappearAnimator = mFixViewAnimatorHelper.onGetFixViewDisappearAnimator(mFixView);
            if (null != disappearAnimator) {
                disappearAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        idle = false;
                    }
                }).start();
            }
        }
    }

}
