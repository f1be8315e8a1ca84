package app.layout;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;

/**
 * 吸顶/吸底布局：vlayout 的 StickyLayoutHelper，可设置多个吸顶视图是否重叠。
 * 不重叠时，后吸顶的视图排在已吸顶视图之后（叠放）；重叠时都停在同一偏移处。
 */
public class FixStickyLayoutHelper extends StickyLayoutHelper implements ScrollableLayoutHelper {

    private boolean overlapped = false;

    private ScrollListener scrollListener;
    private int totalOffset;

    public FixStickyLayoutHelper() {
        this(true);
    }

    public FixStickyLayoutHelper(boolean stickyStart) {
        super(stickyStart);
        setStackable(new Stackable() {
            @Override
            public boolean enable() {
                return !overlapped;
            }
        });
    }

    public void setOverlapped(boolean overlapped) {
        this.overlapped = overlapped;
    }

    public boolean isOverlapped() {
        return overlapped;
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    // Reports scrolling the way BannerLayoutHelper does: a running total of negated dy, and -dy.
    @Override
    public void onOffsetChildrenVertical(int dy, LayoutManagerHelper helper) {
        super.onOffsetChildrenVertical(dy, helper);
        totalOffset -= dy;
        if (scrollListener != null) {
            scrollListener.onScrolled(helper.getRecyclerView(), helper.getContentHeight(), totalOffset, -dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int startPosition, int endPosition, LayoutManagerHelper helper) {
        super.onScrollStateChanged(state, startPosition, endPosition, helper);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(helper.getRecyclerView(), state);
        }
    }
}
