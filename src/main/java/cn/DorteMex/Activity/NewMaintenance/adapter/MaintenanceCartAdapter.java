/*
 * Shows the maintenance cart as a flat recycler list of tree rows, where each group row is
 * followed by its child rows. setDatas flattens a list of nodes into that row list: in SHOW_ALL
 * every group brings its children, in SHOW_DEFUTAL only expanded groups do, and in any other mode
 * the list goes to the base adapter as is. The inner ShoppingTreeDataManager edits the same row
 * list through getDatas, usually updates the owning group's child list as well, and then asks the
 * recycler to redraw. It is created lazily by getTreeAdapter unless one was set. setShowType has
 * to come before setDatas, because the mode is read while flattening.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategoryItemView;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.view.dialog.MaintenanceShoppingCarDialog;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceCartAdapter extends BaseRecyclerAdapter<TreeNode> {

    /**
     * Tree manager that edits the rows; it stays null until it is set or first requested through
     * getTreeAdapter.
     */
    private TreeNodeAdapter<TreeNode> treeAdapter;
    /**
     * Category data behind the cart, indexed by getItemAt as category, then category item, then
     * used item.
     */
    protected List<NewMaintenanceCategory> categories = new ArrayList<>();
    private CarSelectView.ActionListener itemListener;
    private CategoryItemView.CategoryItemListener selectionListener;
    private CategoryItemView selectionHandler;
    /**
     * Flattening mode read by setDatas; when it is null, setDatas falls through to the base
     * adapter.
     */
    protected TreeRecyclerViewType showType;
    private MaintenanceShoppingCarDialog dialog;

    public MaintenanceCartAdapter(MaintenanceShoppingCarDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Walks categories[groupPosition].items[childPosition].usedItems[itemPosition] and returns the
     * row whose key equals that used item, or null if no row has it; list positions out of range
     * throw from the list lookups.
     */
    private TreeNode getItemAt(int groupPosition, int childPosition, int itemPosition) {
        NewCategoryItem group = this.categories.get(groupPosition).getItems().get(childPosition);
        NewMaintenanceItem item = group.getUsedItems().get(itemPosition);
        TreeNode treeNode = getTreeAdapter().findNode(item);
        return treeNode;
    }

    public List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    public CarSelectView.ActionListener getItemListener() {
        return itemListener;
    }

    public CategoryItemView.CategoryItemListener getSelectionListener() {
        return selectionListener;
    }

    public CategoryItemView getSelectionHandler() {
        return selectionHandler;
    }

    @Override
    public void setTreeAdapter(TreeNodeAdapter<TreeNode> treeAdapter) {
        this.treeAdapter = treeAdapter;
    }

    public void setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
    }

    /**
     * The dialog gets the same listener, so selections there and in the list reach one callback.
     */
    public void setItemListener(CarSelectView.ActionListener itemListener) {
        this.itemListener = itemListener;
        if (dialog != null) {
            dialog.setItemSelectListener(itemListener);
        }
    }

    public void setSelectionListener(CategoryItemView.CategoryItemListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectionHandler(CategoryItemView selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    public void setShowType(TreeRecyclerViewType type) {
        showType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // The node itself decides the view type, so group rows and child rows can use different
        // holders.
        return getDatas().get(position).getItemType();
    }

    @Override
    public void setDatas(List<TreeNode> datas) {
        // The rows are rebuilt from scratch on every call; the caller's list is only read, not
        // kept.
        getDatas().clear();
        // Example: input [G1 with children a and b, G2 with no children] gives rows [G1, a, b,
        // G2], whether or not G1 is expanded.
        if (showType == TreeRecyclerViewType.SHOW_ALL) {
            for (int i = 0; i < datas.size(); i++) {
                TreeNode treeNode = datas.get(i);
                getDatas().add(treeNode);
                if (treeNode instanceof GroupNode) {
                    List<TreeNode> childNodes = ((GroupNode) treeNode).getChildNodes();
                    if (childNodes != null) {
                        getDatas().addAll(childNodes);
                    }
                }
            }
            // Only this branch refreshes through the tree manager; the SHOW_DEFUTAL branch below
            // makes no notify call of its own.
            getTreeAdapter().refresh();
        } else if (showType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            for (int i = 0; i < datas.size(); i++) {
                TreeNode treeNode = datas.get(i);
                getDatas().add(treeNode);
                // Collapsed groups appear as a single row. Example: [G1 expanded with a, G2
                // collapsed with b] gives rows [G1, a, G2].
                if (treeNode instanceof GroupNode && ((GroupNode) treeNode).expanded) {
                    List<TreeNode> childNodes = ((GroupNode) treeNode).getChildNodes();
                    if (childNodes != null) {
                        getDatas().addAll(childNodes);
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
    public void onBindTreeViewHolder(TreeViewHolder holder) {
    }

    @Override
    public TreeNodeAdapter<TreeNode> getTreeAdapter() {
        // The default manager is bound to this adapter, so its edits land in this adapter's rows.
        if (treeAdapter == null) {
            treeAdapter = new ShoppingTreeDataManager(this);
        }
        return treeAdapter;
    }

    /**
     * Keeps the flat row list and the groups' child lists in step; getDatas here is the outer
     * adapter's row list.
     */
    private class ShoppingTreeDataManager extends TreeNodeAdapter<TreeNode> {

        public ShoppingTreeDataManager(BaseRecyclerAdapter<TreeNode> adapter) {
            super(adapter);
        }

        @Override
        public void addNode(TreeNode treeNode) {
            if (treeNode == null) {
                return;
            }
            // A group row is appended at the end of the list; a child goes after its group's
            // existing children.
            if (treeNode instanceof GroupNode) {
                getDatas().add(treeNode);
            } else {
                GroupNode groupNode = treeNode.getGroup();
                if (groupNode != null) {
                    List<TreeNode> children = groupNode.getChildren();
                    if (children == null) {
                        children = new ArrayList<>();
                        groupNode.setChildren(children);
                    }
                    // Example: group at row 3 with 2 children puts the new child at row 3 + 2 + 1
                    // = 6, just after them. The size is read before children.add, which is why
                    // that add comes afterwards; a group that is not in the rows only gets the
                    // child in its list.
                    int position = getDatas().indexOf(groupNode);
                    if (position >= 0) {
                        getDatas().add(position + children.size() + 1, treeNode);
                    }
                    children.add(treeNode);
                }
            }
            refresh();
        }

        @Override
        public void insertNode(int position, TreeNode treeNode) {
            // A position past the end of the rows makes List.add throw; a negative one is ignored.
            if (treeNode == null || position < 0) {
                return;
            }
            // The row goes at exactly the given position, and the group's child list is updated
            // too when present.
            getDatas().add(position, treeNode);
            if (treeNode.getGroup() != null && treeNode.getGroup().getChildren() != null) {
                treeNode.getParent().getChildren().add(treeNode);
            }
            refresh();
        }

        @Override
        public void insertChild(int position, int index, TreeNode childNode) {
            if (childNode == null || position < 0) {
                return;
            }
            getDatas().add(position, childNode);
            if (childNode.getGroup() != null && childNode.getGroup().getChildren() != null) {
                childNode.getGroup().getChildren().add(index, childNode);
            }
            refresh();
        }

        @Override
        public void resetNodes(List<TreeNode> nodes) {
            if (nodes == null) {
                return;
            }
            // The given list becomes the rows as is, with no flattening of group children as
            // setDatas does.
            getDatas().clear();
            getDatas().addAll(nodes);
            refresh();
        }

        @Override
        public void onChildrenChanged(int position, List<TreeNode> children) {
            // The children list is only checked for null and not applied; any valid position just
            // triggers a full refresh.
            if (position >= getDatas().size() || children == null || position < 0) {
                return;
            }
            refresh();
        }

        @Override
        public void updateChildren(int position, int index, List<TreeNode> children) {
            if (position >= getDatas().size() || children == null || position < 0) {
                return;
            }
            // Child j replaces slot index + j in its own group's child list, and slots past the
            // end are skipped, so the list never grows. Example: index 2 with three children and a
            // group of four gives slots 2 and 3, and the third child is dropped. The rows are not
            // touched.
            for (int j = 0; j < children.size(); j++) {
                TreeNode child = children.get(j);
                if (child != null && child.getGroup() != null && child.getGroup().getChildren() != null
                    && (index + j) < child.getGroup().getChildren().size()) {
                    child.getGroup().getChildren().set(index + j, child);
                }
            }
            refresh();
        }

        @Override
        public void notifyItemChanged(int position) {
            // Positions out of range are dropped here instead of reaching the recycler.
            if (position >= getDatas().size() || position < 0) {
                return;
            }
            getAdapter().notifyItemChanged(position);
        }

        @Override
        public void removeAll(List<TreeNode> nodes) {
            if (nodes == null) {
                return;
            }
            // Every row equal to one of the nodes is removed, then the whole list is redrawn.
            getDatas().removeAll(nodes);
            for (int i = 0; i < nodes.size(); i++) {
                TreeNode node = nodes.get(i);
                if (node != null && node.getGroup() != null && node.getGroup().getChildren() != null) {
                    node.getParent().getChildren().remove(node);
                }
            }
            MaintenanceCartAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void removeAllAt(int position, List<TreeNode> nodes) {
            if (nodes == null || position >= getDatas().size() || position < 0) {
                return;
            }
            // The notify below assumes the removed rows formed one block starting at position.
            // Example: 10 rows minus 3 at row 4 reports rows 4 to 6 removed, then rebinds the 7 -
            // 4 = 3 rows from row 4 so their positions are current.
            getDatas().removeAll(nodes);
            for (int i = 0; i < nodes.size(); i++) {
                TreeNode node = nodes.get(i);
                if (node != null && node.getGroup() != null && node.getGroup().getChildren() != null) {
                    node.getParent().getChildren().remove(node);
                }
            }
            getAdapter().notifyItemRangeRemoved(position, nodes.size());
            // When the removed block was at the end, no rows follow it to rebind.
            if (position < getDatas().size()) {
                getAdapter().notifyItemRangeChanged(position, getDatas().size() - position);
            }
        }

        @Override
        public void removeAt(int position) {
            // Even a position out of range still redraws the list.
            if (position >= getDatas().size() || position < 0) {
                refresh();
                return;
            }
            // Only the row goes; the group's child list keeps the node.
            getDatas().remove(position);
            refresh();
        }

        @Override
        public void addAll(List<TreeNode> nodes) {
            if (nodes == null) {
                return;
            }
            // New rows are appended after all existing rows, not next to their groups.
            getDatas().addAll(nodes);
            for (int i = 0; i < nodes.size(); i++) {
                TreeNode node = nodes.get(i);
                if (node != null && node.getGroup() != null && node.getGroup().getChildren() != null) {
                    node.getParent().getChildren().add(node);
                }
            }
            refresh();
        }

        @Override
        public void insertAll(int position, List<TreeNode> nodes) {
            if (nodes == null || position < 0) {
                return;
            }
            // A position past the end makes addAll throw. Example: 5 rows plus 2 at row 1 reports
            // rows 1 to 2 inserted, then rebinds the 7 - 1 = 6 rows from row 1.
            getDatas().addAll(position, nodes);
            for (int i = 0; i < nodes.size(); i++) {
                TreeNode node = nodes.get(i);
                if (node != null && node.getGroup() != null && node.getGroup().getChildren() != null) {
                    node.getParent().getChildren().add(node);
                }
            }
            getAdapter().notifyItemRangeInserted(position, nodes.size());
            getAdapter().notifyItemRangeChanged(position, getDatas().size() - position);
        }

        @Override
        public void notifyItemInserted(int position) {
            if (position < 0) {
                return;
            }
            // Only notifies the recycler; the row must already be in the list.
            MaintenanceCartAdapter.this.notifyItemInserted(position);
        }

        @Override
        public void replaceNode(int groupPosition, TreeNode node) {
            if (groupPosition >= getDatas().size() || node == null || groupPosition < 0) {
                return;
            }
            // The row is overwritten in place; child lists are not touched.
            getDatas().set(groupPosition, node);
            refresh();
        }

        @Override
        public void replaceChild(int groupPosition, int index, TreeNode child) {
            if (groupPosition >= getDatas().size() || child == null || groupPosition < 0) {
                return;
            }
            // groupPosition is a row index; index replaces a slot in the group's child list only
            // when it is inside that list.
            getDatas().set(groupPosition, child);
            if (child.getGroup() != null && child.getGroup().getChildren() != null
                && index < child.getGroup().getChildren().size()) {
                child.getGroup().getChildren().set(index, child);
            }
            refresh();
        }

        @Override
        public void removeNode(TreeNode node) {
            // Nothing happens for a node that is not among the rows.
            if (node != null && getDatas().contains(node)) {
                getDatas().remove(node);
                if (node.getGroup() != null && node.getGroup().getChildren() != null) {
                    node.getGroup().getChildren().remove(node);
                    if (node.getGroup().getChildren().size() == 0) { //组下面没有商品了
                        // Clearing the group's flags and its key's default-expand and edit flags
                        // keeps a later rebuild from showing the empty group expanded or in edit
                        // mode; the key is cast to NewCategoryItem, and the group row itself
                        // stays.
                        node.getGroup().expanded = false;
                        node.getGroup().editing = false;
                        ((NewCategoryItem) node.getGroup().getKey()).setIsDefaultExpand(false);
                        ((NewCategoryItem) node.getGroup().getKey()).setIsEdit(false);
                    }
                }
                refresh();
            }
        }

        @Override
        public void removeNodeAt(int position, TreeNode treeNode) {
            // The row at position is removed, whatever node it holds; treeNode is only checked for
            // presence and used for the child list.
            if (position >= getDatas().size() || treeNode == null || !getDatas().contains(treeNode) || position < 0) {
                return;
            }
            getDatas().remove(position);
            if (treeNode.getGroup() != null && treeNode.getGroup().getChildren() != null) {
                treeNode.getParent().getChildren().remove(treeNode);
            }
            refresh();
        }

        @Override
        public TreeNode findNode(Object key) {
            // Linear scan of the rows by key equality; the first match wins, and a null key
            // returns null.
            if (key != null) {
                for (int i = 0; i < getDatas().size(); i++) {
                    if (key.equals(getDatas().get(i).getKey())) {
                        return getDatas().get(i);
                    }
                }
            }
            return null;
        }

        @Override
        public int indexOfNode(TreeNode treeNode) {
            if (treeNode != null) {
                // Returns -1 for a null node or one that is not among the rows.
                return getDatas().indexOf(treeNode);
            }
            return -1;
        }

        @Override
        public TreeNode getNode(int position) {
            if (position >= 0 && position < getDatas().size()) {
                return getDatas().get(position);
            }
            return null;
        }
    }
}
