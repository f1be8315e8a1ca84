package cn.DorteMex.util;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * vlayout layout helpers shared by the feed adapters.
 */
public final class LayoutHelperFactory {

    private LayoutHelperFactory() {
    }

    /**
     * A grid section of spanCount columns; padding and gaps are set on it as on any vlayout
     * GridLayoutHelper.
     */
    public static class GridLayoutHelperBuilder extends GridLayoutHelper {

        public GridLayoutHelperBuilder(int spanCount, int itemCount) {
            super(spanCount, itemCount);
        }
    }

    /**
     * Scroll-state hook for a feed grid: when scrolling stops, the list is laid out again so the
     * grid rows take the items' current heights (images that finished loading while scrolling),
     * as the waterfall container does on idle. Nothing happens while a layout is being computed or
     * when the grid has no items.
     */
    public static void onScrollStateChanged(GridLayoutHelper helper, RecyclerView.Adapter<?> adapter,
                                            RecyclerView recyclerView, int newState) {
        if (helper == null || adapter == null || recyclerView == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 0
                && !recyclerView.isComputingLayout()) {
            recyclerView.requestLayout();
        }
    }
}
