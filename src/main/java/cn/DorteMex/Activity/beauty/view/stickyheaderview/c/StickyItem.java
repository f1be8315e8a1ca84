/*
 * Base row type that looks up its binder in the shared pool by layout id once and then caches it.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import androidx.collection.SparseArrayCompat;

public abstract class StickyItem implements ViewBinderProvider, LayoutIdProvider {

    private ViewBinder viewBinder;

    @Override
    public final ViewBinder provideViewBinder(
            StickyContext context,
            SparseArrayCompat<? extends ViewBinder> pool,
            int postion
    ) {
        // A missing pool entry leaves the cache null, so the lookup repeats on the next call.
        if (viewBinder == null)
            viewBinder = pool.get(getItemLayoutId(context));
        return viewBinder;
    }

    public boolean shouldSticky() {
        return false;
    }
}
