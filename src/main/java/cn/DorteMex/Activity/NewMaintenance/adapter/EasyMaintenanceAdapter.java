/*
 * Shows maintenance floors and their package groups as one flat RecyclerView list of TreeNode
 * items, where tapping a package group expands it into product rows or collapses it. The inner
 * TreeDataAdapter edits that shared flat list. Where both exist, it mirrors each insert or remove
 * in the node's parent children list, then notifies this adapter; expand and collapse make their
 * changes only through it. Expanding a package collapses any other expanded package on the same
 * floor, and also on the first paired floor when the floor type has a pair. After either
 * direction, the callback receives the floors list. setViewType should run before setDatas,
 * because the view type decides which nodes setDatas puts in the list.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.contract.easy.EasyMaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.EasyMaintProductHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.TrackingHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单保养适配器
 */
public class EasyMaintenanceAdapter extends BaseRecyclerAdapter<TreeNode> {

    /**
     * Receives onFloorsChanged after every toggle. toggle calls it without a null check, so it
     * must be set before any package group can be tapped.
     */
    private EasyMaintenanceContract.View2 callback;
    /**
     * Searched when a package is expanded, to find the paired floor whose open packages must
     * close. setFloors replaces the whole reference; until then the list is empty.
     */
    protected List<EasyMaintFloor> floors = new ArrayList<>();

    /**
     * Built lazily by getTreeAdapter as a TreeDataAdapter over this adapter unless setTreeAdapter
     * supplies one.
     */
    private TreeNodeAdapter<TreeNode> treeAdapter;

    private EasyMaintenanceAdapter.OnActionListener listener;

    /**
     * A null value sends setDatas to the base implementation. Group taps toggle in every type
     * except SHOW_ALL.
     */
    protected TreeRecyclerViewType viewType;

    /**
     * Works on the outer adapter's item list, which getItems returns. Most methods return quietly
     * on null or out-of-range input instead of throwing. Flat-list positions and positions inside
     * a parent's children are separate indexes.
     */
    private class TreeDataAdapter extends TreeNodeAdapter<TreeNode> {
        public TreeDataAdapter(BaseRecyclerAdapter<TreeNode> adapter) {
            super(adapter);
        }

        @Override
        public int indexOfItem(TreeNode t) {
            // indexOf matches by equals, so -1 means null or absent. Callers such as expand and
            // collapse treat a negative result as "not shown".
            return t == null ? -1 : getItems().indexOf(t);
        }

        @Override
        public TreeNode getItem(int position) {
            // Returns null rather than throwing for any index outside 0..size-1.
            return position < 0 || position >= getItems().size() ? null : getItems().get(position);
        }

        @Override
        public void insertChildAt(int groupPosition, int childPosition, TreeNode t) {
            // Only the lower bound is checked here. A groupPosition above the list size makes
            // List.add throw.
            if (t == null || groupPosition < 0) {
                return;
            }
            getItems().add(groupPosition, t);
            if (t.getParent() != null && t.getParent().getChildren() != null) {
                // childPosition indexes the parent's children list, not the flat list, and is not
                // range-checked.
                t.getParent().getChildren().add(childPosition, t);
            }
            notifyDataChanged();
        }

        @Override
        public void insertAt(int position, TreeNode t) {
            if (t == null || position < 0) {
                return;
            }
            getItems().add(position, t);
            if (t.getParent() != null && t.getParent().getChildren() != null) {
                // The node goes to the end of its parent's children, whatever its flat position.
                t.getParent().getChildren().add(t);
            }
            notifyDataChanged();
        }

