/*
 * Shows a maintenance cart as a tree drawn in a RecyclerView: a flat row list where each group
 * node is followed by its visible children. setDatas flattens group nodes into that list according
 * to treeType. The inner TreeDataOperator, created on first use by getTreeAdapter unless one was
 * set with setTreeAdapter, edits the flat list and the groups' own child lists together and then
 * refreshes or sends range notifications. The adapter also holds the cart categories and the
 * listeners used by the rows, and forwards the action listener to the dialog it was built with.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.MaintenanceCategoryView;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.view.dialog.MaintenanceShoppingCarDialogV5;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceCartAdapter2 extends BaseRecyclerAdapter<TreeNode> {

    /**
     * Stays null until setTreeAdapter supplies one or getTreeAdapter builds the default operator.
     */
    private TreeNodeAdapter<TreeNode> treeAdapter;

    public MaintenanceCartAdapter2(MaintenanceShoppingCarDialogV5 dialog) {
        this.dialog = dialog;
    }

    /**
     * Walks categories, then the category's items, then the item's used items by index, and
     * returns the row whose data equals that maintenance item, or null when it is not shown; an
     * out-of-range index fails in List.get.
     */
    private TreeNode findItem(int categoryIndex, int itemIndex, int priceindex) {
        NewCategoryItem newCategoryItem =
                categories.get(categoryIndex).getItems().get(itemIndex);
        NewMaintenanceItem newMaintenanceItem = newCategoryItem.getUsedItems().get(priceindex);
        TreeNode treeNode = getTreeAdapter().findNodeByData(newMaintenanceItem);
        return treeNode;
    }

    @Override
    public void onBindTreeViewHolder(TreeViewHolder treeViewHolder) {

    }

    @Override
    public void setTreeAdapter(TreeNodeAdapter<TreeNode> treeNodeAdapter) {
        this.treeAdapter = treeNodeAdapter;
    }


    /**
     * Starts as an empty list; setCategories stores the caller's list itself.
     */
    protected List<NewMaintenanceCategory> categories = new ArrayList<>();

    public List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    public CarSelectView.ActionListener getListener() {
        return listener;
    }

    public MaintenanceCategoryView.CategoryItemListener getCallback() {
        return callback;
    }

    private CarSelectView.ActionListener listener;
    private MaintenanceShoppingCarDialogV5 dialog;
    private MaintenanceCategoryView.CategoryItemListener callback;
    private MaintenanceCategoryView helper;

    public MaintenanceCategoryView getHelper() {
        return helper;
    }

    public void setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
    }

    /**
     * The listener is also pushed into the dialog when one was given to the constructor.
     */
    public void setListener(CarSelectView.ActionListener listener) {
        this.listener = listener;
        if (dialog != null) {
            dialog.setListener(listener);
        }
    }

    public void setCallback(MaintenanceCategoryView.CategoryItemListener callback) {
        this.callback = callback;
    }

    public void setHelper(MaintenanceCategoryView helper) {
        this.helper = helper;
    }

    protected TreeRecyclerViewType treeType;

    public void setTreeType(TreeRecyclerViewType type) {
        this.treeType = type;
    }

    /**
     * Each row's view type is the item type reported by its own node, so groups and children can
     * use different holders.
     */
    @Override
    public int getItemViewType(int position) {
        TreeNode treeNode = getDatas().get(position);
        return treeNode.getItemType();
    }


    /**
     * The flat list is cleared and rebuilt. SHOW_ALL puts every group's children right after it,
     * so groups G1(c1, c2) and G2 give G1, c1, c2, G2; SHOW_DEFUTAL adds children only for groups
     * whose expanded flag is set.
     */
    @Override
    public void setDatas(List<TreeNode> Datas) {
        getDatas().clear();
        if (treeType == TreeRecyclerViewType.SHOW_ALL) {
            for (int i = 0; i < Datas.size(); i++) {
                TreeNode treeNode = Datas.get(i);
                getDatas().add(treeNode);

                if (treeNode instanceof GroupNode) {
                    //展开所有
                    List<TreeNode> child = ((GroupNode) treeNode).getAllChildren();
                    if (child != null) {
                        getDatas().addAll(child);
                    }
                }
            }
            // Only the SHOW_ALL branch refreshes through the tree adapter; the SHOW_DEFUTAL branch
            // rebuilds the list without a refresh call.
            getTreeAdapter().refresh();
        } else if (treeType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            for (int i = 0; i < Datas.size(); i++) {
                TreeNode treeNode = Datas.get(i);
                getDatas().add(treeNode);
                if (treeNode instanceof GroupNode) {
                    if (((GroupNode) treeNode).expanded) {
                        List<TreeNode> child = ((GroupNode) treeNode).getAllChildren();
                        if (child != null) {
                            getDatas().addAll(child);
                        }
                    }
                }
            }
        } else {
            // Any other tree type is left to the base adapter's own handling.
            super.setDatas(Datas);
        }
    }

    @Override
    public List<TreeNode> getDatas() {
        return super.getDatas();
    }

    @Override
    public TreeNodeAdapter<TreeNode> getTreeAdapter() {
        if (treeAdapter == null) {
            treeAdapter = new TreeDataOperator(this);
        }
        return treeAdapter;
    }


    // ----------数据变更方法
    private class TreeDataOperator extends TreeNodeAdapter<TreeNode> {

        /**
         * Every operation works on the outer adapter's flat list through getDatas, so changes here
         * are what the RecyclerView draws.
         */
        public TreeDataOperator(BaseRecyclerAdapter<TreeNode> adapter) {
            super(adapter);
        }

        /**
         * Returns null rather than throwing for an index outside the flat list.
         */
        @Override
        public TreeNode getNode(int position) {
            if (position < 0 || position >= getDatas().size()) {
                return null;
            }
            return getDatas().get(position);
        }

        /**
         * Linear scan comparing each row's data with equals; the first match wins and a null
         * argument gives null.
         */
        @Override
        public TreeNode findNodeByData(Object object) {
            if (object != null) {
                for (int i = 0; i < getDatas().size(); i++) {
                    if (object.equals(getDatas().get(i).getData())) {
                        return getDatas().get(i);
                    }
                }
            }
            return null;
        }

        @Override
        public int indexOfNode(TreeNode node) {
            if (node != null) {
                return getDatas().indexOf(node);
            }
            return -1;
        }

        /**
         * Removes the row from the flat list only, leaving the group's child list untouched; a
         * refresh is issued even when the index is out of range.
         */
        @Override
        public void removeNode(int indexOfDataList) {
            if (indexOfDataList < getDatas().size() && indexOfDataList >= 0) {
                getDatas().remove(indexOfDataList);
                refresh();
            } else {
                refresh();
            }
        }

        /**
         * The row removed is whatever sits at indexOfParent, provided parent is somewhere in the
         * list; the node is then detached from its own group's children.
         */
        @Override
        public void removeParent(int indexOfParent, TreeNode parent) {
            if (indexOfParent < getDatas().size()) {
                if (parent != null && getDatas().contains(parent)) {
                    if (indexOfParent < 0) {
                        return;
                    }
                    getDatas().remove(indexOfParent);
                    if (parent.getParent() != null && parent.getParent().getChildren() != null) {
                        parent.getParent().getChildren().remove(parent);
                    }
                    refresh();
                }
            }
        }

        /**
         * Removing a group's last child also collapses the group and ends editing, and clears the
         * matching flags on its NewCategoryItem; the group's data must therefore be a
         * NewCategoryItem.
         */
        @Override
        public void removeChild(TreeNode child) {
            if (child != null) {
                if (getDatas().contains(child)) {
                    // 从数据移除该节点
                    getDatas().remove(child);
                    if (child.getParent() != null && child.getParent().getChildren() != null) {
                        child.getParent().getChildren().remove(child);
                        if (child.getParent().getChildren().size() == 0) {
                            child.getParent().expanded = false;
                            child.getParent().editing = false;
                            ((NewCategoryItem) child.getParent().getData()).setIsDefaultExpand(false);
                            ((NewCategoryItem) child.getParent().getData()).setIsEdit(false);
                        }

                    }
                    refresh();
                }
            }

        }

        /**
         * The nodes are removed wherever they sit, but the notification assumes they formed one
         * block at indexOfDataList: with index 2, three nodes and ten rows, rows 2 to 4 are
         * reported removed and the remaining five from 2 on are reported changed.
         */
        @Override
        public void removeNodes(int indexOfDataList, List<TreeNode> nodes) {
            if (nodes != null) {
                if (indexOfDataList < getDatas().size()) {
                    if (indexOfDataList < 0) {
                        return;
                    }
                    // 移除这些节点
                    getDatas().removeAll(nodes);

                    // 处理子节点
                    for (int i = 0; i < nodes.size(); i++) {
                        TreeNode parent = nodes.get(i);
                        if (parent != null && parent.getParent() != null && parent.getParent().getChildren() != null) {
                            parent.getParent().getChildren().remove(parent);
                        }
                    }

                    getAdapter().notifyItemRangeRemoved(indexOfDataList, nodes.size());
                    if (indexOfDataList < getDatas().size()) {
                        getAdapter().notifyItemRangeChanged(indexOfDataList, getDatas().size() - indexOfDataList);
                    }
                }
            }
        }

        /**
         * Without a start index no range can be given, so the whole list is redrawn.
         */
        @Override
        public void removeNodes(List<TreeNode> nodes) {
            if (nodes != null) {
                // 移除这些节点
                getDatas().removeAll(nodes);

                // 处理子节点
                for (int i = 0; i < nodes.size(); i++) {
                    TreeNode parent = nodes.get(i);
                    if (parent != null && parent.getParent() != null && parent.getParent().getChildren() != null) {
                        parent.getParent().getChildren().remove(parent);
                    }
                }

                MaintenanceCartAdapter2.this.notifyDataSetChanged();
            }
        }

        /**
         * Out-of-range indices are ignored so no notification points past the list.
         */
        @Override
        public void notifyNodeChanged(int indexOfDataList) {

            if (indexOfDataList < getDatas().size() && indexOfDataList >= 0) {
                getAdapter().notifyItemChanged(indexOfDataList);
            }

        }

        /**
         * Replaces the flat row at indexOfParent and, when indexOfChild fits, the same slot in the
         * child's group list.
         */
        @Override
        public void replaceChild(int indexOfParent, int indexOfChild, TreeNode child) {
            if (indexOfParent < getDatas().size() && child != null) {
                if (indexOfParent < 0) {
                    return;
                }
                getDatas().set(indexOfParent, child);
                if (child.getParent() != null && child.getParent().getChildren() != null) {
                    if (indexOfChild < child.getParent().getChildren().size()) {
                        child.getParent().getChildren().set(indexOfChild, child);
                    }
                }
                refresh();
            }
        }

        @Override
        public void replaceNode(int indexOfDataList, TreeNode node) {
            if (indexOfDataList < getDatas().size() && node != null) {
                if (indexOfDataList < 0) {
                    return;
                }
                getDatas().set(indexOfDataList, node);
                refresh();
            }
        }

        /**
         * Only the groups' child lists change, at slots indexOfChild, indexOfChild + 1 and so on;
         * the flat list is left as it was and indexOfParent is only range-checked.
         */
        @Override
        public void replaceChildren(int indexOfParent, int indexOfChild, List<TreeNode> children) {
            if (indexOfParent < getDatas().size() && children != null) {
                if (indexOfParent < 0) {
                    return;
                }
                // 替换父节点的子节点
                for (int i = 0; i < children.size(); i++) {
                    TreeNode child = children.get(i);
                    if (child != null && child.getParent() != null && child.getParent().getChildren() != null && indexOfChild + i < child.getParent().getChildren().size()) {
                        child.getParent().getChildren().set(indexOfChild + i, child);
                    }
                }
                refresh();
            }
        }

        /**
         * Validates the index and redraws; the children list is not applied.
         */
        @Override
        public void updateChildren(int indexOfParent, List<TreeNode> children) {
            if (indexOfParent < getDatas().size() && children != null) {
                if (indexOfParent < 0) {
                    return;
                }
                refresh();
            }
        }

        /**
         * Copies the given nodes in as they are, without the group flattening that setDatas does.
         */
        @Override
        public void setNodes(List<TreeNode> Datas) {
            if (Datas != null) {
                getDatas().clear();
                getDatas().addAll(Datas);
                refresh();
            }
        }

        @Override
        public void notifyInserted(int indexOfDataList) {
            if (indexOfDataList >= 0) {
                MaintenanceCartAdapter2.this.notifyItemInserted(indexOfDataList);
            }
        }

        /**
         * The child goes into the flat list at indexOfParent and into its group's list at
         * indexOfChild; either index past the list's size makes List.add throw.
         */
        @Override
        public void addChild(int indexOfParent, int indexOfChild, TreeNode child) {
            if (child != null && indexOfParent >= 0) {
                getDatas().add(indexOfParent, child);
                if (child.getParent() != null && child.getParent().getChildren() != null) {
                    child.getParent().getChildren().add(indexOfChild, child);
                }
                refresh();
            }
        }

        /**
         * The flat position is caller-chosen, but in the group's child list the node is always
         * appended at the end.
         */
        @Override
        public void insertNode(int indexOfDataList, TreeNode parent) {
            if (parent != null && indexOfDataList >= 0) {
                getDatas().add(indexOfDataList, parent);
                if (parent.getParent() != null && parent.getParent().getChildren() != null) {
                    parent.getParent().getChildren().add(parent);

                }
                refresh();
            }
        }

        /**
         * A group goes to the end of the list; a child is placed after its group's current
         * children, so a group at row 3 with two children (rows 4 and 5) gets the new child at row
         * 6.
         */
        @Override
        public void appendNode(TreeNode treeNode) {
            if (treeNode == null) {
                return;
            }

            if (treeNode instanceof GroupNode) {
                getDatas().add(treeNode);
            } else {
                GroupNode group = treeNode.getParent();
                if (group != null) {
                    List<TreeNode> groupItems = group.getChildren();
                    if (groupItems != null) {
                        int indexOfParent = getDatas().indexOf(group);
                        int index = indexOfParent + group.getChildren().size() + 1;
                        getDatas().add(index, treeNode);
                    } else {
                        // A group without a child list gets a new one, and the node goes right
                        // after the group when the group is visible.
                        groupItems = new ArrayList<>();
                        group.setChildren(groupItems);
                        int indexOfParent = getDatas().indexOf(group);
                        if (indexOfParent >= 0) {
                            getDatas().add(indexOfParent + 1, treeNode);
                        }
                    }
                    // The node joins the group's list only after the position was computed, so the
                    // count used above excludes it.
                    groupItems.add(treeNode);
                }
            }
            refresh();
        }

        /**
         * Nodes go to the end of the flat list and to the end of their groups' child lists.
         */
        @Override
        public void appendNodes(List<TreeNode> nodes) {
            if (nodes != null) {
                getDatas().addAll(nodes);
                for (int i = 0; i < nodes.size(); i++) {
                    TreeNode parent = nodes.get(i);
                    if (parent != null && parent.getParent() != null && parent.getParent().getChildren() != null) {
                        parent.getParent().getChildren().add(parent);
                    }
                }
                refresh();
            }
        }

        /**
         * After the range insert, every row from the insertion point to the end is also marked
         * changed so later rows rebind.
         */
        @Override
        public void insertNodes(int indexOfDataList, List<TreeNode> nodes) {
            if (nodes != null && indexOfDataList >= 0) {
                getDatas().addAll(indexOfDataList, nodes);
                for (int i = 0; i < nodes.size(); i++) {
                    TreeNode parent = nodes.get(i);
                    if (parent != null && parent.getParent() != null && parent.getParent().getChildren() != null) {
                        parent.getParent().getChildren().add(parent);
                    }
                }
                getAdapter().notifyItemRangeInserted(indexOfDataList, nodes.size());
                getAdapter().notifyItemRangeChanged(indexOfDataList, getDatas().size() - indexOfDataList);
            }
        }
    }

}
