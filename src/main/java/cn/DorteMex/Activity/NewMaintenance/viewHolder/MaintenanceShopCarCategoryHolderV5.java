/*
 * Acts as the invisible group node for a whole maintenance category in the V5 shop-car list: bind
 * marks it TITLE and hides its item view, so only its children appear. Each category item becomes
 * a MaintenanceShopCarTitleHolderV5 child with this node as parent.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;

import com.dortemex.android.maintenance.R;

import java.util.List;

/**
 * 购物车标题
 */
public class MaintenanceShopCarCategoryHolderV5 extends GroupNode<NewMaintenanceCategory> {

    @Override
    public List<? extends TreeNode> getChildren(NewMaintenanceCategory data) {
        return TreeNodeFactory.createNodesFromList(data.getItems(), MaintenanceShopCarTitleHolderV5.class, this);
    }
    @Override
    public boolean isExpandable() {
        // Not expandable, so the hidden row never toggles, and the children built from the
        // category items remain its content.
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_shopcar_title;
    }
    @Override
    public void onPositionChanged(int position) {

    }
    @Override
    public void bind(TreeViewHolder holder) {
        holder.setItemType(ItemConfig.HolderTypes.TITLE);
        holder.itemView.setVisibility(View.GONE);
    }
}
