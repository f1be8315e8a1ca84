package cn.DorteMex.Activity.NewMaintenance.widget.holder;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;

/**
 * A node with child rows. Its children are built from its data by getChildren(data) when the
 * factory creates it; the adapter shows them below it while the group is expanded.
 */
public abstract class GroupNode<D> extends TreeNode<D> {

    private List<TreeNode> children;

    /**
     * Builds the child nodes for the group's data (usually through TreeNodeFactory with this as
     * parent). Groups override getChildren, getChildNodes, buildChildren or createChildren: each
     * calls the next by default.
     */
    public List<? extends DetailNode> getChildren(D data) {
        return getChildNodes(data);
    }

    public List<? extends DetailNode> getChildNodes(D data) {
        return buildChildren(data);
    }

    public List<? extends DetailNode> buildChildren(D data) {
        return createChildren(data);
    }

    public List<? extends DetailNode> createChildren(D data) {
        return null;
    }

    /**
     * Whether a click on the row may expand or collapse it. Groups override isExpandable,
     * canExpandOrCollapse, hasChildren or isGroupHolder: each calls the next by default.
     */
    public boolean isExpandable() {
        return canExpandOrCollapse();
    }

    public boolean canExpandOrCollapse() {
        return hasChildren();
    }

    public boolean hasChildren() {
        return isGroupHolder();
    }

    public boolean isGroupHolder() {
        return false;
    }

    /**
     * Builds the children from the current data and makes this node their parent.
     */
    public void initChildren() {
        List<TreeNode> list = new ArrayList<>();
        List<? extends DetailNode> created = data != null ? getChildren(data) : null;
        if (created != null) {
            for (DetailNode node : created) {
                if (node instanceof TreeNode) {
                    node.setParent(this);
                    list.add((TreeNode) node);
                }
            }
        }
        children = list;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    public List<TreeNode> getChildNodes() {
        return children;
    }

    public void setChildNodes(List<TreeNode> children) {
        this.children = children;
    }

    public List<TreeNode> getChildList() {
        return children;
    }

    public void setChildList(List<TreeNode> children) {
        this.children = children;
    }

    public List<TreeNode> getChildItems() {
        return children;
    }

    public List<TreeNode> getDisplayChildren() {
        return getDetailNodes();
    }

    public List<TreeNode> getAllChildren() {
        return children;
    }

    public List<TreeNode> getVisibleChildNodes() {
        return getDetailNodes();
    }

    /**
     * The child rows shown below the group when it is expanded.
     */
    public List<TreeNode> getDetailNodes() {
        return children;
    }
}
