/*
 * Shows a list of Services rows inflated from item_maintenance_service by BaseAdapter2, handing
 * each row's field binding to ServiceViewHolder.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Services;
import cn.DorteMex.Activity.AutomotiveProducts.viewholder.ServiceViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;

public class MaintenanceServiceAdapter extends BaseAdapter2<Services> {

    public MaintenanceServiceAdapter(Context context) {
        super(context, R.layout.item_maintenance_service);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Services data, BindOptions options) {
        // A fresh ServiceViewHolder wraps the recycled item view on every bind, so nothing carries
        // over between binds.
        new ServiceViewHolder(holder.itemView).bindService(data);
    }
}
