/*
 * A ViewPager that sets its own height from the content of one page and can have swiping turned
 * off. Callers register page views by position with cacheView and pass the selected position to
 * setPageIndex. onMeasure then measures the cached view for pageIndex with no height limit, stores
 * the result in pageHeight and forces the pager to exactly that height. When no views are cached,
 * it measures normally and sizes itself from the child at the current item through measureHeight.
 * The swipeEnabled flag gates both touch interception and touch handling.
 */
package cn.DorteMex.Activity.Orderlogistics.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class CustomViewpager extends ViewPager {

    /**
     * Last height worked out for the selected page; setPageIndex copies it into the layout params
     * and onMeasure uses it as the exact height.
     */
    private int pageHeight = 0;
    private int pageIndex;
    /**
     * Page views keyed by position; null after clearCachedViews until cacheView creates a new map.
     */
    private SparseArray<View> cachedViews;
    private boolean swipeEnabled = true;

    public CustomViewpager(Context context) {
        super(context);
        cachedViews = new SparseArray<>();
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        cachedViews = new SparseArray<>();
    }

    /**
     * An EXACTLY spec returns the spec size; otherwise the view's measured height is used (0 for a
     * null view), capped by the spec size under AT_MOST. For example, AT_MOST 600 with a view of
     * 800 gives 600, and under UNSPECIFIED it gives 800.
     */
    private int measureHeight(int measureSpec, View view) {
        int result;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        if (mode == View.MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = view != null ? view.getMeasuredHeight() : 0;
            if (mode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * 移除缓存的子view
     */
    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
            cachedViews = null;
        }
    }

    /**
     * Measures the view with no width or height limit so its natural size can be read afterwards,
     * and returns the same view.
     */
    public View measureView(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view;
    }

    /**
     * 设置当前选中的页面index
     *
     * @param position current page index
     */
    public void setPageIndex(int position) {
        pageIndex = position;
        // Layout params are only changed when the cache holds more entries than the given
        // position.
        if (cachedViews != null && cachedViews.size() > position) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) CustomViewpager.this.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                lp.height = pageHeight;
            }
            CustomViewpager.this.setLayoutParams(lp);
        }
    }

    public void cacheView(View view, int position) {
        if (cachedViews == null) {
            cachedViews = new SparseArray<>();
        }
        cachedViews.put(position, view);
    }

    public void setPageHeight(int height) {
        pageHeight = height;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a cached view for pageIndex that measures 480 tall leaves pageHeight at
        // 480, and the pager is measured with EXACTLY 480.
        if (cachedViews != null && cachedViews.size() > 0) {
            if (cachedViews.size() > pageIndex) {
                View view = cachedViews.get(pageIndex);
                if (view != null) {
                    view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    pageHeight = view.getMeasuredHeight();
                }
            }
            // Runs even when no view was found for pageIndex, so the last stored pageHeight is
            // reused.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Fallback path: the pager's height comes from the child at the current item via
            // measureHeight.
            View mCurrentView = getChildAt(getCurrentItem());
            if (mCurrentView != null) {
                heightMeasureSpec += pageHeight;
                mCurrentView.measure(widthMeasureSpec, heightMeasureSpec);
            }
            int height = measureHeight(heightMeasureSpec, mCurrentView);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
