/*
 * Lets a row pick the binder that renders it, given the adapter, the adapter's binders keyed by
 * layout id, and the row position.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter;

import androidx.collection.SparseArrayCompat;

public interface IViewBinderProvider {

    @SuppressWarnings("Unchecked")
    IViewBinder provideViewBinder(StickyHeaderViewAdapter adapter,
                                  SparseArrayCompat<? extends IViewBinder> viewBinderSparseArrayCompat,
                                  int position);
}
