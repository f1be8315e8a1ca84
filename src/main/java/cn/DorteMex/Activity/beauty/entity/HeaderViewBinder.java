/*
 * Binds the filter header of the store list to a CategoryHeaderViewHolder. Typed bindViewHolder
 * calls go to onBindView. On its first run it wires the menu, hot-category and filter listeners,
 * calls init with the title and subtitle, fills in areas and categories from HeaderData, and
 * records the holder. The bound flag then turns every later call into a no-op until
 * setBound(false). Setters must therefore run before the first onBindView, or be followed by
 * setBound(false), for their values to apply.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.view.BeautyHotCategoriesListener;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.IViewBinderProvider;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.ViewBinder;
import cn.DorteMex.Activity.beauty.viewholder.CategoryHeaderViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.store.DropDownMenu;

public class HeaderViewBinder extends ViewBinder {

    /**
     * Read only during onBindView's setup pass; changing them afterwards has no effect until bound
     * is cleared.
     */
    private String headerTitle,headerSubtitle;
    BeautyHotCategoriesListener hotCategoriesListener;
    CategoryHeaderViewHolder.HotCategoryListener dropDownChangeListener;
    /**
     * Captured only during the one-time setup; later calls with a different holder do not update
     * it.
     */
    CategoryHeaderViewHolder viewHolder;
    /**
     * Package-visible and also settable through setBound; clearing it makes the next onBindView
     * redo the whole setup on whatever holder it receives.
     */
    boolean bound = false;
    private DropDownMenu.MenuListener menuListener;

    // Called by StickyHeaderView for the pinned header; the list's own row goes through bindItem /
    // the raw bindViewHolder below and stays an unbound placeholder of the same layout.
    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, IViewBinderProvider provider) {
        onBindView(adapter, (CategoryHeaderViewHolder) holder, position, (HeaderData) provider);
    }

    @Override
    public void bindItem(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, IViewBinderProvider provider) {
        onBindHolder(adapter, (CategoryHeaderViewHolder) holder, position, (HeaderData) provider);
    }

    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, Object holder, int position, Object data) {
        onBindHolder(adapter, (CategoryHeaderViewHolder) holder, position, (HeaderData) data);
    }

    // The header is set up only once until the bound flag is reset
    public void onBindView(StickyHeaderViewAdapter adapter, CategoryHeaderViewHolder holder, int position, HeaderData headerData) {
        // A second holder passed while bound is true gets no listeners, init or data at all.
        if (!bound) {
            viewHolder = holder;
            // The listeners are attached before init and the data setters, so they are already in
            // place while those run.
            holder.setMenuStateListener(menuListener);
            holder.setHeaderView(hotCategoriesListener);
            holder.setFilterChangeListener(dropDownChangeListener);
            holder.init(holder.itemView.getContext(), headerTitle, headerSubtitle);
            // A null area or category object from HeaderData is passed straight through to the
            // holder.
            holder.setAreas(headerData.getArea());
            holder.setCategories(headerData.getCategories());
            // Set only after every step has finished; if one throws, bound stays false and the
            // next call retries the whole setup.
            bound = true;
        }
    }

    public void onBindHolder(StickyHeaderViewAdapter adapter, CategoryHeaderViewHolder holder, int position, HeaderData headerData) {
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public CategoryHeaderViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setHotCategoriesListener(BeautyHotCategoriesListener listener) {
        hotCategoriesListener = listener;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setHeaderSubtitle(String headerSubtitle) {
        this.headerSubtitle = headerSubtitle;
    }

    public void setDropDownChangeListener(CategoryHeaderViewHolder.HotCategoryListener dropDownChangeListener) {
        this.dropDownChangeListener = dropDownChangeListener;
    }

    public void setMenuListener(DropDownMenu.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        // The same layout id that HeaderData reports, so the data item and this binder agree on
        // the inflated view.
        return R.layout.beauty_list_header;
    }

    @Override
    public CategoryHeaderViewHolder createViewHolder(View view) {
        return new CategoryHeaderViewHolder(view);
    }

}
