/*
 * Creates a view holder from an inflated view and binds a row's data to it at a given position.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter;

import android.view.View;

public interface IViewBinder<T, VH> extends LayoutItemType {

    void bindViewHolder(StickyHeaderViewAdapter adapter, VH viewHolder, int position, T data);

    VH createViewHolder(View view);
}
