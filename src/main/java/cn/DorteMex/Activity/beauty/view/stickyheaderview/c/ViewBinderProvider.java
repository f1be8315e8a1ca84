/*
 * Returns the ViewBinder for an item, given the adapter and a pool keyed by layout id.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import androidx.collection.SparseArrayCompat;

public interface ViewBinderProvider {

    ViewBinder provideViewBinder(
            StickyContext context,
            SparseArrayCompat<? extends ViewBinder> pool,
            int postion
    );

}
