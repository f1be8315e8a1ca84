/*
 * Tree adapter that supplies its base class with the node types for the two levels: big categories
 * as groups and products as children.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryHolder;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceProductHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

public class MaintenanceAdapter extends BaseMaintenanceAdapter{


    /**
     * Parent rows are built from MaintenanceBigCategoryHolder.
     */
    @Override
    Class<? extends TreeNode> getGroupClass() {
        return MaintenanceBigCategoryHolder.class;
    }

    /**
     * Child rows under each category are built from MaintenanceProductHolder.
     */
    @Override
    Class<? extends TreeNode> getChildClass() {
        return MaintenanceProductHolder.class;
    }
}
