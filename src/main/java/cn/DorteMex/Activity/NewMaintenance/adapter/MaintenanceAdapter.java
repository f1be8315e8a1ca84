package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryHolder;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceProductHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.TreeItem;

/**
 * Supplies the group and child holder classes to the shared maintenance adapter.
 */
public class MaintenanceAdapter extends BaseMaintenanceAdapter{


    @Override
    Class<? extends TreeItem> getGroupItemClass() {
        return MaintenanceBigCategoryHolder.class;
    }

    @Override
    Class<? extends TreeItem> getChildItemClass() {
        return MaintenanceProductHolder.class;
    }
}
