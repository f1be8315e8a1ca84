/*
 * Base class for adapter rows. Each row supplies its layout id, which the adapter also uses as the
 * row's view type, and looks up its ViewBinder under that id. The binder found on first use is
 * cached in the row for all later binds. Rows are not sticky unless a subclass overrides
 * shouldSticky.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter;

import androidx.collection.SparseArrayCompat;

public abstract class DataBean implements IViewBinderProvider, LayoutItemType {

    @SuppressWarnings("unchecked")
    private IViewBinder viewBinder;

    @SuppressWarnings("Unchecked")
    @Override
    public final IViewBinder provideViewBinder(
            StickyHeaderViewAdapter adapter,
            SparseArrayCompat<? extends IViewBinder> viewBinderSparseArrayCompat,
            int position) {

        if (viewBinder == null) {
            viewBinder = viewBinderSparseArrayCompat.get(getItemLayoutId(adapter));
        }
        return viewBinder;
    }

    public boolean shouldSticky(){
        return false;
    }

}
