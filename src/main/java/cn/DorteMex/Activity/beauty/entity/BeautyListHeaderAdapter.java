/*
 * Binds a BeautyListHeader into a CategoryHeaderViewHolder, adding the title, subtitle and three
 * listeners that callers stored beforehand through the setters. The setters must run before the
 * first bindHeader call. After that call, changes do not reach the bound holder until
 * setBound(false) lets the next bindHeader apply them. The holder that was last bound is kept for
 * getHolder, and bindItem is empty, so only the header path configures the view.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.view.View;

import cn.DorteMex.Activity.beauty.view.BeautyHotCategoriesListener;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyContext;
import cn.DorteMex.Activity.beauty.viewholder.CategoryHeaderViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.store.DropDownMenu;

public class BeautyListHeaderAdapter extends StickyAdapter<BeautyListHeader, CategoryHeaderViewHolder> {

    private String title, subtitle;

    CategoryHeaderViewHolder.HotCategoryListener bindingListener;

    private DropDownMenu.MenuListener menuCallback;

    BeautyHotCategoriesListener itemListener;

    /**
     * Stays null until the first bindHeader call and is replaced only when binding actually
     * happens.
     */
    CategoryHeaderViewHolder holder;

    /**
     * Starts false and is set true by bindHeader, so later calls with other holders or items are
     * ignored.
     */
    boolean bound = false;

    /**
     * Binds the header only once until {@link #setBound(boolean)} resets the flag.
     */
    @Override
    public void bindHeader(StickyContext context, CategoryHeaderViewHolder holder, int headPosition, BeautyListHeader item) {
        if (!bound) {
            this.holder = holder;
            holder.setMenuStateListener(menuCallback);
            holder.setHotCategoriesListener(itemListener);
            holder.setHotCategoryListener(bindingListener);
            holder.initHeader(holder.itemView.getContext(), title, subtitle);
            // Area and categories come only from the item passed on the binding call; a later item
            // with different data is not shown unless bound is reset first.
            holder.setArea(item.getArea());
            holder.setCategories(item.getCategories());
            bound = true;
        }
    }

    public CategoryHeaderViewHolder getHolder() {
        return holder;
    }

    @Override
    public void bindItem(StickyContext context, CategoryHeaderViewHolder holder, int position, BeautyListHeader item) {

    }

    @Override
    public CategoryHeaderViewHolder createViewHolder(View view) {
        return new CategoryHeaderViewHolder(view);

    }

    @Override
    public int getItemLayoutId(StickyContext context) {

        return R.layout.beauty_list_header;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMenuCallback(DropDownMenu.MenuListener listener) {
        this.menuCallback = listener;
    }

    public void setMenuListener(CategoryHeaderViewHolder.HotCategoryListener listener) {
        this.bindingListener = listener;
    }

    public void setItemListener(BeautyHotCategoriesListener listener) {
        this.itemListener = listener;
    }

    /**
     * Passing false makes the next bindHeader rebind with the current fields and item. Passing
     * true blocks binding even before the first call.
     */
    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
