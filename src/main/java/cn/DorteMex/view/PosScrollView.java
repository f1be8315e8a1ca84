/*
 * Tells a ScrollListener, on each scroll change, whether the view is at the bottom, at the top, or
 * elsewhere. In the last case it also passes the scroll offset. The bottom test runs first, then
 * the top test.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑动到顶部、底部及滑动距离的监听
 */
public class PosScrollView extends ScrollView {
    public PosScrollView(Context context) {
        super(context);
    }

    public PosScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be set directly or through the setter. While it is null, no callbacks fire.
     */
    public ScrollListener onScrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Uses the last child's bottom edge as the full content height.
        View content = getChildAt(getChildCount() - 1);
        int chileHeight = content.getBottom();
        int height = getHeight();
        // Example: content bottom 2000, view height 800 and scrollY 1200 give 0, so this counts as
        // the bottom. If the content is no taller than the view, scrollY 0 also counts as the
        // bottom, not the top.
        if (chileHeight - (getScrollY() + height) == 0) {
            if (onScrollListener != null)
                onScrollListener.onScrollToBottom();
        } else if (getScrollY() == 0) {
            if (onScrollListener != null)
                onScrollListener.onScrollToTop();
        } else {
            if (onScrollListener != null)
                onScrollListener.onScrolled(getScrollY());
        }
        // The listener is told before the superclass handles the change.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollListener(ScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface ScrollListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScrolled(int distance);
    }
}
