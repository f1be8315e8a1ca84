/*
 * Shows a list of Products rows inflated from item_maintenance_product by BaseAdapter2, handing
 * each row's field binding to ProductViewHolder.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.viewholder.ProductViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;

public class MaintenanceProductAdapter extends BaseAdapter2<Products> {

    public MaintenanceProductAdapter(Context context) {
        super(context, R.layout.item_maintenance_product);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Products data, BindOptions options) {
        // A fresh ProductViewHolder wraps the recycled item view on every bind, so nothing carries
        // over between binds.
        new ProductViewHolder(holder.itemView).bindProduct(data);
    }
}
