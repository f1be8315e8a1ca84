/*
 * Click handler for a product view. It stores the adapter, category item, virtual package,
 * position, target view and product at creation time, and forwards them, along with the view
 * actually clicked, to the static MaintenanceSmartRecommendViewHolder2.onProductClick.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;

public final class OwnerPackageViewClickListener implements View.OnClickListener {

    public final  MaintenanceSmartRecommendViewHolder2 adapter;

    public final  NewCategoryItem categoryItem;

    public final  MaintenanceVirtualPackageBean packageBean;

    public final  int position;

    /**
     * The view given at construction. It is passed alongside clickedView, the view Android reports
     * as clicked, so the two need not be the same.
     */
    public final  View view;

    public final  NewProduct product;

    public OwnerPackageViewClickListener(final MaintenanceSmartRecommendViewHolder2 adapter, final NewCategoryItem categoryItem, final MaintenanceVirtualPackageBean packageBean, final int position, final View view, final NewProduct product) {
        this.adapter = adapter;
        this.categoryItem = categoryItem;
        this.packageBean = packageBean;
        this.position = position;
        this.view = view;
        this.product = product;
    }

    @Override
    public final void onClick(final View clickedView) {
        MaintenanceSmartRecommendViewHolder2.onProductClick(this.adapter, this.categoryItem, this.packageBean, this.position, this.view, this.product, clickedView);
    }
}
