/*
 * Supplies the layout resource id that identifies an item's type.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter;

public interface LayoutItemType {

    int getItemLayoutId(StickyHeaderViewAdapter adapter);

}