        @Override
        public void add3(TreeNode t) {
            if (t == null) {
                return;
            }
            // A group is appended at the end of the flat list. Its own children are not added with
            // it.
            if (t instanceof GroupNode) {
                getItems().add(t);
            } else {
                GroupNode parent = t.getParent();
                if (parent != null) {
                    List<TreeNode> children = parent.getChildren();
                    if (children == null) {
                        // A parent with no children list gets a new one.
                        children = new ArrayList<>();
                        parent.setChildren(children);
                    }
                    // If the parent is not in the list, indexOf gives -1, and the child is only
                    // put in the parent's children.
                    int index = getItems().indexOf(parent);
                    if (index >= 0) {
                        // Inserted after the parent's existing children; for example, a parent at
                        // 3 with 2 children puts the new node at 6. This runs before children.add,
                        // so the count does not yet include it.
                        getItems().add(index + children.size() + 1, t);
                    }
                    children.add(t);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void addAll3(List<TreeNode> ts) {
            if (ts == null) {
                return;
            }
            // Null entries still enter the flat list. Only the non-null ones are appended to their
            // parents' children.
            getItems().addAll(ts);
            for (int i = 0; i < ts.size(); i++) {
                TreeNode t = ts.get(i);
                if (t == null) {
                    continue;
                }
                if (t.getParent() != null && t.getParent().getChildren() != null) {
                    t.getParent().getChildren().add(t);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void insertAll(int position, List<TreeNode> ts) {
            if (ts == null || position < 0) {
                return;
            }
            getItems().addAll(position, ts);
            for (int i = 0; i < ts.size(); i++) {
                TreeNode t = ts.get(i);
                if (t == null) {
                    continue;
                }
                if (t.getParent() != null && t.getParent().getChildren() != null) {
                    t.getParent().getChildren().add(t);
                }
            }
            // First the inserted range, then every row from position to the end, so shifted rows
            // rebind. Example: 5 items, inserting 2 at 3 gives a range insert of (3, 2), then a
            // change of (3, 4).
            getAdapter().notifyItemRangeInserted(position, ts.size());
            getAdapter().notifyItemRangeChanged(position, getItems().size() - position);
        }

        @Override
        public void notifyItemInsertedAt(int position) {
            if (position >= 0) {
                // Goes straight to the outer adapter. Negative positions are ignored.
                EasyMaintenanceAdapter.this.notifyItemInserted(position);
            }
        }

        @Override
        public void replaceChildAt(int groupPosition, int childPosition, TreeNode t) {
            if (groupPosition >= getItems().size() || t == null || groupPosition < 0) {
                return;
            }
            // Both slots are overwritten: the flat slot at groupPosition, and the child slot only
            // when childPosition fits the parent's list.
            getItems().set(groupPosition, t);
            if (t.getParent() != null && t.getParent().getChildren() != null && childPosition < t.getParent().getChildren().size()) {
                t.getParent().getChildren().set(childPosition, t);
            }
            notifyDataChanged();
        }

        @Override
        public void replaceAt(int position, TreeNode t) {
            if (position >= getItems().size() || t == null || position < 0) {
                return;
            }
            // Changes only the flat list; the parent's children list is left unchanged.
            getItems().set(position, t);
            notifyDataChanged();
        }

        @Override
        public void replaceAll(List<TreeNode> ts) {
            if (ts == null) {
                return;
            }
            // The flat list is rebuilt, but no parent children list is cleared or refilled.
            getItems().clear();
            getItems().addAll(ts);
            notifyDataChanged();
        }

        @Override
        public void updateChildren(int groupPosition, int childPosition, List<TreeNode> ts) {
            if (groupPosition >= getItems().size() || ts == null || groupPosition < 0) {
                return;
            }
            // groupPosition is only range-checked, never used as an index. Each ts[i] is written
            // at childPosition + i in its own parent's children, and slots past the end are
            // skipped. The flat list itself is not changed.
            for (int i = 0; i < ts.size(); i++) {
                TreeNode t = ts.get(i);
                if (t == null) {
                    continue;
                }
                if (t.getParent() != null && t.getParent().getChildren() != null && childPosition + i < t.getParent().getChildren().size()) {
                    t.getParent().getChildren().set(childPosition + i, t);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void notifyChildrenChanged(int groupPosition, List<TreeNode> ts) {
            if (groupPosition >= getItems().size() || ts == null || groupPosition < 0) {
                return;
            }
            // Only a full refresh after the range check; the list contents are not read.
            notifyDataChanged();
        }

        @Override
        public void removeAt(int position, TreeNode t) {
            if (position >= getItems().size() || t == null) {
                return;
            }
            // t only has to be somewhere in the list: the item removed is the one at position, and
            // t is the one removed from its parent. A negative position does nothing.
            if (getItems().contains(t) && position >= 0) {
                getItems().remove(position);
                if (t.getParent() != null && t.getParent().getChildren() != null) {
                    t.getParent().getChildren().remove(t);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void removeAll2(List<TreeNode> ts) {
            if (ts == null) {
                return;
            }
            // Removal is by equals, so the positions of ts need not be contiguous. A full
            // notifyDataSetChanged follows.
            getItems().removeAll(ts);
            for (int i = 0; i < ts.size(); i++) {
                TreeNode t = ts.get(i);
                if (t == null) {
                    continue;
                }
                if (t.getParent() != null && t.getParent().getChildren() != null) {
                    t.getParent().getChildren().remove(t);
                }
            }
            EasyMaintenanceAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void removeAllAt(int position, List<TreeNode> ts) {
            if (ts == null || position >= getItems().size() || position < 0) {
                return;
            }
            // Removal is by equals; position is used only for the notifications, which assume ts
            // filled a contiguous run starting there.
            getItems().removeAll(ts);
            for (int i = 0; i < ts.size(); i++) {
                TreeNode t = ts.get(i);
                if (t == null) {
                    continue;
                }
                if (t.getParent() != null && t.getParent().getChildren() != null) {
                    t.getParent().getChildren().remove(t);
                }
            }
            // Example from collapse: a group at 4 with 3 descendants gives a range removal of (5,
            // 3). Rows from 5 onward are then marked changed, but only if any remain.
            getAdapter().notifyItemRangeRemoved(position, ts.size());
            if (position < getItems().size()) {
                getAdapter().notifyItemRangeChanged(position, getItems().size() - position);
            }
        }

        @Override
        public void removeFromIndex(int position) {
            if (position >= getItems().size() || position < 0) {
                // Even an out-of-range position causes a full refresh.
                notifyDataChanged();
                return;
            }
            getItems().remove(position);
            notifyDataChanged();
        }

        @Override
        public void remove2(TreeNode t) {
            if (t == null) {
                return;
            }
            if (getItems().contains(t)) {
                getItems().remove(t);
                if (t.getParent() != null && t.getParent().getChildren() != null) {
                    t.getParent().getChildren().remove(t);
                    // When the last child goes, the parent group is marked collapsed and not
                    // editing, in both the node and its data. The casts require the parent's data
                    // to be a NewCategoryItem.
                    if (t.getParent().getChildren().size() == 0) {
                        t.getParent().expanded = false;
                        t.getParent().editing = false;
                        ((NewCategoryItem)t.getParent().getData()).setIsDefaultExpand(false);
                        ((NewCategoryItem)t.getParent().getData()).setIsEdit(false);
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void refreshAt(int position) {
            if (position >= getItems().size() || position < 0) return ;
            // Rebinds one row only. Out-of-range positions are skipped, which also covers a -1
            // from indexOfItem.
            getAdapter().notifyItemChanged(position);
        }

        @Override
        public TreeNode findItem(Object o) {
            if (o == null){
                return null;
            }
            for (int i = 0; i < getItems().size(); i++) {
                // Returns the first node whose data equals o, matched through o's equals. Package
                // data is what expand passes here.
                if (o.equals(getItems().get(i).getData())){
                    return getItems().get(i);
                }
            }
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's view type comes from its node, so TreeNode item types must match the holder
        // types the base adapter creates.
        return getItems().get(position).getItemType();
    }

    @Override
    public List<TreeNode> getItems() {
        return super.getItems();
    }

    @Override
    public void bindGroupClick(final TreeViewHolder holder) {
        // Only group holders get a click listener; child rows do not respond to taps here.
        if (holder.getHolderType() == ItemConfig.HolderTypes.GROUP){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    // The layout position is mapped through the position checker to an index in
                    // the item list. Invalid positions skip the toggle but are still tracked.
                    if (getPositionChecker().isValidPosition(position)) {
                        int treePosition = getPositionChecker().getItemPosition(position);
                        TreeNode treeNode = getItems().get(treePosition);
                        //展开或关闭
                        if (viewType != TreeRecyclerViewType.SHOW_ALL){
                            if (treeNode instanceof GroupNode){
                                // Only package groups toggle. The event sent before toggling holds
                                // an action label chosen from the current expanded state, plus the
                                // package id.
                                if (treeNode.getData() instanceof EasyMaintPackage) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        if (((GroupNode) treeNode).expanded) {
                                            jsonObject.put("action", "取消勾选");
                                        } else {
                                            jsonObject.put("action", "选中");
                                        }
                                        jsonObject.put("packageId", ((EasyMaintPackage) treeNode.getData()).getEasyPackageId());
                                        TrackingHelper.sendClickElement("maintenance_mainlineEasy_item",jsonObject);
                                    } catch (JSONException e) {
                                        // A JSON failure is only logged. toggle sits outside the
                                        // try, so it still runs.
                                        e.printStackTrace();
                                    }
                                    toggle((GroupNode) treeNode);
                                }
                            }
                        }
                    }
                    // Every click on a group row is reported to analytics, including clicks that
                    // did nothing.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void toggle(GroupNode parent) {
        if (!parent.expanded) {
            expand(parent);
        } else {
            collapse(parent);
        }
        // Runs after either direction, with the shared floors list, which expand may have changed
        // by collapsing other packages.
        getCallback().onFloorsChanged(floors);
    }

    private void expand(GroupNode parent) {
        EasyMaintPackage easyMaintPackage = (EasyMaintPackage) parent.getData();
        int index = getTreeAdapter().indexOfItem(parent);
        // The group must be in the flat list, have a parent floor node, and carry package data;
        // otherwise nothing changes.
        if (index < 0 || parent.getParent() == null || easyMaintPackage == null) {
            return;
        }
        parent.expanded = true;
        easyMaintPackage.setDefaultExpand(true);
        // The floor row and the group row are rebound so both redraw the expanded state.
        getTreeAdapter().refreshAt(getTreeAdapter().indexOfItem(parent.getParent()));
        getTreeAdapter().refreshAt(index);
        if (parent.getChildren() != null && parent.getChildren().size() > 0) {
            // insertAll below appends the new product nodes to this group's children. Clearing
            // first keeps product nodes from an earlier expansion out of that list.
            parent.getChildren().clear();
        }
        List<EasyMaintPackage> easyMaintPackageList = new ArrayList<>();
        easyMaintPackageList.add(easyMaintPackage);
        // Product nodes are built from a one-element list holding this package, with the group as
        // their parent.
        List<TreeNode> result = TreeNodeFactory.createTreeNodes(easyMaintPackageList,
                EasyMaintProductHolder.class, parent);
        // Products go directly after the group row. The later collapses look up indexes again
        // because this insert shifts them.
        getTreeAdapter().insertAll(index + 1, result);

        //对上级楼层的处理
        if (parent.getParent().getData() instanceof EasyMaintFloor) {
            EasyMaintFloor easyMaintFloor = (EasyMaintFloor) parent.getParent().getData();
            if (easyMaintFloor == null || easyMaintFloor.getEasyPackages() == null)
                return;
            //对当前楼层来说，如果存在默认展开的item都要close
            for (EasyMaintPackage maintPackage : easyMaintFloor.getEasyPackages()) {
                if (maintPackage == null) continue;
                // Compared by reference, so only the package just expanded is skipped.
                if (maintPackage != easyMaintPackage) {
                    //当前楼层如果存在本身有下级展开的，要收起
                    if (maintPackage.isDefaultExpand()) {
                        //进行收起
                        GroupNode groupNode = (GroupNode) getTreeAdapter().findItem(maintPackage);
                        // Each collapse removes rows, so collapse finds the group's flat index
                        // anew instead of using one stored earlier.
                        collapse(groupNode);
                    }
                }
            }
            //小保养对应大保养楼层，大保养对应小保养楼层
            String deepFloorType = "";
            // Each of the two known floor types maps to the other. Any other type ends here after
            // the same-floor collapses.
            if (TextUtils.equals("xby", easyMaintFloor.getFloorType())) {
                deepFloorType = "dby";
            } else if (TextUtils.equals("dby", easyMaintFloor.getFloorType())) {
                deepFloorType = "xby";
            }

            if (TextUtils.isEmpty(deepFloorType)) return;
            //收起对应楼层中已展开的选项
            for (EasyMaintFloor easyFloor : floors) {
                if (easyFloor == null || easyFloor.getEasyPackages() == null) continue;
                if (!TextUtils.equals(deepFloorType, easyFloor.getFloorType())) continue;
                //判断是否有展开的
                for (EasyMaintPackage maintPackage : easyFloor.getEasyPackages()) {
                    if (maintPackage == null || !maintPackage.isDefaultExpand()) continue;
                    //进行收起
                    GroupNode groupNode = (GroupNode) getTreeAdapter().findItem(maintPackage);
                    collapse(groupNode);
                }
                // Only the first floor with the paired type is handled; later floors of that type
                // are left as they are.
                break;
            }
        }
    }

    private void collapse(GroupNode groupNode) {
        EasyMaintPackage easyMaintPackage = (EasyMaintPackage) groupNode.getData();
        int index = getTreeAdapter().indexOfItem(groupNode);
        // Same guards as expand. A group not in the flat list is already hidden, so nothing
        // happens.
        if (index < 0 || groupNode.getParent() == null || easyMaintPackage == null) {
            return;
        }
        groupNode.expanded = false;
        easyMaintPackage.setDefaultExpand(false);
        getTreeAdapter().refreshAt(getTreeAdapter().indexOfItem(groupNode.getParent()));
        getTreeAdapter().refreshAt(index);
        // getAllChildren also covers nested levels. removeAllAt drops them from the flat list and
        // from their parents' children, so this group's children list is emptied too.
        getTreeAdapter().removeAllAt(index + 1, groupNode.getAllChildren());
    }

    @Override
    public void setTreeAdapter(TreeNodeAdapter<TreeNode> treeAdapter) {
        this.treeAdapter = treeAdapter;
    }

    @Override
    public TreeNodeAdapter<TreeNode> getTreeAdapter() {
        if (treeAdapter == null) {
            // Created on first use so expand, collapse and setDatas always have an adapter to
            // call.
            treeAdapter = new TreeDataAdapter(this);
        }
        return treeAdapter;
    }

    @Override
    public void setDatas(List<TreeNode> items) {
        // The previous contents are always cleared. items must not be null in the two tree modes.
        getItems().clear();
        if (viewType == TreeRecyclerViewType.SHOW_ALL) {
            for (int i = 0; i < items.size(); i++) {
                TreeNode treeNode = items.get(i);
                getItems().add(treeNode);
                if (treeNode instanceof GroupNode) {
                    // Only top-level nodes are iterated; each group contributes all of its
                    // descendants in one call.
                    List<TreeNode> treeNodes = ((GroupNode) treeNode).getAllChildren();
                    if (treeNodes != null) {
                        getItems().addAll(treeNodes);
                    }
                }
            }
            // Only this mode notifies here. SHOW_DEFUTAL fills the list without a refresh.
            getTreeAdapter().notifyDataChanged();
        } else if (viewType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            for (int i = 0; i < items.size(); i++) {
                TreeNode treeNode = items.get(i);
                getItems().add(treeNode);
                if (treeNode instanceof GroupNode) {
                    GroupNode parent = (GroupNode) treeNode;
                    // Example: group A expanded with 2 children and group B collapsed with 1 give
                    // A, a1, a2, B.
                    if (parent.expanded) {
                        List<TreeNode> treeNodes = parent.getAllChildren();
                        if (treeNodes != null) {
                            getItems().addAll(treeNodes);
                        }
                    }
                }
            }
        } else {
            // Reached for any other type, including null. The base method receives a list that is
            // already empty.
            super.setDatas(items);
        }
    }

    public OnActionListener getListener() {
        return listener;
    }

    public List<EasyMaintFloor> getFloors() {
        return floors;
    }

    public EasyMaintenanceContract.View2 getCallback() {
        return callback;
    }

    public void setFloors(List<EasyMaintFloor> floors) {
        // Stores the caller's list itself, so later changes the caller makes are seen by expand.
        this.floors = floors;
    }

    public void setCallback(EasyMaintenanceContract.View2 callback) {
        this.callback = callback;
    }

    public void setListener(EasyMaintenanceAdapter.OnActionListener listener) {
        this.listener = listener;
    }

    public void setViewType(TreeRecyclerViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Reports a coupon tap together with the package id.
     */
    public interface OnActionListener {
        void onCouponClick(String packageId);
    }


}
