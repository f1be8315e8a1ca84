/*
 * Extends ViewPager so a BannerAdapterWrapper can show a few real pages as a long virtual range.
 * In infinite mode, setCurrentItem maps a real index to a position near the middle of the
 * wrapper's count, and getCurrentItem folds the internal position back with a modulo. setAdapter
 * registers this pager as the wrapper's refresher, so the wrapper calls back through refresh and
 * moveToStart. Measuring sizes every page from the current page's width fraction and an optional
 * item ratio. It then sets the pager height from a container ratio or from the reference page's
 * height.
 */
package com.dortemex.ui.component.container.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Banner pager that maps positions for infinite scrolling through a BannerAdapterWrapper and sizes
 * pages from optional item and container aspect ratios.
 */
public class BannerViewPager extends ViewPager implements BannerAdapterWrapper.BannerRefresher {

    /**
     * Touch-down coordinates. Only ACTION_DOWN updates them, so each move is compared with where
     * the gesture began, not with the previous move.
     */
    private float lastX;
    private float lastY;
    /**
     * Width divided by height. NaN, zero or a negative value leaves the ratio unused.
     */
    private float itemAspectRatio = Float.NaN;
    private float containerAspectRatio = Float.NaN;
    private BannerAdapterWrapper adapter;
    private boolean infinite;

    public BannerViewPager(Context context) {
        super(context);
        init(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Lets child pages draw outside the pager's own bounds.
        setClipChildren(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER); // 关闭边缘效果
    }

    @Override
    public void refresh() {
        // Passing the folded index back through setCurrentItem re-centres the internal position
        // near the middle of the virtual range in infinite mode, without animation.
        setCurrentItem(getCurrentItem());
    }

    @Override
    public void moveToStart() {
        setCurrentItem(0);
    }

    public int getRealCurrentItem() {
      // Internal position before folding, e.g. 502 where getCurrentItem reports 2.
      return super.getCurrentItem();
    }

    public int getNextItem() {
        if(adapter == null || adapter.getCount() == 0)
            return 0;
        // Works from the internal position, so with 5 real pages and internal 504 this gives 505 %
        // 5 = 0, wrapping from the last page to the first.
        return (super.getCurrentItem() + 1) % adapter.getRealCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - lastX);   //当前移动的位置与上次位置的绝对值
                float dy = Math.abs(ev.getY() - lastY);
                // A move whose vertical distance from touch-down exceeds the horizontal one
                // returns false before ViewPager sees it. Equal distances still go through.
                if(dx<dy){      //上下移动的时候不拦截事件
                    return false;
                }
        }

        return super.dispatchTouchEvent(ev);
    }

    public int getRealCount() {
        if(adapter == null)
            return 0;
        else
            return adapter.getRealCount();
    }

    protected void measureBanner(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrapper's view for the current real page is the size reference. The first child is
        // used when the wrapper has none.
        View child = adapter.getItemView(getCurrentItem());
        if (child == null)
            child = getChildAt(0);
        if (child == null)
            return;
        int count = getChildCount();
        // 调整子view宽高
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childMeasureWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
        int childMeasureHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);

        int containerWidth = MeasureSpec.getSize(childMeasureWidthSpec) - getPaddingLeft() - getPaddingRight();
        float pageWidth = adapter.getPageWidth(getCurrentItem());
        // Example: a 1000 px spec with no padding and a page width of 0.8 gives 800 px. An item
        // ratio of 2 then makes each page 400 px tall.
        int childWidth = (int) (containerWidth * pageWidth);
        if (!Float.isNaN(itemAspectRatio) && itemAspectRatio > 0) {
            int childHeight = (int) (childWidth / itemAspectRatio);

            for (int i = 0; i < count; i++) {
                View itemView = getChildAt(i);
                itemView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        } else {
            for (int i = 0; i < count; i++) {
                View itemView = getChildAt(i);
                // A partial-width page gets an exact width and a free height. A full page takes
                // the specs derived from its layout params.
                if (adapter.getPageWidth(getCurrentItem()) != 1)
                    itemView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                else
                    itemView.measure(childMeasureWidthSpec, childMeasureHeightSpec);
            }
        }
        int realChildWidth = child.getMeasuredWidth();
        int realChildHeight = child.getMeasuredHeight();
        // 调整容器宽高
        if (!Float.isNaN(containerAspectRatio) && containerAspectRatio > 0) {
            // Height follows the width set by super.onMeasure, e.g. 1080 / 2.4 = 450. Every page
            // is then re-measured to that exact height at the reference page's width.
            int realContainerHeight = (int) (getMeasuredWidth() / containerAspectRatio);
            int containerWidthSpec = MeasureSpec.makeMeasureSpec(realContainerHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, containerWidthSpec);
            // 重新计算子view
            for(int i = 0; i < count; i++) {
                View itemView = getChildAt(i);
                itemView.measure(MeasureSpec.makeMeasureSpec(realChildWidth, MeasureSpec.EXACTLY), containerWidthSpec);
            }
        } else {
            int containerHeightSpec = MeasureSpec.makeMeasureSpec(realChildHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(getMeasuredWidth(), realChildHeight);
        }
    }

    @Override
    public int getCurrentItem() {
        // 无限滚动时将内部位置换算为真实位置
        if(adapter == null || adapter.getCount() == 0)
            return super.getCurrentItem();
        // With 5 real pages, internal position 502 reports 2.
        return super.getCurrentItem() % adapter.getRealCount();
    }

    public void setCurrentItemRaw(int item, boolean smoothScroll) {
        // Skips the infinite mapping, so item is taken as an internal position.
        super.setCurrentItem(item, smoothScroll);
    }

    public void setInfinite(boolean infinite) {
        // Kept so setAdapter can apply it to a wrapper attached later.
        this.infinite = infinite;
        if (adapter != null)
            adapter.setInfinite(infinite);
    }

    public void setItemAspectRatio(float itemAspectRatio) {
        this.itemAspectRatio = itemAspectRatio;
    }

    public void setContainerAspectRatio(float containerAspectRatio) {
        this.containerAspectRatio = containerAspectRatio;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 通过反射将 ViewPager 的 mFirstLayout 置为 false
        try {
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            // ViewPager's own onAttachedToWindow sets this flag, so clearing it right after super
            // makes a re-attached pager skip its first-layout handling. A reflection failure is
            // only printed.
            mFirstLayout.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the parent's detach work only when the hosting Activity is finishing. The context is
     * cast to Activity without a check.
     */
    @Override
    protected void onDetachedFromWindow() {
        // 仅在 Activity 结束时才执行父类的解绑逻辑
        if (((Activity) getContext()).isFinishing())
            super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the pager has a measured width and its children exist for
        // measureBanner to resize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureBanner(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Only BannerAdapterWrapper is accepted; any other adapter makes the cast throw. The
        // refresher and the infinite flag are set before the parent sees the adapter.
        this.adapter = (BannerAdapterWrapper) adapter;
        this.adapter.setRefresher(this);
        this.adapter.setInfinite(infinite);
        super.setAdapter(this.adapter);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter.getCount() != 0 && adapter.isInfinite()) {
            // Example: count 1000, 5 real pages and item 7 give 500 + 7 % 5 = 502, which
            // getCurrentItem folds back to 2. With infinite mode off or an empty wrapper, item
            // reaches ViewPager unchanged.
            int currentItem = adapter.getCount() / 2;
            currentItem += item % adapter.getRealCount();
            item = currentItem;
        }
        super.setCurrentItem(item, smoothScroll);
    }
}
