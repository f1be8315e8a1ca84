package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import a.b.j_2;

/**
 * Lets an item pick the binder used to render it.
 */
public interface ViewBinderProvider {

    ViewBinder provideViewBinder(
            StickyContext context,
            j_2<? extends ViewBinder> pool,
            int postion
    );

}
