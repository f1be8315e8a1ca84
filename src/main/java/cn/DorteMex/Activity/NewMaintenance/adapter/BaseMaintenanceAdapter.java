/*
 * Shows maintenance categories in a RecyclerView as one flat list of tree nodes, where each group
 * row is followed by its detail rows while it is expanded. refreshTree builds nodes from the
 * categories list through TreeNodeFactory, and setDatas flattens them according to viewType. The
 * inner NodeOperator edits that flat list, keeps each parent's children list in step and sends the
 * change notifications. Group clicks and the public edit methods first change the category model,
 * then patch or rebuild the rows, then report through the ActionCallback, usually with
 * showCategories. Set the callback before any click or edit, because it is called without a null
 * check.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import app.common.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseMaintenanceAdapter extends BaseRecyclerAdapter<TreeNode> {

    /**
     * Model behind the rows; categoryIndex and usedItemIndex in the public methods index into this
     * list and into each category's items. setCategories stores the given list itself, so outside
     * edits to it show up on the next refreshTree.
     */
    protected List<NewMaintenanceCategory> categories = new ArrayList<>();
    /**
     * Called on most paths with no null check, so it must be set before rows are clicked or
     * edited.
     */
    private MaintenanceActionContract.ActionCallback callback;
    /**
     * Created lazily as a NodeOperator by getTreeHelper unless setTreeHelper supplied one first.
     */
    private TreeNodeAdapter<TreeNode> treeHelper;
    /**
     * Chooses how setDatas flattens the nodes. SHOW_ALL also turns off expand and collapse on
     * group clicks. Null, or any other value, falls through to the superclass setDatas.
     */
    protected TreeRecyclerViewType viewType;

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the node stored at this index of the flat list.
        return getDatas().get(position).getViewType();
    }

    public void setViewType(TreeRecyclerViewType type) {
        this.viewType = type;
    }

    @Override
    public void onBindHolder(final TreeViewHolder holder) {
        // Only GROUP holders get a click listener here. Detail rows get none from this method.
        if (holder.getHolderType() == ItemConfig.HolderTypes.GROUP) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // This is the layout position; it is turned into a data index only after the
                    // position helper confirms the row is a group.
                    int position = holder.getLayoutPosition();
                    if (getPositionHelper().isGroupPosition(position)) {
                        final TreeNode node = getDatas().get(getPositionHelper().toDataPosition(position));

                        //设置是否可以展开或折叠
                        if (viewType != TreeRecyclerViewType.SHOW_ALL && (node instanceof GroupNode)
                                && node.getData() != null && node.getData() instanceof NewCategoryItem) {
                            // An "xby" group that is still collapsed can be vetoed by
                            // checkRelatedPackages(false, "dby", "xby") returning true.
                            // Separately, a "dby" item that is expanded and carries a pricing
                            // activity blocks the click with a toast, whether the click would
                            // expand or collapse.
                            if ("xby".equals(((NewCategoryItem) node.getData()).getPackageType())) {
                                if (!(node.expanded)) {
                                    if (callback.checkRelatedPackages(false, "dby", "xby")) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                }
                                //判断大保养有活动才不能展开小保养
                                NewCategoryItem dxb = MaintenancePlanUtils.findItemByPackageType("dby", categories);
                                // The lookup is by package type across all categories, so this
                                // check works even when the "dby" group is not in the flat list.
                                if (dxb != null && dxb.isDefaultExpand() && dxb.isPricingActivityItem()) {
                                    callback.showToast("大小保养不能同时购买");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }

                            } else if ("dby".equals(((NewCategoryItem) node.getData()).getPackageType())) {

                                //判断小保养已有活动时不能展开大保养
                                NewCategoryItem xby = MaintenancePlanUtils.findItemByPackageType("xby", categories);
                                // This mirrors the check above: an expanded "xby" item with a
                                // pricing activity stops a "dby" click.
                                if (xby != null && xby.isDefaultExpand() && xby.isPricingActivityItem()) {
                                    callback.showToast("大小保养不能同时购买");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }

                            }

                            // 判断是否为活动项
                            // 如为活动项。不能折叠
                            if (node.expanded && ((NewCategoryItem) node.getData()).isPricingActivityItem()) {
                                callback.showToast("活动项目不允许取消");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // The cast holds because the instanceof GroupNode check above guarded
                            // entry to this block.
                            toggleGroup((GroupNode) node);
                        }

                    }
                    // The click is tracked here on the normal path, and every early return above
                    // makes the same call first, so each click is recorded exactly once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    // 点击Group时展开和收缩
    private void toggleGroup(GroupNode node) {
        // 如果当前不是已展开状态，则使其展开
        if (!node.expanded) {
            // Expanding runs no callback check here, because the click handler has already applied
            // the expand rules.
            expandGroup(node);
        } else {
            // checkRelatedPackages(false, packageType, "") returning true vetoes the collapse and
            // leaves the group as it is.
            if (callback.checkRelatedPackages(false, ((NewCategoryItem) node.getData()).getPackageType(), "")) {
                return;
            }
            collapseGroup(node);
        }
    }

    @Override
    public void setDatas(List<TreeNode> datas) {
        // The flat list is emptied first, so the rows afterwards reflect only the nodes passed in.
        getDatas().clear();
        // Every group is followed by all its detail nodes, whether or not it is expanded.
        // Non-group nodes are added as they are. Only this branch sends a change notification.
        if (viewType == TreeRecyclerViewType.SHOW_ALL) {
            // 展示所有内容
            for (int i = 0; i < datas.size(); i++) {
                TreeNode node = datas.get(i);
                getDatas().add(node);
                if (node instanceof GroupNode) {
                    List<TreeNode> detailNodes = ((GroupNode) node).getDetailNodes();
                    if (detailNodes != null) {
                        getDatas().addAll(detailNodes);
                    }
                }
            }
            getTreeHelper().notifyDataChanged();
        } else if (viewType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            // 展示默认展开内容
            for (int i = 0; i < datas.size(); i++) {
                TreeNode node = datas.get(i);
                getDatas().add(node);
                if (node instanceof GroupNode) {
                    if (((GroupNode) node).expanded) {
                        List<TreeNode> detailNodes = ((GroupNode) node).getDetailNodes();
                        if (detailNodes != null) {
                            getDatas().addAll(detailNodes);
                        }
                    }
                }
            }
        } else {
            super.setDatas(datas);
        }
    }

    @Override
    public List<TreeNode> getDatas() {
        return super.getDatas();
    }

    @Override
    public TreeNodeAdapter<TreeNode> getTreeHelper() {
        // A helper installed through setTreeHelper before the first call keeps NodeOperator from
        // ever being created.
        if (treeHelper == null) {
            treeHelper = new BaseMaintenanceAdapter.NodeOperator(this);
        }
        return treeHelper;
    }

    @Override
    public void setTreeHelper(TreeNodeAdapter<TreeNode> headler) {
        this.treeHelper = headler;
    }

    public void setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
    }

    public List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    public void setCallback(MaintenanceActionContract.ActionCallback callback) {
        this.callback = callback;
    }

    public MaintenanceActionContract.ActionCallback getCallback() {
        return callback;
    }

    // 刷新树形列表数据
    public void refreshTree() {
        // This rebuilds every node from the model, so row state comes from the category objects
        // and not from the old nodes.
        List<TreeNode> nodes = TreeNodeFactory.createTree(categories, getGroupClass());
        setDatas(nodes);

        // Only index 0 is checked. If that row holds a NewMaintenanceCategory, it is removed, and
        // removeItem also sends the notification. A category node at any other index stays.
        if (nodes.size() > 0) {
            DetailNode node = getTreeHelper().getItemAt(0);
            if (node != null && node.getData() instanceof NewMaintenanceCategory) {
                ((TreeNodeAdapter) getTreeHelper()).removeItem(node);
            }
        }
    }

    public void expandIfCollapsed(NewCategoryItem packageItem) {
        // The model flag is tested first and then the node's own flag; both must say collapsed
        // before expandGroup runs.
        if (packageItem != null && !packageItem.isDefaultExpand()) {
            // findItem matches nodes by equals on their data, so an item with no row in the flat
            // list gives null and nothing happens.
            GroupNode group = (GroupNode) getTreeHelper().findItem(packageItem);
            if (group != null && !group.expanded) {
                expandGroup(group);
            }
        }
    }

    public void collapseIfExpanded(NewCategoryItem packageItem) {
        // This mirrors expandIfCollapsed: both the model flag and the node must be expanded before
        // collapseGroup is called.
        if (packageItem != null && packageItem.isDefaultExpand()) {
            GroupNode group = (GroupNode) getTreeHelper().findItem(packageItem);
            if (group != null && group.expanded) {
                collapseGroup(group);
            }
        }
    }

    /*=============================NodeOperator=============================*/

    private class NodeOperator extends TreeNodeAdapter<TreeNode> {

        /**
         * Every operation works on the outer adapter's getDatas list.
         */
        public NodeOperator(BaseRecyclerAdapter<TreeNode> adapter) {
            super(adapter);
        }

        @Override
        public TreeNode getItemAt(int position) {
            // An index out of range gives null instead of throwing, which refreshTree relies on
            // when it reads index 0.
            if (position >= 0 && position < getDatas().size()) {
                return getDatas().get(position);
            }
            return null;
        }

        @Override
        public TreeNode findItem(Object findData) {
            // This is a linear scan that returns the first row whose data equals findData. A null
            // argument, or no match, gives null.
            if (findData != null) {
                for (int i = 0; i < getDatas().size(); i++) {
                    Object data = getDatas().get(i).getData();
                    if (findData.equals(data)) {
                        return getDatas().get(i);
                    }
                }
            }
            return null;
        }

        @Override
        public int indexOfItem(TreeNode item) {
            if (item != null) {
                // Rows are compared with equals, and -1 means the node is not in the flat list;
                // callers test for -1 before using the index.
                return getDatas().indexOf(item);
            }
            return -1;
        }

        @Override
        public void removeItemAt(int position, TreeNode item) {
            // The row is removed by position. The item is used only to check that it is in the
            // list and to drop it from its parent's children.
            if (position < getDatas().size() && item != null && getDatas().contains(item) && position >= 0) {
                getDatas().remove(position);
                if (item.getParent() != null
                        && item.getParent().getChildren() != null) {
                    item.getParent().getChildren().remove(item);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void removeItem(TreeNode item) {
            // The node is removed by equality wherever it sits in the flat list.
            if (item != null && getDatas().contains(item)) {
                getDatas().remove(item);
                if (item.getParent() != null
                        && item.getParent().getChildren() != null) {
                    item.getParent().getChildren().remove(item);
                    if (item.getParent().getChildren().size() == 0) {
                        item.getParent().expanded = false; //移除子节点后若子节点个数为0，则折叠
                        // The model flags are cleared too, so a later refreshTree rebuilds this
                        // group collapsed. The cast requires the parent's data to be a
                        // NewCategoryItem.
                        item.getParent().editing = false;

                        ((NewCategoryItem) item.getParent().getData()).setIsDefaultExpand(false);
                        ((NewCategoryItem) item.getParent().getData()).setIsEdit(false);
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void replaceItem(int position, int itemPosition, TreeNode item) {
            // The flat row is always replaced. The children slot itemPosition is updated only when
            // it is below the children count, and otherwise it is skipped without any error.
            if (position < getDatas().size() && item != null && position >= 0) {
                getDatas().set(position, item);
                if (item.getParent() != null
                        && item.getParent().getChildren() != null
                        && itemPosition < item.getParent().getChildren().size()) {
                    item.getParent().getChildren().set(itemPosition, item);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void setItemAt(int position, TreeNode item) {
            // Only the flat list changes; the parent's children list keeps its old entry.
            if (position < getDatas().size() && item != null && position >= 0) {
                getDatas().set(position, item);
                notifyDataChanged();
            }
        }

        @Override
        public void notifyInserted(int position) {
            // Negative positions, such as a -1 from indexOfItem, are ignored.
            if (position >= 0) {
                notifyItemInserted(position);
            }
        }

        @Override
        public void insertItems(int position, List<TreeNode> items) {
            // The rows go into the flat list at position, but each node is appended to the end of
            // its parent's children. Inserting 3 rows at 4 into 10 rows sends inserted(4, 3) and
            // then changed(4, 9), so every row from 4 to the end rebinds.
            if (items != null && position >= 0) {
                getDatas().addAll(position, items);
                for (int i = 0; i < items.size(); i++) {
                    TreeNode item = items.get(i);
                    if (item != null && item.getParent() != null
                            && item.getParent().getChildren() != null) {
                        item.getParent().getChildren().add(item);
                    }
                }
                getAdapter().notifyItemRangeInserted(position, items.size());
                getAdapter().notifyItemRangeChanged(position, getDatas().size() - position);
            }
        }

        @Override
        public void addItems(List<TreeNode> items) {
            if (items != null) {
                // The rows are appended at the end of the flat list, and each node is also
                // appended to its parent's children.
                getDatas().addAll(items);
                for (int i = 0; i < items.size(); i++) {
                    TreeNode item = items.get(i);
                    if (item != null && item.getParent() != null
                            && item.getParent().getChildren() != null) {
                        item.getParent().getChildren().add(item);
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void removeAt(int pos) {
            // A notification is sent even when pos is out of range and nothing was removed.
            if (pos < getDatas().size() && pos >= 0) {
                getDatas().remove(pos);
                notifyDataChanged();
            } else {
                notifyDataChanged();
            }
        }

        @Override
        public void removeItemsAt(int position, List<TreeNode> items) {
            // removeAll drops every equal node wherever it is, so position only places the
            // notifications. A negative position, or one at or past the size, changes nothing.
            if (items != null && position < getDatas().size()) {
                if (position >= 0) {
                    getDatas().removeAll(items);
                    for (int i = 0; i < items.size(); i++) {
                        TreeNode item = items.get(i);
                        if (item != null && item.getParent() != null
                                && item.getParent().getChildren() != null) {
                            item.getParent().getChildren().remove(item);
                        }
                    }
                    // Removing 3 rows at 5 from 10 leaves 7 rows: removed(5, 3) is sent, then
                    // changed(5, 2). When the removed rows were the tail, no changed call is made,
                    // because no row is left at position.
                    getAdapter().notifyItemRangeRemoved(position, items.size());
                    if (position < getDatas().size()) {
                        getAdapter().notifyItemRangeChanged(position, getDatas().size() - position);
                    }
                }
            }
        }

        @Override
        public void removeItems(List<TreeNode> items) {
            if (items != null) {
                // The notification is a full data-set change rather than ranges, so no position is
                // needed.
                getDatas().removeAll(items);
                for (int i = 0; i < items.size(); i++) {
                    TreeNode item = items.get(i);
                    if (item != null && item.getParent() != null
                            && item.getParent().getChildren() != null) {
                        item.getParent().getChildren().remove(item);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void notifyChanged(int position) {
            // Out-of-range indexes are ignored. This includes the -1 that collapseGroup and
            // expandGroup pass when the parent node has no row.
            if (position < getDatas().size() && position >= 0) {
                getAdapter().notifyItemChanged(position);
            }
        }

        @Override
        public void updateChildren(int dataPos, int fromPos, List<TreeNode> children) {
            // Only the parents' children slots are rewritten; the flat list is untouched, and
            // dataPos is only range-checked. With fromPos 2, three children and a parent holding
            // four, slots 2 and 3 are set and the third is skipped.
            if (dataPos < getDatas().size() && children != null && dataPos >= 0) {
                for (int i = 0; i < children.size(); i++) {
                    TreeNode item = children.get(i);
                    if (item != null && item.getParent() != null
                            && item.getParent().getChildren() != null) {
                        //二次校验
                        if ((fromPos + i) < item.getParent().getChildren().size()) {
                            item.getParent().getChildren().set((fromPos + i), item);
                        }
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void refreshChildren(int groupPos, List<TreeNode> children) {
            // The children are only null-checked; nothing is moved, and the rows are just redrawn.
            if (groupPos < getDatas().size() && children != null && groupPos >= 0) {
                notifyDataChanged();
            }
        }

        @Override
        public void replaceAll(List<TreeNode> items) {
            if (items != null) {
                // The flat list is swapped wholesale, and the parents' children lists are left as
                // they were.
                getDatas().clear();
                getDatas().addAll(items);
                notifyDataChanged();
            }
        }

        @Override
        public void insertChild(int groupPos, int childPos, TreeNode item) {
            // The node goes into the flat list at groupPos and into its parent's children at
            // childPos. childPos must lie within the children list or add throws. addUsedItem
            // passes the row and the index just after the item it copies.
            if (item != null && groupPos >= 0) {
                getDatas().add(groupPos, item);
                if (item.getParent() != null && item.getParent().getChildren() != null) {
                    item.getParent().getChildren().add(childPos, item);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void insertItem(int position, TreeNode item) {
            // The flat row goes in at position, while the node is appended to the end of its
            // parent's children.
            if (item != null && position >= 0) {
                getDatas().add(position, item);
                if (item.getParent() != null && item.getParent().getChildren() != null) {
                    item.getParent().getChildren().add(item);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void appendItem(TreeNode item) {
            if (item == null) {
                return;
            }
            // Group nodes go at the end of the list. A detail node goes right after its parent's
            // current children. For example, with the parent at row 4 holding 2 children, the node
            // is inserted at 4 + 2 + 1 = 7 and then added to the children.
            if (item instanceof GroupNode) {
                getDatas().add(item);
            } else {
                GroupNode parent = item.getParent();
                // A detail node with no parent is added nowhere, yet a notification is still sent.
                if (parent != null) {
                    List<TreeNode> children = parent.getChildren();
                    if (children != null) {
                        int groupPos = getDatas().indexOf(parent);
                        // The index uses the children count before this node is added to the
                        // children below, which gives the slot just past the last existing child.
                        getDatas().add(parent.getChildren().size() + groupPos + 1, item);
                    } else {
                        children = new ArrayList<>();
                        parent.setChildren(children);
                        int groupPos = getDatas().indexOf(parent);
                        // A new children list is created and receives the node even if the parent
                        // has no row. The row is added only when the parent is found.
                        if (groupPos >= 0) {
                            getDatas().add(groupPos + 1, item);
                        }
                    }
                    children.add(item);
                }
            }
            notifyDataChanged();
        }
    }

    /**
     * These are the node classes TreeNodeFactory instantiates for groups and for detail rows. They
     * are package-private abstract methods, so subclasses must live in this package.
     */
    abstract Class<? extends TreeNode> getGroupClass();

    abstract Class<? extends TreeNode> getChildClass();

    /**
     * Inserts usedItem just after the used item at detailNodePosition, in both the model and the
     * rows. The passed item's product count is forced to "1", so its product must not be null.
     */
    public void addUsedItem(int categoryIndex, int usedItemIndex, int detailNodePosition, NewMaintenanceItem usedItem) {

        // 设置购买产品数量为1
        usedItem.getProduct().setCount("1");

        NewCategoryItem item = categories.get(categoryIndex).getItems().get(usedItemIndex);

        // The neighbouring item at detailNodePosition loses its upgrade state and its stored
        // level-up and old product.
        NewMaintenanceItem newMaintenanceItem = item.getUsedItems().get(detailNodePosition);
        if (newMaintenanceItem.isUpgraded()) {
            newMaintenanceItem.setUpgraded(false);
            newMaintenanceItem.setLevelUpProductBeen(null);
            newMaintenanceItem.setOldProduct(null);
        }

        // 判断是否为机油项目
        if (item.isPricingActivityItem() && TextUtils.equals("jiyou", usedItem.getBaoYangType())) {
            int oilVolume = MaintenancePlanUtils.calcOilVolume(item);
            getCallback().canChangeFixedPrice("add", item, ++oilVolume);
        }

        // The model insert goes after detailNodePosition, so that index still points at the
        // original item, which findNode looks up next.
        categories.get(categoryIndex).getItems().get(usedItemIndex).getUsedItems().add(detailNodePosition + 1, usedItem);
        TreeNode treeNode = findNode(categoryIndex, usedItemIndex, detailNodePosition);

        if (treeNode != null && treeNode.getParent() != null) {
            // Despite the variable's name, this is the row of the detail node found at
            // detailNodePosition. The new node goes on the row below it. If the group is collapsed
            // and the node has no row, only the model changes.
            int groupNodePosition = getTreeHelper().indexOfItem(treeNode);
            if (groupNodePosition >= 0) {
                DetailNode node = TreeNodeFactory.createItemNode(usedItem, getChildClass(), treeNode.getParent());
                ((TreeNodeAdapter) getTreeHelper()).insertChild(groupNodePosition + 1, detailNodePosition + 1, node);
            }
        }

        callback.showCategories(getCategories());
    }

    private TreeNode findNode(int categoryIndex, int usedItemIndex, int detailNodePosition) {
        // An index out of range throws IndexOutOfBoundsException. The node is matched by equals
        // against the item at that model position.
        NewMaintenanceItem findNode = categories.get(categoryIndex).getItems().get(usedItemIndex).getUsedItems().get(detailNodePosition);
        return getTreeHelper().findItem(findNode);
    }

    /**
     * Clears the editing and expanded flags on both the model item and the node, then, when the
     * group has a row and a parent, redraws the parent and group rows and removes the detail rows
     * after the group.
     */
    public void collapseGroup(GroupNode groupNode) {
        //收起其所有子节点
        ((NewCategoryItem) groupNode.getData()).setIsEdit(false);
        groupNode.editing = false;

        ((NewCategoryItem) groupNode.getData()).setIsDefaultExpand(false);
        groupNode.expanded = false;

        int groupNodePosition = getTreeHelper().indexOfItem(groupNode);
        if (groupNodePosition >= 0 && groupNode.getParent() != null) {
            // The parent row is redrawn alongside the group row. A parent with no row gives -1,
            // which notifyChanged ignores.
            getTreeHelper().notifyChanged(getTreeHelper().indexOfItem(groupNode.getParent()));
            getTreeHelper().notifyChanged(groupNodePosition);
            // removeItemsAt removes the detail nodes by equality and takes them out of the group's
            // children. groupNodePosition + 1 only places the notifications.
            getTreeHelper().removeItemsAt(groupNodePosition + 1, groupNode.getDetailNodes());
        }

        // showCategories runs even when the group had no row and nothing was removed.
        callback.showCategories(getCategories());
    }

    public void expandGroup(GroupNode groupNode) {
        // Any exception is printed and swallowed. A group with a null parent, for example, fails
        // at the next line and leaves everything untouched.
        try {
            NewMaintenanceCategory data = (NewMaintenanceCategory) groupNode.getParent().getData();
            NewCategoryItem categoryItem = (NewCategoryItem) groupNode.getData();

            String packageType = categoryItem.getPackageType();

            // Both indexes are looked up by equals. If either is missing, the method returns
            // before any flag, row or callback changes.
            int categoryIndex = getCategories().indexOf(data);
            int usedItemIndex = data.getItems().indexOf(categoryItem);

            if (categoryIndex < 0 || usedItemIndex < 0) {
                return;
            }

            boolean needUpdateTip = false;
            // 尚无已选子项时，先生成已选子项
            if (categoryItem.getUsedItems().size() == 0) {
                needUpdateTip = true;
                categoryItem = MaintenancePlanUtils.collapseToUsedItems(categoryItem);
                getCategories().get(categoryIndex).getItems().set(usedItemIndex, categoryItem);
            }
            ((NewCategoryItem) groupNode.getData()).setIsEdit(false);
            groupNode.editing = false;

            ((NewCategoryItem) groupNode.getData()).setIsDefaultExpand(true);
            groupNode.expanded = true;

            // When the group has no row, only the flags change and the category is still reported
            // through autoExpandByType.
            int groupNodePosition = getTreeHelper().indexOfItem(groupNode);
            if (groupNodePosition >= 0 && groupNode.getParent() != null) {
                getTreeHelper().notifyChanged(getTreeHelper().indexOfItem(groupNode.getParent()));
                getTreeHelper().notifyChanged(groupNodePosition);

                // insertItems appends each new node to its parent's children, so old children are
                // cleared first so the rebuilt list does not also hold the earlier nodes.
                if (groupNode.getChildren() != null && groupNode.getChildren().size() > 0) {
                    groupNode.getChildren().clear();
                }

                List<TreeNode> detailNodes = TreeNodeFactory.createChildren(categoryItem.getUsedItems(), getChildClass(), groupNode);
                // The offset of 1 puts the details directly under the group. A group at row 3 with
                // two used items gets rows 4 and 5.
                int addOffset = 1;
                getTreeHelper().insertItems(groupNodePosition + addOffset, detailNodes);
            }

            autoExpandByType(packageType);

            // updateLevelUp is called only when the used items were generated above, with an empty
            // level type.
            if (needUpdateTip) {
                callback.updateLevelUp(categoryIndex, usedItemIndex, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 大小保养互斥：展开其中一个时收起另一个
    private void autoExpandByType(final String currShowPackageType) {
        // "xby" and "dby" cannot both stay open: opening one collapses the other, unless that
        // other carries a pricing activity. Each path reaches showCategories exactly once, either
        // through collapseGroup or directly.
        if (TextUtils.equals("xby", currShowPackageType)
                || TextUtils.equals("dby", currShowPackageType)) {
            String collapsedType = null;
            if (TextUtils.equals("xby", currShowPackageType)) {
                collapsedType = "dby";
            } else if (TextUtils.equals("dby", currShowPackageType)) {
                collapsedType = "xby";
            }
            NewCategoryItem collapsedItem = MaintenancePlanUtils.findItemByPackageType(collapsedType, categories);
            if (collapsedItem != null && collapsedItem.isDefaultExpand() && !collapsedItem.isPricingActivityItem()) {
                TreeNode node = getTreeHelper().findItem(collapsedItem);
                // The cast assumes the other item still has a row, because collapseGroup reads its
                // data straight away.
                collapseGroup((GroupNode) node);
            } else {
                callback.showCategories(getCategories());
            }
        } else {
            callback.showCategories(getCategories());
        }
        // This runs on every path after the collapse; its return value is ignored.
        callback.checkRelatedPackages(true, currShowPackageType, "");
    }

    /**
     * Attaches matching recommendations from recommendProductList to the used items and builds a
     * tip string. If every level-up item finds a match, the tree is rebuilt locally. Otherwise the
     * tip is handed to callback.changeItemCount.
     */
    public void updateLevelUpItems(int categoryIndex, int usedItemIndex, String levelType, List<LevelUpProductBeen> recommendProductList) {

        NewCategoryItem categoryItem = categories.get(categoryIndex).getItems().get(usedItemIndex);
        // Items with a pricing or discount activity are never offered upgrades.
        if (categoryItem.isPricingActivityItem() || categoryItem.isDiscountActivityItem()) {
            return;
        }

        List<NewMaintenanceItem> newMaintenanceItems = categoryItem.getUsedItems();
        StringBuilder string = new StringBuilder();
        int levelUpItemCount = 0;
        int hasfindLevelUpItemCount = 0;
        // In package mode the tip starts with the package type followed by "-:", and every used
        // item counts toward levelUpItemCount, including non-Product ones.
        if (categoryItem.isLevelUp()
                && categoryItem.isLeveUpTypeIsPackage()) {
            string.append(categoryItem.getPackageType());
            string.append("-:");
            levelUpItemCount = newMaintenanceItems.size();
            for (int index = 0; index < newMaintenanceItems.size(); index++) {
                NewMaintenanceItem item = newMaintenanceItems.get(index);
                if (!"Product".equals(item.getResultType())) {
                    if (!TextUtils.isEmpty(string) && StringUtils.substringEquals(string, string.length() - 1, ",")) {
                        string.append(";");
                    }

                } else {
                    NewProduct newProduct = item.getProduct();
                    if (newProduct != null) {
                        if (index == newMaintenanceItems.size() - 1) {
                            StringUtils.appendProduct(newProduct, string, "~", ";");
                        } else {
                            StringUtils.appendProduct(newProduct, string, "~", ",");
                        }
                        // Each match, not each item, adds to the found count. A product matching
                        // several recommendations counts several times, and the last match is the
                        // one stored.
                        for (int i = 0; i < recommendProductList.size(); i++) {
                            Map<String, LevelUpInfo> maps = recommendProductList.get(i).getPidToProduct();
                            if (maps != null && !maps.isEmpty() && maps.containsKey(item.getProduct().getPid())
                                    && recommendProductList.get(i).getPackageType().equals(categoryItem.getPackageType())) {
                                item.setLevelUpProductBeen(recommendProductList.get(i));
                                hasfindLevelUpItemCount++;
                            }
                        }
                    }
                }

            }
        } else {
            // In per-type mode, an empty levelType takes every item; otherwise only items whose
            // baoYangType equals it are considered. oldType holds the header currently open in the
            // tip.
            String oldType = "";
            for (int i1 = 0; i1 < newMaintenanceItems.size(); i1++) {
                NewMaintenanceItem item = newMaintenanceItems.get(i1);
                boolean isNeedLeveUp = TextUtils.isEmpty(levelType) || TextUtils.equals(levelType, item.getBaoYangType());
                if (isNeedLeveUp) {
                    if (!"Product".equals(item.getResultType())) {
                        if (!TextUtils.isEmpty(string) && StringUtils.substringEquals(string, string.length() - 1, ",")) {
                            string.append(";");
                        }

                    } else {
                        NewProduct newProduct = item.getProduct();
                        if (newProduct != null) {
                            //拼接 packageType 和 baoYangType
                            //例如 小保养-机油:
                            String subString = categoryItem.getPackageType() + "-" + item.getBaoYangType();

                            // 如果是推荐类型，进行tip拼装
                            if (item.isLevelUp()) {
                                // Only level-up products count here. Consecutive ones with the
                                // same header share it; a new header first drops a trailing ","
                                // and closes the previous group with ";". Types jiyou, jiyou, X
                                // give headers "<packageType>-jiyou:" once and "<packageType>-X:"
                                // once.
                                levelUpItemCount++;
                                //判断和上个字符串是否一样，不一样需要添加 “;” 分隔
                                if (!subString.equals(oldType)) {
                                    if (!TextUtils.isEmpty(oldType)) {
                                        //添加上一项的结束标志
                                        //删掉最后一个 “，”
                                        if (StringUtils.substringEquals(string, string.length() - 1, ",")) {
                                            StringUtils.shrink(string, -1);
                                        }
                                        ///以“;”分隔
                                        string.append(";");
                                    }

                                    string.append(subString);
                                    string.append(":");
                                }
                                if (i1 == newMaintenanceItems.size() - 1) {
                                    StringUtils.appendProduct(newProduct, string, "~", ";");
                                } else {
                                    StringUtils.appendProduct(newProduct, string, "~", ",");
                                }
                                oldType = subString;
                            } else {
                                // A product that is not a level-up closes any open header the same
                                // way and resets oldType, so the next level-up product starts a
                                // new header.
                                if (!TextUtils.isEmpty(oldType)) {
                                    //添加上一项的结束标志
                                    //删掉最后一个 “，”
                                    if (StringUtils.substringEquals(string, string.length() - 1, ",")) {
                                        StringUtils.shrink(string, -1);
                                    }
                                    oldType = "";
                                    string.append(";");
                                }
                            }
                            for (int i = 0; i < recommendProductList.size(); i++) {
                                Map<String, LevelUpInfo> maps = recommendProductList.get(i).getPidToProduct();
                                if (maps != null && !maps.isEmpty()) {
                                    // A match here also needs the recommendation's baoYangType to
                                    // equal the item's. The count rises once per matching
                                    // recommendation.
                                    if (maps.containsKey(item.getProduct().getPid()) && item.isLevelUp()
                                            && recommendProductList.get(i).getPackageType().equals(categoryItem.getPackageType())
                                            && recommendProductList.get(i).getBaoYangType().equals(item.getBaoYangType())) {
                                        item.setLevelUpProductBeen(recommendProductList.get(i));
                                        hasfindLevelUpItemCount++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //当hasfindLevelUpItemCount=levelUpItemCount 使用本地合并的
        if (hasfindLevelUpItemCount > 0 && hasfindLevelUpItemCount == levelUpItemCount) {
            // The same object goes back into the slot it came from; refreshTree then rebuilds
            // every row from the model. The found count must be above zero, so with no level-up
            // items at all this branch is skipped.
            categories.get(categoryIndex).getItems().set(usedItemIndex, categoryItem);
            refreshTree();
            getTreeHelper().notifyDataChanged();
        } else if (!TextUtils.isEmpty(string.toString()) && string.toString().contains("-")) {
            // A trailing "," is turned into ";", and the tip is sent only when it holds at least
            // one ";".
            if (StringUtils.substringEquals(string, string.length() - 1, ",")) {
                string.deleteCharAt(string.length() - 1);
                string.append(";");
            }
            if (string.toString().contains(";")) {
                callback.changeItemCount(string.toString(), categoryIndex, usedItemIndex);
            }

        }
    }

    /**
     * 根据父节点的index和子节点的index去替换全部元素。
     *
     * @param categoryIndex 父节点的index
     * @param usedItemIndex 子节点的index
     * @param indexList     需要的替换的子节点的index
     * @param products      替换元素的数据
     */
    public void replaceItems(int categoryIndex, int usedItemIndex, List<Integer> indexList, List<NewMaintenanceItem> products) {

        // indexList must be at least as long as products, because entry i of each is used
        // together. Each index is a used-item position inside that category item.
        for (int i = 0; i < products.size(); i++) {
            DetailNode detailNode = findNode(categoryIndex, usedItemIndex, indexList.get(i));
            // When a product has no matching node or row, it is skipped before the model is
            // touched, so the model and the rows stay the same for that entry.
            if (detailNode == null) {
                continue;
            }
            int detailNodePosition = ((TreeNodeAdapter) getTreeHelper()).indexOfItem(detailNode);
            if (detailNodePosition < 0) {
                continue;
            }

            // This lookup and findNode both read the model before this replacement, so each index
            // refers to the item being replaced.
            categories.get(categoryIndex).getItems().get(usedItemIndex).getUsedItems().set(indexList.get(i), products.get(i));

            Object tempData = detailNode.getData();
            if (tempData instanceof NewMaintenanceItem) {
                // The existing node is reused with new data. replaceItem then rewrites its row and
                // its slot indexList.get(i) in the parent's children.
                detailNode.setData(products.get(i));

                ((TreeNodeAdapter) getTreeHelper())
                        .replaceItem(detailNodePosition, indexList.get(i), detailNode);
            }
        }

        callback.showCategories(getCategories());
    }

    /**
     * 替换商品并刷新节点
     */
    public void updateProduct(int categoryIndex, int usedItemIndex, int detailIndex, NewProduct product) {

        if (product == null) {
            return;
        }
        // Any exception, including an index out of range, is printed, and the categories are
        // still shown.
        try {
            // A count of "0" is replaced by the current product's count, or by "1" when that is
            // empty. An existing count of "2", for example, gives the new product "2".
            if (TextUtils.equals("0", product.getCount())) {

                if (!TextUtils.isEmpty(categories.get(categoryIndex).getItems().get(usedItemIndex).getUsedItems().get(detailIndex).getProduct().getCount())) {
                    product.setCount(categories.get(categoryIndex).getItems().get(usedItemIndex).getUsedItems().get(detailIndex).getProduct().getCount());
                } else {
                    product.setCount("1");
                }

            }

            DetailNode detailNode = findNode(categoryIndex, usedItemIndex, detailIndex);
            if (detailNode != null) {
                int detailNodePosition = ((TreeNodeAdapter) getTreeHelper()).indexOfItem(detailNode);
                // The model is changed only when the node has a row; otherwise the new product is
                // not stored at all.
                if (detailNodePosition >= 0) {

                    NewMaintenanceItem data = categories.get(categoryIndex).getItems().get(usedItemIndex).getUsedItems().get(detailIndex);
                    data.setProduct(product);
                    // The same product object becomes both the current and the old product.
                    data.setOldProduct(product);

                    data.setTips("");
                    //互相切换后也需要把优惠信息清除
                    data.setLevelUpProductBeen(null);
                    data.setUpgraded(false);

                    Object newData = detailNode.getData();
                    if (newData instanceof NewMaintenanceItem) {
                        detailNode.setData(data);

                        ((TreeNodeAdapter) getTreeHelper())
                                .replaceItem(detailNodePosition, detailIndex, detailNode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.showCategories(getCategories());
    }

    /**
     * 通过 {@link NewProduct} 替换已选子项
     */
    public void replaceWithProductItem(int categoryIndex, int usedItemIndex, NewMaintenanceItem maintenanceItem, List<NewProduct> products) {
        // replaceUsedProducts returns the updated item, or null, in which case nothing changes and
        // no callback runs.
        NewCategoryItem categoryItem = MaintenancePlanUtils.replaceUsedProducts(maintenanceItem, categories.get(categoryIndex).getItems().get(usedItemIndex), products);

        if (categoryItem == null) {
            // prevent replaceCategoryItem pass NPE
            return;
        }

        // 判断是否为机油项目
        if (categoryItem.isPricingActivityItem() &&
                maintenanceItem != null && TextUtils.equals("jiyou", maintenanceItem.getBaoYangType())) {
            // Unlike addUsedItem, the volume is measured on the item after the replacement and
            // passed without adding one.
            int oilVolume = MaintenancePlanUtils.calcOilVolume(categoryItem);
            getCallback().canChangeFixedPrice("add", categoryItem, oilVolume);
        }
        replaceCategoryItem(categoryIndex, usedItemIndex, categoryItem);
    }

    /**
     * 更新NewCategoryItem并刷新列表
     */
    public void replaceCategoryItem(int categoryIndex, int usedItemIndex, NewCategoryItem categoryItem) {

        // The item is marked expanded in the model before the rebuild, then stored in the slot.
        // Every row is rebuilt from the categories and then redrawn.
        categoryItem.setIsDefaultExpand(true);
        categories.get(categoryIndex).getItems().set(usedItemIndex, categoryItem);

        refreshTree();
        getTreeHelper().notifyDataChanged();

        callback.showCategories(getCategories());
    }
}
