/*
 * A ViewPager whose height follows one chosen page. Pages registered through addPageView are
 * measured with unbounded height, and the pager takes the height of the page at measureIndex as
 * its exact height. Touch paging can be switched off with setScrollEnabled.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {

    /**
     * Key into pageViews of the page that sizes the pager; it defaults to 0.
     */
    private int measureIndex;
    /**
     * Height of that page from the last measure. It is kept when no page is registered at
     * measureIndex, and it is 0 before the first measure, which makes the pager zero high.
     */
    private int measuredHeight = 0;
    /**
     * Pages keyed by position. A second view put at the same position replaces the first.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private boolean scrollEnabled = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.get(measureIndex) != null) {
            View measureView = pageViews.get(measureIndex);
            //  重新设置View的大小
            measureView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = measureView.getMeasuredHeight();
        }
        //  设置大小为选择第几个结果的大小
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, touches are consumed without any paging. Interception is
        // also skipped while disabled.
        if (!scrollEnabled) return true;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false passes touches straight to the child pages.
        if (!scrollEnabled) return false;
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    /**
     * measuredHeight still holds the previous page's height here. The relayout requested through
     * setLayoutParams lets onMeasure measure the new page. The size check compares against the
     * number of registered pages, not their keys. The cast requires the parent to supply
     * LinearLayout params.
     */
    public void setMeasureIndex(int measureIndex) {
        this.measureIndex = measureIndex;
        if (pageViews.size() > measureIndex) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
