/*
 * Binds hot-category rows of the sticky-header list. The adapter's item call and its raw bind call
 * cast their arguments to BeautyHotCategoriesViewHolder and BeautyHotCategories and go to
 * onBindHolder, which attaches the stored select listener and then pushes the data into the
 * holder. The typed bindViewHolder goes to onBindView, which does nothing. The last holder bound
 * is kept for getViewHolder. setHotCategoriesListener only reaches holders bound after it is
 * called.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.view.OnHotCategoriesSelectListener;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.IViewBinderProvider;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.ViewBinder;
import cn.DorteMex.Activity.beauty.viewholder.BeautyHotCategoriesViewHolder;
import cn.DorteMex.android.R;

public class BeautyHotCategoriesViewBinder
        extends ViewBinder {

    /**
     * Handed to each holder in onBindHolder; holders are given null if setHotCategoriesListener
     * was never called.
     */
    OnHotCategoriesSelectListener hotCategoriesListener;
    /**
     * Overwritten on every onBindHolder, so it holds only the most recently bound holder, and it
     * is null before the first bind.
     */
    BeautyHotCategoriesViewHolder viewHolder;

    /**
     * All three entry points cast blindly, so pairing this binder with another holder or provider
     * type throws ClassCastException.
     */
    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, IViewBinderProvider provider) {
        onBindView(adapter, (BeautyHotCategoriesViewHolder) holder, position, (BeautyHotCategories) provider);
    }

    @Override
    public void bindItem(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, IViewBinderProvider provider) {
        onBindHolder(adapter, (BeautyHotCategoriesViewHolder) holder, position, (BeautyHotCategories) provider);
    }

    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, Object holder, int position, Object data) {
        onBindHolder(adapter, (BeautyHotCategoriesViewHolder) holder, position, (BeautyHotCategories) data);
    }

    public void onBindHolder(StickyHeaderViewAdapter adapter, BeautyHotCategoriesViewHolder holder, int position, BeautyHotCategories hotCategories) {
        viewHolder = holder;
        holder.setOnSelectListener(hotCategoriesListener);
        holder.bindData(hotCategories);
    }

    public void setHotCategoriesListener(OnHotCategoriesSelectListener listener) {
        hotCategoriesListener = listener;
    }

    public BeautyHotCategoriesViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Empty, so the typed bindViewHolder path leaves the holder untouched.
     */
    public void onBindView(StickyHeaderViewAdapter adapter, BeautyHotCategoriesViewHolder holder, int position, BeautyHotCategories hotCategories) {
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        // Same layout for every row this binder creates; createViewHolder wraps the inflated view.
        return R.layout.item_beauty_hot_store_list;
    }

    @Override
    public BeautyHotCategoriesViewHolder createViewHolder(View view) {
        return new BeautyHotCategoriesViewHolder(view);
    }

}
