package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;

/**
 * Used with MaintenanceProductViewHolderV5. It holds the row state from bind time, so a tap on the
 * product card opens the detail of the product the row was bound with.
 */
public final class ProductCardClickListener implements View.OnClickListener {
    public final MaintenanceProductViewHolderV5 holder;
    public final int productPosition;
    public final int keyPosition;
    public final int childInKeyPosition;
    public final NewMaintenanceCategory category;
    public final NewCategoryItem categoryItem;
    public final NewMaintenanceItem item;

    public ProductCardClickListener(final MaintenanceProductViewHolderV5 holder, final int productPosition, final int keyPosition, final int childInKeyPosition, final NewMaintenanceCategory category, final NewCategoryItem categoryItem, final NewMaintenanceItem item) {
        this.holder = holder;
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
        this.holder.onProductDetailTap(this.productPosition, this.keyPosition, this.childInKeyPosition, this.category, this.categoryItem, this.item, clickedView);
    }
}
