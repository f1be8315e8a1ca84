/*
 * Adds the given padding to both ends of a scroll view's only child along its scroll axis. It then
 * registers an edge listener that, after the next layout, snaps the view back when it stops near
 * either end.
 */
package cn.DorteMex.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class ScrollPadding {

    // 横向滚动
    public static void applyHorizontalPadding(HorizontalScrollView horizontalScrollView, int padding) {
        // Requires the scroll view to already have its child.
        View content = horizontalScrollView.getChildAt(0);
        int originalPaddingLeft = content.getPaddingLeft();
        int originalPaddingRight = content.getPaddingRight();
        // Padding is added to what is already there: an original left padding of 10 plus a padding
        // of 40 becomes 50. The listener receives the original 10 for its target arithmetic.
        content.setPadding(originalPaddingLeft + padding, content.getPaddingTop(),
                originalPaddingRight + padding, content.getPaddingBottom());
        ViewTreeObserver vto = horizontalScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new HorizontalEdgeListener(horizontalScrollView,
                padding, originalPaddingLeft, originalPaddingRight));
    }

    // 纵向滚动
    public static void applyVerticalPadding(ScrollView scrollView, int padding) {
        View content = scrollView.getChildAt(0);
        int originalPaddingTop = content.getPaddingTop();
        int originalPaddingBottom = content.getPaddingBottom();
        content.setPadding(content.getPaddingLeft(), originalPaddingTop + padding,
                content.getPaddingRight(), originalPaddingBottom + padding);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new VerticalEdgeListener(scrollView,
                padding, originalPaddingTop, originalPaddingBottom));
    }
}
