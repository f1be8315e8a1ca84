/*
 * Binds each BeautyHotCategories item into a HotStoreViewHolder built from the hot store list
 * layout, attaching the shared listener before handing over the data. Unlike the header adapter,
 * it rebinds on every bindItem call. It keeps only the most recently bound holder for getHolder. A
 * listener set later reaches only holders bound after that, and bindHeader is empty.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.view.View;

import cn.DorteMex.Activity.beauty.view.BeautyHotCategoriesListener;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyContext;
import cn.DorteMex.Activity.beauty.viewholder.HotStoreViewHolder;
import cn.DorteMex.android.R;

public class HotStoreAdapter extends StickyAdapter<BeautyHotCategories, HotStoreViewHolder> {
    HotStoreViewHolder holder;

    BeautyHotCategoriesListener itemListener;

    @Override
    public void bindItem(StickyContext context, HotStoreViewHolder holder, int position, BeautyHotCategories item) {
        // Overwritten on every bind, so getHolder returns whichever holder was bound last, not the
        // one for any given position.
        this.holder = holder;
        holder.setHotCategoriesListener(itemListener);
        holder.bindData(item);
    }

    public HotStoreViewHolder getHolder() {
        return holder;
    }

    @Override
    public HotStoreViewHolder createViewHolder(View view) {
        return new HotStoreViewHolder(view);
    }

    @Override
    public int getItemLayoutId(StickyContext context) {
        return R.layout.item_beauty_hot_store_list;
    }

    public void setItemListener(BeautyHotCategoriesListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void bindHeader(StickyContext context, HotStoreViewHolder holder, int position, BeautyHotCategories item) {

    }
}
