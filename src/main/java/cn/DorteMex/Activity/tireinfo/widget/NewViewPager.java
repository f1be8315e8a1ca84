/*
 * A ViewPager that, before taking a horizontal swipe, asks the child views under the touch point
 * whether they can scroll that way, and checks the Tencent SDK WebView through its inner view.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.tencent.smtt.sdk.WebView;

public class NewViewPager extends ViewPager {

    public NewViewPager(Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 递归  判断触点下的子view 是否可以滚动
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Children are checked from last to first, so the topmost drawn child is asked first.
            // The touch point is shifted into each child's coordinates, including this view's
            // scroll: x=100, scrollX=20 and child left 80 give child x=40.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft()
                        && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop()
                        && y + scrollY < child.getBottom()) {
                    if (canScroll(child, true, dx, x + scrollX
                            - child.getLeft(), y + scrollY - child.getTop())) {
                        return true;
                    }
                }
            }
        }
        // WebView 按横向滚动位置判断
        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            return checkV && ViewCompat.canScrollHorizontally(webView.getView(), -dx);
        } else{
            return checkV && ViewCompat.canScrollHorizontally(v, -dx);
        }
    }
}
