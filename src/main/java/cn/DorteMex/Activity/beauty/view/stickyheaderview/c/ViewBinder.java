/*
 * Creates a row's view holder from an inflated view and fills it with one item.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import android.view.View;

public interface ViewBinder<T, VH> extends LayoutIdProvider {

    VH createViewHolder(View itemView);

    void bindViewHolder(
            StickyContext context,
            VH viewHolder,
            int postion,
            T item
    );

}
