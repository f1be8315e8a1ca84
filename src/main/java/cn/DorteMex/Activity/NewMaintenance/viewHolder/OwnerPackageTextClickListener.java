/*
 * Click handler for a product's text view. It records the adapter, category item, virtual package,
 * position, text view and product when it is created, and on a click hands all of them plus the
 * clicked view to the static MaintenanceSmartRecommendViewHolder2.onChangeClick.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;

public final class OwnerPackageTextClickListener implements View.OnClickListener {

    public final  MaintenanceSmartRecommendViewHolder2 adapter;

    public final  NewCategoryItem categoryItem;

    public final  MaintenanceVirtualPackageBean packageBean;

    /**
     * Captured at construction and never re-read, so a click reports the position the row had when
     * the listener was made.
     */
    public final  int position;

    public final  TextView textView;

    public final  NewProduct product;

    public OwnerPackageTextClickListener(final MaintenanceSmartRecommendViewHolder2 adapter, final NewCategoryItem categoryItem, final MaintenanceVirtualPackageBean packageBean, final int position, final TextView textView, final NewProduct product) {
        this.adapter = adapter;
        this.categoryItem = categoryItem;
        this.packageBean = packageBean;
        this.position = position;
        this.textView = textView;
        this.product = product;
    }

    @Override
    public final void onClick(final View clickedView) {
        MaintenanceSmartRecommendViewHolder2.onChangeClick(this.adapter, this.categoryItem, this.packageBean, this.position, this.textView, this.product, clickedView);
    }
}
