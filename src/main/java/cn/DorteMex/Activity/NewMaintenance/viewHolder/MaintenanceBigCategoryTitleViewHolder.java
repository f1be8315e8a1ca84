/*
 * Builds a category title row in the tree list whose children are
 * MaintenanceCategoryItemViewHolder nodes, one per item in the category. Binding hides rows of
 * type "xby" or "dby" by zeroing their size and setting them GONE. All other rows show the
 * category name, indented 12dp from the left.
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

/**
 * for title
 */
public class MaintenanceBigCategoryTitleViewHolder extends GroupNode<NewMaintenanceCategory> {

    @Override
    public List<? extends TreeNode> buildChildren(NewMaintenanceCategory data) {
        // Every item of the category becomes a MaintenanceCategoryItemViewHolder child, with this
        // title node as its parent.
        return TreeNodeFactory.createNodes(data.getItems(), MaintenanceCategoryItemViewHolder.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_title_big_category;
    }

    @Override
    public void bindViewHolder(TreeViewHolder holder) {
        TextView textView = holder.itemView.findViewById(R.id.tv_content);
        // With the constant on the left, a null type is treated like any ordinary type and the
        // title is shown.
        if (!"xby".equals(data.getCategoryType()) && !"dby".equals(data.getCategoryType())) {
            // New params are set on every visible bind, which undoes the 0×0 size a reused row may
            // carry from a hidden bind.
            ViewGroup.MarginLayoutParams titleParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = DensityUtil2.dpToPxSystem(12.0f);
            holder.itemView.setLayoutParams(titleParams);
            holder.itemView.setVisibility(View.VISIBLE);
            textView.setText(data.getCategoryName());
        } else {
            // Only the current params are zeroed and the view set GONE; the text from any earlier
            // bind stays in the view.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isExpandable() {
        // Every title reports itself expandable, hidden or not.
        return true;
    }

    @Override
    public void onItemChanged(int position) {

    }
}
