/*
 * A ViewPager whose height follows the content of the selected page and whose drag paging can be
 * switched off. When an adapter is set, onMeasure measures the current item's fragment view with
 * unbounded height and forces the pager to exactly that height. The listener added by the
 * attribute constructor calls requestLayout on each selection, so the height is measured again. A
 * staged height, pendingHeight, is copied into the layout params by applyPageLimit once more page
 * views are registered than the limit.
 */
package cn.DorteMex.Activity.OrderCustomer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {

    private int  pendingHeight = 0;
    private int  pageHeight = 0;
    /**
     * Off by default, so both touch handlers return false and the pager ignores drags until
     * setSwipeEnabled(true).
     */
    private boolean          swipeEnabled = false;
    /**
     * Keyed by page index; adding a view for an index already present replaces it, so the size
     * checked by applyPageLimit counts distinct indices.
     */
    private HashMap<Integer, View> pageViews    = new LinkedHashMap<>();
    private int pageLimit;

    public CustomViewPager(Context context) {
        super(context);
    }

    // Resolves a height from the spec, falling back to the view's measured height
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int tempViewHeight = 0;
            if (view != null) {
                tempViewHeight = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(tempViewHeight, specSize);
            } else {
                result = tempViewHeight;
            }
        }
        return result;

    }

    public void applyPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
        pageHeight = pendingHeight;
        // Example: with a limit of 3 and views registered for indices 0 to 3, size 4 exceeds it
        // and the pager height becomes the staged value; with 3 or fewer views only pageHeight
        // changes.
        if (pageViews.size() > pageLimit) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (null == params) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        pageHeight);
            } else {
                params.height = pageHeight;
            }
            setLayoutParams(params);
        }
    }

    public void addPageView(View view, int pageIndex) {
        pageViews.put(pageIndex, view);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setPendingHeight(int height) {
        pendingHeight = height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    // Sizes the pager to the height of the current page's fragment view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getAdapter() != null) {
            int currentItemIndex = this.getCurrentItem();
            int childHeight = 0;
            View child = null;
            // The adapter's items must be Fragments or the cast throws; a fragment whose view does
            // not exist yet gives null, and the pager gets height 0.
            child = (((Fragment) getAdapter().instantiateItem(this, currentItemIndex)).getView());
            if (child != null) {
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childHeight = child.getMeasuredHeight();
            }
            // Replaces the incoming spec, so whenever an adapter is set the parent's constraint
            // and the layout-params height are ignored.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Remeasures so the pager takes the newly selected page's height; the one-argument
                // constructor registers no such listener.
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }
}
