package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;

/**
 * Used with MaintenanceProductViewHolderV5. It holds the row state from bind time, so a tap on the
 * product image plays the media (or opens the detail) of the product the row was bound with.
 */
public final class ProductImageClickListener implements View.OnClickListener {
    public final MaintenanceProductViewHolderV5 holder;
    public final NewProduct product;
    public final int productPosition;
    public final int keyPosition;
    public final int childInKeyPosition;
    public final NewMaintenanceCategory category;
    public final NewCategoryItem categoryItem;
    public final NewMaintenanceItem item;

    public ProductImageClickListener(final MaintenanceProductViewHolderV5 holder, final NewProduct product, final int productPosition, final int keyPosition, final int childInKeyPosition, final NewMaintenanceCategory category, final NewCategoryItem categoryItem, final NewMaintenanceItem item) {
        this.holder = holder;
        this.product = product;
        this.productPosition = productPosition;
        this.keyPosition = keyPosition;
        this.childInKeyPosition = childInKeyPosition;
        this.category = category;
        this.categoryItem = categoryItem;
        this.item = item;
    }

    @Override
    public final void onClick(final View clickedView) {
        // The clicked view is passed after the captured fields.
        this.holder.onProductMediaClick(this.product, this.productPosition, this.keyPosition, this.childInKeyPosition, this.category, this.categoryItem, this.item, clickedView);
    }
}
