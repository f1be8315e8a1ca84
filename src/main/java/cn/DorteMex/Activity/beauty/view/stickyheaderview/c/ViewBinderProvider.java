package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import androidx.core.util.Pools.SimplePool;

/**
 * Lets an item pick the binder used to render it.
 */
public interface ViewBinderProvider {

    ViewBinder provideViewBinder(
            StickyContext context,
            SimplePool<? extends ViewBinder> pool,
            int postion
    );

}
