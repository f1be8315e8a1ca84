/*
 * Drives a set of PageTabIndicator views as if a ViewPager were scrolling, with each dispatch
 * method forwarding one callback to every registered indicator. setCurrentItemAnimated either
 * jumps to a page or runs a ValueAnimator from the current float position to the new one.
 * updateListener turns each animated value into an onPageScrolled call. endListener reports idle
 * and clears the animator, which is also cancelled and replaced when a new target arrives
 * mid-animation. interpolateTab supplies tab geometry for positions beyond either end.
 */
package app.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;

import tabmodel.TabPosition;

import java.util.ArrayList;
import java.util.List;

public class PageTabIndicatorAnimator {

    public List<PageTabIndicator> indicators=new ArrayList<>();
    /**
     * Animation length in milliseconds, as passed to ValueAnimator.setDuration.
     */
    public int animationDuration=150;
    public Interpolator interpolator=new AccelerateDecelerateInterpolator();
    /**
     * Target page of the latest setCurrentItemAnimated call. It is set at the end of that call, so
     * during an animation it already holds the destination. It starts at 0.
     */
    public  int selectedPosition;
    public ValueAnimator animator;

    public PageTabIndicatorAnimator() {
        super();
    }

    public PageTabIndicatorAnimator(PageTabIndicator indicator) {
        indicators.add(indicator);
    }

    @NonNull
    public static TabPosition interpolateTab(@NonNull List<TabPosition> tabs, int position) {
        if (position < 0 || position > tabs.size() - 1) {
            // Outside the tabs: shift the nearest edge tab by whole tab widths
            TabPosition blankTab = new TabPosition();

            final TabPosition first;
            int overScroll = position;
            if (position < 0) {
                first = tabs.get(0);
            } else {
                overScroll = position - tabs.size() + 1;
                first = tabs.get(tabs.size() - 1);
            }
            blankTab.left = first.left + overScroll * first.width();
            blankTab.top = first.top;
            blankTab.right = first.right + overScroll * first.width();
            blankTab.bottom = first.bottom;
            blankTab.contentLeft = first.contentLeft + overScroll * first.width();
            blankTab.contentTop = first.contentTop;
            blankTab.contentRight = first.contentRight + overScroll * first.width();
            blankTab.contentBottom = first.contentBottom;

            return blankTab;
        } else {
            return tabs.get(position);
        }
    }

    public void addIndicator(final PageTabIndicator indicator){
        indicators.add(indicator);
    }
    public final void dispatchScrollStateChanged(int state) {
        for (PageTabIndicator indicator:indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    public final void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (PageTabIndicator indicator:indicators) {
            indicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
        }
    }

    public final void dispatchPageSelected(int position) {
        for (PageTabIndicator indicator:indicators) {
            indicator.onPageSelected(position);
        }
    }

    public void setCurrentItem(final int newItem){
        setCurrentItemAnimated(newItem,true);
    }

    /**
     * Does nothing when newItem is already the target. Both branches dispatch onPageSelected
     * before any scroll update, and selectedPosition changes only after dispatching.
     */
    public void setCurrentItemAnimated(final int newItem,final boolean smoothScroll){

        if (selectedPosition == newItem) {
            return;
        }
        if (smoothScroll) {
            // SETTLING is reported once per animated run, so retargeting mid-animation keeps
            // indicators settling without a second report.
            if (animator==null||!animator.isRunning()) {
                dispatchScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            }
            dispatchPageSelected(newItem);
            // Starting from the running animator's current value lets a retarget continue from
            // where the indicator is, instead of jumping back to the old target.
            float currentValue = selectedPosition;
            if (animator != null) {
                currentValue = (float) animator.getAnimatedValue();
                // The end listener is removed first, because cancel ends the animation, and the
                // listener would otherwise report IDLE in the middle of a retarget.
                animator.removeListener(endListener);
                animator.cancel();
                animator = null;
            }
            animator = new ValueAnimator();
            animator.setFloatValues(currentValue, newItem);
            animator.addUpdateListener(updateListener);
            animator.addListener(endListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(animationDuration);
            animator.start();
        }else {
            dispatchPageSelected(newItem);
            // If an animation was running, indicators are first snapped to the previous target,
            // before the idle state and the new position are reported.
            if (animator!=null&&animator.isRunning()) {
                dispatchPageScrolled(selectedPosition,0,0);
            }
            if (animator!=null) {
                animator.removeListener(endListener);
                animator.cancel();
                animator=null;
            }
            dispatchScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            dispatchPageScrolled(newItem,0,0);
        }
        selectedPosition=newItem;
    }
    public Animator.AnimatorListener endListener=new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            dispatchScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            animator=null;
        }
    };
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The int cast truncates toward zero, so negative values are adjusted to a floor-style
            // base with a positive offset. For example, -0.3 first gives base 0 and offset -0.3,
            // which becomes base -1 and offset 0.7.
            float position = (float) animation.getAnimatedValue();
            int base = (int) position;
            float positionOffset = position - base;
            if (position < 0) {
                base = base - 1;

                positionOffset += 1.0f;
            }
            dispatchPageScrolled(base,positionOffset,0);
        }
    };

    public void setAnimationDuration(final int duration){
        animationDuration=duration;
    }

    /**
     * Null restores the default AccelerateDecelerateInterpolator. The choice applies to animations
     * started afterwards.
     */
    public void setInterpolator(@Nullable  Interpolator interpolator){
        if (interpolator==null) {
            this.interpolator=new AccelerateDecelerateInterpolator();
        }else {
            this.interpolator=interpolator;
        }
    }
}
