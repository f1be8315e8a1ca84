/*
 * Animates a ScrollableView by posting itself to the target view once per frame. scrollToOffset
 * stops any running animation and starts a decelerating Scroller whose X runs from the current
 * offset to the requested one and whose Y carries a height decrement, then posts run. Each run
 * applies both values and reposts until the Scroller is done, then notifies the finish listener.
 * isRunning gates run, so stopScrolling also stops a frame that is already posted.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class WheelScroller implements Runnable {
    public int duration;
    public ScrollFinishListener listener;
    public boolean isRunning = false;
    public boolean isScrollingBack = false;
    public Scroller scroller;
    public ScrollableView target;

    public interface ScrollFinishListener {
        void onScrollFinished();
    }

    public interface ScrollableView {
        int getCurrentOffset();

        int getOriginalOffset();

        View getView();

        void scrollTo(int offset, boolean scrollingBack, boolean force);

        void setOriginalOffset(int offset);

        void setTargetViewHeightDecrement(int decrement);
    }

    /**
     * Aborts the Scroller and removes pending posts of this runnable; clearing isRunning makes any
     * run that still arrives return at once.
     */
    public void stopScrolling() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        this.target.getView().removeCallbacks(this);
        this.isRunning = false;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public WheelScroller(Context context, ScrollableView scrollableView, ScrollFinishListener scrollFinishListener) {
        // The default duration is the platform's medium animation time; setDuration changes it for
        // later scrolls.
        this.duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        this.target = scrollableView;
        this.listener = scrollFinishListener;
        this.scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public boolean scrollToOffset(int offset, boolean shrinkTarget) {
        stopScrolling();
        int currentOffset = this.target.getCurrentOffset();
        int originalOffset = this.target.getOriginalOffset();
        int originalOffset2 = this.target.getOriginalOffset();
        // the vertical scroll component drives the target view's height decrement
        int startY = 0;
        int endY = 0;
        // A negative offset, or one equal to the stored original, scrolls back to the original
        // offset, and both Y ends stay 0.
        if (offset == originalOffset2 || offset < 0) {
            offset = originalOffset;
        } else {
            // Otherwise Y covers the distance from the old original offset, 0 up to it when
            // shrinking and down to 0 when not; original 100 and offset 40 with shrinking gives Y
            // from 0 to 60.
            if (shrinkTarget) {
                endY = Math.abs(offset - this.target.getOriginalOffset());
            } else {
                startY = Math.abs(offset - this.target.getOriginalOffset());
            }
            this.target.setOriginalOffset(offset);
        }
        this.isRunning = true;
        // True when moving to a smaller offset; it is passed to every scrollTo call.
        this.isScrollingBack = currentOffset > offset;
        this.scroller.startScroll(currentOffset, startY, offset - currentOffset, endY - startY, this.duration);
        this.target.getView().post(this);
        return true;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.isRunning) {
            if (!this.scroller.computeScrollOffset()) {
                this.isRunning = false;
                ScrollFinishListener scrollFinishListener = this.listener;
                if (scrollFinishListener != null) {
                    scrollFinishListener.onScrollFinished();
                    return;
                }
                return;
            }
            this.target.setTargetViewHeightDecrement(this.scroller.getCurrY());
            this.target.scrollTo(this.scroller.getCurrX(), this.isScrollingBack, false);
            this.target.getView().post(this);
        }
    }
}
