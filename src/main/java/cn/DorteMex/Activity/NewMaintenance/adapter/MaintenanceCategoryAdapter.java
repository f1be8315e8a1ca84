/*
 * Specializes BaseMaintenanceAdapter by naming the node classes it uses:
 * MaintenanceBigCategoryHolder for group rows and MaintenanceProductHolder for child rows.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryHolder;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceProductHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

public class MaintenanceCategoryAdapter extends BaseMaintenanceAdapter {


    @Override
    Class<? extends TreeNode> getGroupClass() {
        return MaintenanceBigCategoryHolder.class;
    }

    @Override
    Class<? extends TreeNode> getChildClass() {
        return MaintenanceProductHolder.class;
    }

}
