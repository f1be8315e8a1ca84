/*
 * Click handler that holds the adapter, category item, virtual package, position, a target view
 * and a product, all fixed at construction. On a click it passes them plus the clicked view to the
 * static MaintenanceSmartRecommendViewHolder.handleDetailClick.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final  MaintenanceSmartRecommendViewHolder adapter;
    public final  NewCategoryItem categoryItem;
    public final  MaintenanceVirtualPackageBean packageBean;
    public final  int position;
    /**
     * Kept separately from the clickedView argument of onClick, so the handler receives both the
     * view chosen when the listener was built and the one the click landed on.
     */
    public final  View view;
    public final  NewProduct product;
    public ProductDetailClickListener(final MaintenanceSmartRecommendViewHolder adapter, final NewCategoryItem categoryItem, final MaintenanceVirtualPackageBean packageBean, final int position, final View view, final NewProduct product) {
        this.adapter = adapter;
        this.categoryItem = categoryItem;
        this.packageBean = packageBean;
        this.position = position;
        this.view = view;
        this.product = product;
    }

    @Override
    public final void onClick(final View clickedView) {
        MaintenanceSmartRecommendViewHolder.handleDetailClick(this.adapter, this.categoryItem, this.packageBean, this.position, this.view, this.product, clickedView);
    }
}
