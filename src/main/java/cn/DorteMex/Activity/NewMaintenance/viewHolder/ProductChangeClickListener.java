/*
 * Stores the adapter, category item, virtual package, position, text view and product when built.
 * On each click it forwards them with the clicked view to the static
 * MaintenanceSmartRecommendViewHolder.handleChangeClick.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;

public final class ProductChangeClickListener implements View.OnClickListener {
    public final  MaintenanceSmartRecommendViewHolder adapter;
    public final  NewCategoryItem categoryItem;
    public final  MaintenanceVirtualPackageBean packageBean;
    public final  int position;
    public final  TextView textView;
    public final  NewProduct product;

    public ProductChangeClickListener(final MaintenanceSmartRecommendViewHolder adapter, final NewCategoryItem categoryItem, final MaintenanceVirtualPackageBean packageBean, final int position, final TextView textView, final NewProduct product) {
        this.adapter = adapter;
        this.categoryItem = categoryItem;
        this.packageBean = packageBean;
        this.position = position;
        this.textView = textView;
        this.product = product;
    }

    @Override
    public final void onClick(final View clickedView) {
        // All six fields are final and set only in the constructor, so every click passes the same
        // values. A new listener is needed to pass changed data.
        MaintenanceSmartRecommendViewHolder.handleChangeClick(this.adapter, this.categoryItem, this.packageBean, this.position, this.textView, this.product, clickedView);
    }
}
