/*
 * Turns a list of TireServiceDetail entries into rows built from the item_deposit_service layout,
 * handing each row to a fresh DepositServiceViewHolder over the recycled item view. The enabled
 * flag fixed at construction and the click listener go unchanged to every bind.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.DepositServiceViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;

public class DepositServiceAdapter extends BaseAdapter2<TireServiceDetail> {
    private ItemClickListener listener;

    private boolean enabled;

    public DepositServiceAdapter(Context context, boolean enabled) {
        super(context, R.layout.item_deposit_service);
        this.enabled = enabled;
    }

    @Override
    public void bindItem(BaseViewHolder holder, TireServiceDetail tireServiceDetail, BindOptions option) {
        new DepositServiceViewHolder(holder.itemView).bind(tireServiceDetail, holder.getAdapterPosition(), enabled, listener);
    }

    /**
     * Earlier binds were handed the previous value, so a row gets the new listener only once it is
     * bound again.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
