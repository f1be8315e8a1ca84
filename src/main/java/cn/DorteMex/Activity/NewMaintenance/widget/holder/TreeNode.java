package cn.DorteMex.Activity.NewMaintenance.widget.holder;

import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;

/**
 * A node of the maintenance tree list that binds one RecyclerView row. The adapter that shows it
 * sets itself and its tree helper on the node before binding, so the node can reach them.
 */
public abstract class TreeNode<D> extends DetailNode<D> {

    public boolean expanded;

    public boolean editing;

    protected BaseRecyclerAdapter adapter;

    private int position = -1;

    /**
     * The layout of the row; it also serves as the view type. Nodes override getLayoutId,
     * getLayoutRes or getLayoutResId.
     */
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    public int getViewType() {
        return getLayoutId();
    }

    public int getType() {
        return getViewType();
    }

    public int getItemType() {
        return getViewType();
    }

    /**
     * Binds the row. Nodes override bind, bindData, bindViews, bindView, bindViewHolder or
     * onBindViewHolder: each calls the next by default.
     */
    public void bind(TreeViewHolder holder) {
        bindData(holder);
    }

    public void bindData(TreeViewHolder holder) {
        bindViews(holder);
    }

    public void bindViews(TreeViewHolder holder) {
        bindView(holder);
    }

    public void bindView(TreeViewHolder holder) {
        bindViewHolder(holder);
    }

    public void bindViewHolder(TreeViewHolder holder) {
        onBindViewHolder(holder);
    }

    public void onBindViewHolder(TreeViewHolder holder) {
    }

    /**
     * Called with the row's data position after each bind. Nodes override onPositionChanged,
     * onBindPosition, onItemSelected, onItemChanged or onAdapterEvent: each calls the next by
     * default.
     */
    public void onPositionChanged(int position) {
        onBindPosition(position);
    }

    public void onBindPosition(int position) {
        onItemSelected(position);
    }

    public void onItemSelected(int position) {
        onItemChanged(position);
    }

    public void onItemChanged(int position) {
        onAdapterEvent(position);
    }

    public void onAdapterEvent(int position) {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The tree helper of the adapter that shows this node, or null before the node is shown.
     */
    public TreeNodeAdapter getItemManager() {
        return adapter != null ? adapter.getTreeHelper() : null;
    }

    public TreeNodeAdapter getTreeHelper() {
        return getItemManager();
    }

    /**
     * Data position of the given node in the adapter's flat list, -1 when it is not shown.
     */
    public int getItemPosition(DetailNode node) {
        if (adapter == null || node == null) {
            return -1;
        }
        List datas = adapter.getDatas();
        return datas.indexOf(node);
    }

    public int getIndex(DetailNode node) {
        return getItemPosition(node);
    }

    /**
     * Number of child rows of the given group; 0 for a node without children.
     */
    public int countChildren(DetailNode node) {
        if (node instanceof GroupNode) {
            List<TreeNode> children = ((GroupNode) node).getChildren();
            return children != null ? children.size() : 0;
        }
        return 0;
    }

    /**
     * The child rows of the given group, or null.
     */
    public List<TreeNode> getChildItems(GroupNode group) {
        return group != null ? group.getChildren() : null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
