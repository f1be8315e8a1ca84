package app.layout.staggered;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

/**
 * 瀑布流布局：vlayout 的 StaggeredGridLayoutHelper，加上 {@link #refresh()}，
 * 在子项高度变化（如图片加载完成）后重新分配各列并重新布局。
 */
public class LayoutHelperImpl extends StaggeredGridLayoutHelper {

    /**
     * The layout manager of the last layout pass; refresh needs it and does nothing before the
     * first layout.
     */
    private LayoutManagerHelper layoutManagerHelper;

    public LayoutHelperImpl() {
        super();
    }

    public LayoutHelperImpl(int lanes) {
        super(lanes);
    }

    public LayoutHelperImpl(int lanes, int gap) {
        super(lanes, gap);
    }

    @Override
    public void beforeLayout(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutManagerHelper helper) {
        layoutManagerHelper = helper;
        super.beforeLayout(recycler, state, helper);
    }

    @Override
    public void onClear(LayoutManagerHelper helper) {
        super.onClear(helper);
        layoutManagerHelper = null;
    }

    /**
     * Forgets which lane each item was put in and lays the list out again, so items are placed
     * by their current heights.
     */
    public void refresh() {
        LayoutManagerHelper helper = layoutManagerHelper;
        if (helper == null) {
            return;
        }
        onItemsChanged(helper);
        RecyclerView recyclerView = helper.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
