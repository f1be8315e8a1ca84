package cn.DorteMex.util;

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
}
