/*
 * Binds store rows of the sticky-header list to StoresListViewHolder, built with the Context given
 * to the constructor. The adapter's item call and its raw bind call cast to StoresListViewHolder
 * and BeautyStores.ShopsEntity and go to onBindHolder. onBindHolder gives the holder the entity
 * and the adapter position, then attaches the store action listener if one is set. The typed
 * bindViewHolder goes to the empty onBindView. setShopItemListener affects only rows bound after
 * it is called.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.IViewBinderProvider;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.ViewBinder;
import cn.DorteMex.Activity.beauty.viewholder.StoresListViewHolder;
import cn.DorteMex.android.R;

public class BeautyStoresViewBinder extends ViewBinder {

    /**
     * Kept only so createViewHolder can pass it to each new holder.
     */
    private Context context;
    StoresListViewHolder.StoreActionListener shopItemListener;

    public BeautyStoresViewBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, IViewBinderProvider provider) {
        // The casts throw ClassCastException if the adapter hands this binder a different holder
        // or data type.
        onBindView(adapter, (StoresListViewHolder) holder, position, (BeautyStores.ShopsEntity) provider);
    }

    @Override
    public void bindItem(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, IViewBinderProvider provider) {
        onBindHolder(adapter, (StoresListViewHolder) holder, position, (BeautyStores.ShopsEntity) provider);
    }

    @Override
    public void bindViewHolder(StickyHeaderViewAdapter adapter, Object holder, int position, Object data) {
        onBindHolder(adapter, (StoresListViewHolder) holder, position, (BeautyStores.ShopsEntity) data);
    }

    public void onBindHolder(StickyHeaderViewAdapter adapter, StoresListViewHolder holder, int position, BeautyStores.ShopsEntity shopsEntity) {
        holder.bind(shopsEntity,position);
        // With no listener set, setListener is skipped, so a reused holder keeps whatever listener
        // it already had.
        if (shopItemListener != null)
            holder.setListener(shopItemListener);
    }

    /**
     * Empty, so the typed bindViewHolder path does not touch the row.
     */
    public void onBindView(StickyHeaderViewAdapter adapter, StoresListViewHolder holder, int position, BeautyStores.ShopsEntity shopsEntity) {
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.item_beauty_store_list;
    }

    @Override
    public StoresListViewHolder createViewHolder(View view) {
        return new StoresListViewHolder(view,context);
    }

    public void setShopItemListener(StoresListViewHolder.StoreActionListener listener) {
        this.shopItemListener = listener;
    }

}
