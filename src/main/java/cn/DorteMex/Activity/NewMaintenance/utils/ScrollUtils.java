/*
 * Static checks of scroll position for AppBarLayout and RecyclerView, built on the offset, extent
 * and range values these views compute.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollUtils {

    /**
     * 坐标是否为非负数
     * @param y 坐标
     * @return y 是否非负数
     */
    public static boolean isNonNegative(int y){
        return y >= 0;
    }


    /**
     * AppBarLayout是否完全收缩
     */
    public static boolean isFullyCollapsed(AppBarLayout appBarLayout, int verticalOffset){
        // Math.abs lets an offset of either sign match. For example, range 300 with offset -300
        // counts as fully collapsed, while -299 does not.
        return appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
    }


    public static boolean isScrolledToTop(RecyclerView recyclerView) {
        // Offset 0 (or below) counts as top.
        return recyclerView.computeVerticalScrollOffset() <= 0;
    }

    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        // A null list reports false rather than throwing.
        if (recyclerView == null) {
            return false;
        }
        int scrollExtent = recyclerView.computeVerticalScrollExtent();
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        int scrollRange = recyclerView.computeVerticalScrollRange();

        // Extent plus offset reaching the range means the last pixel is visible, for example 800 +
        // 1200 >= 2000.
        return scrollExtent + scrollOffset >= scrollRange;
    }


}
