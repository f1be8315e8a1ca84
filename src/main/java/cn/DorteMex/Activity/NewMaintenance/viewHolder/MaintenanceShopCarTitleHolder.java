/*
 * Shows one category item's Chinese name as a title row in the shop-car list and builds its
 * children as MaintenanceShopCarProductHolder nodes from the item's used items. Unlike
 * MaintenanceShopCarTitleHolderV5, it uses the non-V5 product holder and is the child type created
 * by ProductViewHolder.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;

import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceShopCarTitleHolder extends GroupNode<NewCategoryItem> {
    private TextView titleView;

    @Override
    public List<? extends DetailNode> getChildren(NewCategoryItem data) {
        return TreeNodeFactory.createNodes(data.getUsedItems(), MaintenanceShopCarProductHolder.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_shoppingcar_title;
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void bind(TreeViewHolder holder) {
        holder.setItemType(ItemConfig.HolderTypes.TITLE);
        // The title view is looked up on each bind, and data is dereferenced without a check, so
        // data must be set before bind runs.
        titleView = holder.itemView.findViewById(R.id.tv_title);
        titleView.setText(data.getZhName());
    }

    @Override
    public boolean isExpandable() {
        return true;
    }
}
