/*
 * Binds plain strings as sale-point rows. Each row's holder also gets the shared TireSalePointBean
 * that was set on the adapter.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.SalePointViewHolder;
import cn.DorteMex.domain.tireInfo.TireSalePointBean;

public class SalePointAdapter extends BaseAdapter2<String> {

    /**
     * Read on every bind. If it is still null, holders receive null.
     */
    private TireSalePointBean salePoint;

    public SalePointAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, String data, BindOptions options) {
        SalePointViewHolder holder = new SalePointViewHolder(viewHolder.itemView, salePoint);
        holder.bind(data, viewHolder.getAdapterPosition());
    }

    /**
     * Does not rebind, so rows already on screen keep the old bean until the caller notifies the
     * adapter.
     */
    public void setSalePoint(TireSalePointBean salePoint) {
        this.salePoint = salePoint;
    }

}
