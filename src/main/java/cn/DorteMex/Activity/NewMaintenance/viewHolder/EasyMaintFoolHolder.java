/*
 * Group row of a tree-style RecyclerView that shows one floor's name as a title and owns one child
 * node per entry of the floor's package list. Child nodes are EasyMaintPackageHolder instances
 * built by TreeNodeFactory with this group as parent, and the group may be expanded or collapsed.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class EasyMaintFoolHolder extends GroupNode<EasyMaintFloor> {
    @Override
    public List<? extends TreeNode> getChildNodes(EasyMaintFloor easyMaintFloor) {
        // Each package in the floor becomes an EasyMaintPackageHolder node whose parent is this
        // group.
        return TreeNodeFactory.createNodes(easyMaintFloor.getEasyPackages(), EasyMaintPackageHolder.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_easy_maint_fool;
    }

    @Override
    public void onBindViewHolder(TreeViewHolder treeViewHolder) {
        treeViewHolder.setHolderType(ItemConfig.HolderTypes.TITLE);
        TextView titleView = treeViewHolder.itemView.findViewById(R.id.tv_content);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) titleView.getLayoutParams();
        // The first group (index 0) gets no top margin so it sits flush with the list top; every
        // later group gets 12dp converted to pixels, e.g. index 2 is pushed down by 12dp.
        layoutParams.setMargins(0, getIndex(this) == 0 ? 0 : DensityUtil2.dp2px(12.0F), 0, 0);
        titleView.setLayoutParams(layoutParams);
        titleView.setText(data.getFloorName());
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
        // Returning true allows this title row to be expanded and collapsed.
        return true;
    }

    @Override
    public void onAdapterEvent(int adapterEvent) {

    }
}
