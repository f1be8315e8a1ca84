/*
 * A ViewPager whose height follows the content of one chosen page and whose touch handling can be
 * switched off. Pages are registered by position with putPageView. updateHeight picks the page to
 * size by and applies cachedHeight to the layout params. The relayout that follows runs onMeasure,
 * which measures that page with no height limit, stores the result in cachedHeight and forces the
 * pager to that exact height. With no registered pages, onMeasure falls back to the current
 * child's height.
 */
package cn.DorteMex.Activity.OrderCenterCore.content;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 1.自适应child的measure
 * 2.可禁用touch事件
 */
public class OrderSonViewPager extends ViewPager {

    private boolean              touchEnabled = true;
    private int                  measurePosition = 0;
    private int                  cachedHeight = 0;
    private SparseArray<View>    pageViews;

    public OrderSonViewPager(Context context) {
        super(context);
        pageViews = new SparseArray<>();
    }

    public OrderSonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageViews = new SparseArray<>();
    }

    /**
     * An EXACTLY spec wins outright; otherwise the view's measured height is used, capped by an
     * AT_MOST size (child 800, AT_MOST 500 gives 500); a null view gives 0.
     */
    private int measureHeight(int measureSpec, View view) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = view != null ? view.getMeasuredHeight() : 0;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * measurePosition is stored before the early return, so a later onMeasure still uses it; the
     * check compares the position with the number of stored pages, not with their keys. The cast
     * requires the parent to be a LinearLayout.
     */
    public void updateHeight(int position) {
        measurePosition = position;
        if (pageViews == null || pageViews.size() <= position) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();

        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cachedHeight);
        } else {
            params.height = cachedHeight;
        }
        this.setLayoutParams(params);
    }

    public void putPageView(View view, int position) {
        if (pageViews == null) {
            pageViews = new SparseArray<>();
        }
        pageViews.put(position, view);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            try {
                // Exceptions from the base intercept logic are swallowed and treated as not
                // intercepting.
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without registered pages, the base measure runs first so the child views exist before
        // the current child is measured.
        if (pageViews == null || pageViews.size() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View currView = getChildAt(getCurrentItem());
            if (currView != null) {
                heightMeasureSpec += cachedHeight;
                currView.measure(widthMeasureSpec, heightMeasureSpec);
            }
            setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, currView));
        } else {
            if (pageViews.size() > measurePosition) {
                View view = pageViews.get(measurePosition);
                if (view != null) {
                    // The page is measured with an UNSPECIFIED height so it reports its full
                    // content height; if the chosen page is absent, the previous cachedHeight is
                    // reused.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    cachedHeight = view.getMeasuredHeight();
                }
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cachedHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
