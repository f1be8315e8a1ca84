package cn.DorteMex.Activity.NewMaintenance.widget.holder.node;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;

/**
 * A row of the maintenance tree list: the data it shows and the group node above it. TreeNode
 * adds the binding; GroupNode adds children and the expanded state.
 */
public abstract class DetailNode<D> {

    public D data;

    protected GroupNode parent;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public GroupNode getParent() {
        return parent;
    }

    public void setParent(GroupNode parent) {
        this.parent = parent;
    }

    public GroupNode getParentNode() {
        return parent;
    }

    public GroupNode getParentItem() {
        return parent;
    }

    public GroupNode getGroup() {
        return parent;
    }

    /**
     * The key a row is looked up by: its data.
     */
    public Object getKey() {
        return data;
    }

    /**
     * Depth in the tree: 0 for a node without parent, one more for each group above it.
     */
    public int getDepth() {
        int depth = 0;
        GroupNode node = parent;
        while (node != null) {
            depth++;
            node = node.getParent();
        }
        return depth;
    }
}
