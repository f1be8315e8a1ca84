/*
 * Extends ViewPager for banners backed by a BannerPageAdapter. setAdapter copies the page width,
 * the per-position page widths and the loop flag into the adapter once. After that, the position
 * helpers delegate to the adapter and return 0 or null until it is set. Measuring lets ViewPager
 * size itself first, then re-measures each page to a fraction of the width and takes the pager
 * height from an item ratio, a whole-view ratio or the current page. Touch dispatch drops mostly
 * vertical moves, attach forces ViewPager's first-layout flag off, and detach is skipped while the
 * hosting Activity is alive.
 */
package com.dortemex.ui.component.container.banner2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortemex.ui.component.cell.BaseCell;

import java.lang.reflect.Field;

import app.imageutil.ErrorLogger;

public class BannerViewPager extends ViewPager {

    private BannerPageAdapter pagerAdapter;
    /**
     * Like pageWidth and pageWidthArray, this is read only in setAdapter, so setting it afterwards
     * does not reach the current adapter.
     */
    private boolean enableLoop;
    private float pageWidth;
    private float startX;
    private float startY;
    /**
     * Page width divided by page height; NaN or a value <= 0 leaves page heights to the pages.
     * Example: an 864 px page with itemRatio 1.6 is measured 540 px tall.
     */
    private float itemRatio = Float.NaN;
    /**
     * Whole pager width divided by its height; NaN or <= 0 makes the pager take the current page's
     * height instead.
     */
    private float ratio = Float.NaN;
    private SparseArray<Float> pageWidthArray;

    public BannerViewPager(Context context) {
        super(context);
        init(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClipChildren(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - startX;
                float moveY = ev.getY() - startY;
                // A move more vertical than horizontal is not delivered to ViewPager and reports
                // unhandled, e.g. dx 10, dy 30 returns false, while equal distances still reach
                // the pager. The distance is always measured from the last ACTION_DOWN.
                if (Math.abs(moveX) < Math.abs(moveY)) {
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int fromRealItemPosition(int realPosition) {
        return pagerAdapter == null ? 0 : pagerAdapter.fromRealPosition(realPosition);
    }

    public int getCount() {
        return pagerAdapter == null ? 0 : pagerAdapter.getCount();
    }

    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    public int getCurrentItemFake() {
        return toRealItemPosition(getCurrentItem());
    }

    public BaseCell getItem(int position) {
        return pagerAdapter == null ? null : pagerAdapter.getItem(position);
    }

    public int getRealItemCount() {
        return pagerAdapter == null ? 0 : pagerAdapter.getRealCount();
    }

    public boolean isEnableLoop() {
        return enableLoop;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // ViewPager sets its private mFirstLayout to true on attach, and while it is true
            // setCurrentItem only records the item until a layout pass. Forcing it false makes
            // item changes after a re-attach populate and scroll at once. A reflection failure is
            // only printed.
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // 仅在 Activity 结束时才执行真正的 detach
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        // A context that is not itself an Activity, such as a wrapper, always gets the normal
        // detach. Otherwise ViewPager's own detach work is skipped until the Activity is
        // finishing.
        if (activity == null || activity.isFinishing()) {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth() is valid before onMeasurePage overrides page
        // sizes and the pager height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        onMeasurePage(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing until setAdapter has run.
     */
    public void onMeasurePage(int widthMeasureSpec, int heightMeasureSpec) {
        if (pagerAdapter == null) {
            return;
        }
        // The current page's view comes from the adapter, with the first child as fallback; with
        // neither, the sizes from super.onMeasure stand.
        View view = pagerAdapter.getViewAtPosition(getCurrentItem());
        if (view == null) {
            view = getChildAt(0);
        }

        if (view == null) {
            return;
        }

        final int childCount = getChildCount();
        // 测量当前的
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, layoutParams.width);
        int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height);

        // A local that shadows the field: usable width times the current position's width
        // fraction, e.g. (1080 - 0 - 0) * 0.8 = 864 px.
        int pageWidth = (int) ((MeasureSpec.getSize(childWidthMeasureSpec) - getPaddingLeft() - getPaddingRight()) * pagerAdapter.getPageWidth(getCurrentItem()));
        // 测量滑动方向上的尺寸
        if (!Float.isNaN(itemRatio) && itemRatio > 0f) {
            int itemHeight = (int) (pageWidth / itemRatio);

            for (int i = 0; i < childCount; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            }
        } else {
            // 当 item width 不满一屏时，非 1 倍的 item 不设置高度
            // item width 是 1 倍的时候，按子视图的 LayoutParams 测量
            for (int i = 0; i < childCount; i++) {
                View item = getChildAt(i);
                // A partial-width page is measured at its exact width with unspecified height so
                // it picks its own height; a full-width page follows its LayoutParams.
                if (pagerAdapter.getPageWidth(getCurrentItem()) != 1f) {
                    item.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                } else {
                    item.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                }
            }
        }
        // 测量非滑动方向上的尺寸
        int childWidth = view.getMeasuredWidth();
        int childHeight = view.getMeasuredHeight();


        // A whole-view ratio overrides any itemRatio height: width 1080 with ratio 2 gives 540,
        // and every page is re-measured to the current page's width by 540.
        if (!Float.isNaN(ratio) && ratio > 0) {
            // 宽带比例固定
            int targetHeight = (int) (getMeasuredWidth() / ratio);
            // 所有的距离都按照这个高度来计算
            int newHeightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(getMeasuredWidth(), targetHeight);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), newHeightSpec);
            }
        } else {
            // 设置高度
            int newHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(getMeasuredWidth(), childHeight);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The adapter must be a non-null BannerPageAdapter, or the cast or the next call throws.
        // The setters must run before this, because their values are copied only here.
        pagerAdapter = (BannerPageAdapter)adapter;
        pagerAdapter.setPageWidth(pageWidth);
        pagerAdapter.setPageWidthArray(pageWidthArray);
        pagerAdapter.setEnableLoop(enableLoop);
        super.setAdapter(pagerAdapter);
    }

    @Override
    public void setCurrentItem(int item) {
        try {
            // ViewPager exceptions are logged instead of thrown; setCurrentItemFake calls super
            // directly and gets no such guard.
            super.setCurrentItem(item);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setCurrentItemFake(int item) {
        // Takes a real position and converts it with fromRealItemPosition; this is the counterpart
        // of getCurrentItemFake.
        super.setCurrentItem(fromRealItemPosition(item));
    }

    public void setEnableLoop(boolean enableLoop) {
        this.enableLoop = enableLoop;
    }

    public void setItemRatio(float itemRatio) {
        this.itemRatio = itemRatio;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setPageWidthArray(SparseArray<Float> pageWidthArray) {
        this.pageWidthArray = pageWidthArray;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int toRealItemPosition(int position) {
        return pagerAdapter == null ? 0 : pagerAdapter.toRealPosition(position);
    }
}
