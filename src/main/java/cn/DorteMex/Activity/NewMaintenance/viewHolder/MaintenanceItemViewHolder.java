/*
 * Renders a maintenance category as a title row in the tree and supplies the category's items as
 * RightCategoryViewHolder children through TreeNodeFactory.createChildItems. Categories of type
 * "xby" or "dby" keep their children, but their own row collapses to zero size and GONE. Other
 * categories get wrap-content layout params with a 12dp left margin, and the row shows the
 * category name.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.DensityUtil2;

import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceItemViewHolder extends GroupNode<NewMaintenanceCategory> {

    @Override
    public List<? extends TreeNode> getChildren(NewMaintenanceCategory nodeData) {
        List<? extends TreeNode> children = TreeNodeFactory.createChildItems(nodeData.getItems(), RightCategoryViewHolder.class, this);
        return children;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_maintenance_title_big_category;
    }

    @Override
    public void bindView(TreeViewHolder viewHolder) {
        TextView content = viewHolder.itemView.findViewById(R.id.tv_content);
        if ("xby".equals(data.getCategoryType()) || "dby".equals(data.getCategoryType())) {
            ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
            // The object returned by getLayoutParams is edited in place; zero size together with
            // GONE leaves no gap for these two types.
            params.height = 0;
            params.width = 0;
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            // New params replace whatever the view held, which also undoes the zero size from a
            // hidden type when this view is later bound to another category.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margin.leftMargin = DensityUtil2.dpToPxSystem(12);
            viewHolder.itemView.setLayoutParams(margin);
            viewHolder.itemView.setVisibility(View.VISIBLE);
            content.setText(data.getCategoryName());
        }
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public void onPositionChanged(int position) {

    }
}
