/*
 * Static scroll-state checks: an AppBarLayout counts as fully collapsed when the absolute offset
 * equals its total scroll range, and a RecyclerView's top or bottom is read from its computed
 * offset, extent and range.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 类描述: AppBarLayout / RecyclerView 滚动状态判断工具类
 */
public class DesignViewUtils {

    public static boolean isAppBarFullyCollapsed(AppBarLayout layout, int verticalOffset) {
        return layout.getTotalScrollRange() == Math.abs(verticalOffset);
    }

    public static boolean isAtTop(RecyclerView rv) {
        return rv.computeVerticalScrollOffset() <= 0;
    }

    public static boolean isAtBottom(RecyclerView rv) {
        if (null == rv) return false;
        int scrollExtent = rv.computeVerticalScrollExtent();
        // Example: extent 800 plus offset 1200 meets range 2000, so the list is at its bottom.
        return scrollExtent + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange();
    }

    public static boolean isNonNegative(int index) {
        return index >= 0;
    }
}
