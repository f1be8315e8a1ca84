/*
 * Top-level category row of a tree RecyclerView whose children are MaintenanceSmallCategoryHolder
 * nodes, one per category item. Its title shows the category name followed by the count from
 * MaintenancePlanUtils.countDefaultExpandedItems over the total number of items, and the row can
 * be expanded or collapsed.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceBigCategoryHolder extends GroupNode<NewMaintenanceCategory> {
    @Override
    public List<? extends TreeNode> getChildNodes(NewMaintenanceCategory bean) {
        // Each item of the category becomes a MaintenanceSmallCategoryHolder node whose parent is
        // this group.
        return TreeNodeFactory.createNodes(bean.getItems(), MaintenanceSmallCategoryHolder.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_title;
    }

    @Override
    public void onBindViewHolder(TreeViewHolder treeViewHolder) {
        treeViewHolder.setHolderType(ItemConfig.HolderTypes.TITLE);
        TextView text = treeViewHolder.itemView.findViewById(R.id.tv_content);
        // For a category "A" where the counter returns 2 of 5 items the title reads "A(2/5)"; a
        // null item list makes the total "0".
        text.setText(
                data.getCategoryName() +
                        "(" +
                        MaintenancePlanUtils.countDefaultExpandedItems(data.getItems()) +
                        "/" +
                        (data.getItems() == null ? "0" : data.getItems().size()) + ")");
        // The listener only reports the click to analytics; this method adds no other click
        // behaviour.
        treeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public boolean canExpandOrCollapse() {
        // Returning true allows this category row to be expanded and collapsed.
        return true;
    }

    @Override
    public void onAdapterEvent(int adapterEvent) {

    }
}
