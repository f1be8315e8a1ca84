/*
 * Binds BeautyStores.ShopsEntity items into StoresListViewHolder rows. Each holder is built with
 * the Context given at construction and receives its item together with its position. A click
 * listener set through setClickListener is attached on each bind, but only when it is non-null.
 * bindHeader is empty, so these rows add no header content.
 */
package cn.DorteMex.Activity.beauty.entity;

import android.content.Context;
import android.view.View;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyContext;
import cn.DorteMex.Activity.beauty.viewholder.StoresListViewHolder;
import cn.DorteMex.android.R;

public class StoresAdapter extends StickyAdapter<BeautyStores.ShopsEntity, StoresListViewHolder> {
    StoresListViewHolder.StoreClickListener clickListener;

    /**
     * Supplied once by the constructor and passed to every holder created. It is separate from the
     * StickyContext the bind methods receive.
     */
    private Context context;

    public StoresAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void bindItem(StickyContext context, StoresListViewHolder holder, int position, BeautyStores.ShopsEntity item) {

        holder.bindData(item, position);
        // Skipped when null, so a later setClickListener(null) does not detach the listener from
        // holders already bound.
        if (clickListener != null)
            holder.setStoreClickListener(clickListener);
    }


    @Override
    public StoresListViewHolder createViewHolder(View view) {
        return new StoresListViewHolder(view, context);
    }

    @Override
    public int getItemLayoutId(StickyContext context) {
        return R.layout.item_beauty_store_list;
    }

    @Override
    public void bindHeader(StickyContext context, StoresListViewHolder holder, int position, BeautyStores.ShopsEntity item) {

    }

    public void setClickListener(StoresListViewHolder.StoreClickListener listener) {
        this.clickListener = listener;
    }
}
