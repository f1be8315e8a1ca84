package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

/**
 * Builds tree nodes from the maintenance beans: one node of the given class per bean, with the
 * bean as its data and the given group as parent. A group node builds its own children from its
 * data.
 */
public class TreeNodeFactory {

    /**
     * One node of class cls for data, under parent (may be null); null when cls cannot be
     * instantiated.
     */
    public static TreeNode createItemNode(Object data, Class<? extends TreeNode> cls, GroupNode parent) {
        if (cls == null) {
            return null;
        }
        TreeNode node;
        try {
            node = cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
        node.setData(data);
        node.setParent(parent);
        if (node instanceof GroupNode) {
            ((GroupNode) node).initChildren();
        }
        return node;
    }

    public static TreeNode createDetailNode(Object data, Class<? extends TreeNode> cls, GroupNode parent) {
        return createItemNode(data, cls, parent);
    }

    public static TreeNode createChildItem(Object data, Class<? extends TreeNode> cls, GroupNode parent) {
        return createItemNode(data, cls, parent);
    }

    public static List<TreeNode> createNodes(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        List<TreeNode> nodes = new ArrayList<>();
        if (list == null) {
            return nodes;
        }
        for (Object data : list) {
            TreeNode node = createItemNode(data, cls, parent);
            if (node != null) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    public static List<TreeNode> createNodes(List<?> list, Class<? extends TreeNode> cls) {
        return createNodes(list, cls, null);
    }

    /**
     * The top-level nodes for list; the adapter adds the children of the groups it shows.
     */
    public static List<TreeNode> create(List<?> list, Class<? extends TreeNode> cls) {
        return createNodes(list, cls, null);
    }

    public static List<TreeNode> createGroupItems(List<?> list, Class<? extends TreeNode> cls) {
        return createNodes(list, cls, null);
    }

    public static List<TreeNode> createItems(List<?> list, Class<? extends TreeNode> cls) {
        return createNodes(list, cls, null);
    }

    public static List<TreeNode> createItems(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        return createNodes(list, cls, parent);
    }

    public static List<TreeNode> createChildren(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        return createNodes(list, cls, parent);
    }

    public static List<TreeNode> createDetailNodes(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        return createNodes(list, cls, parent);
    }

    public static List<TreeNode> createChildItems(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        return createNodes(list, cls, parent);
    }

    public static List<TreeNode> createNodesFromList(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        return createNodes(list, cls, parent);
    }

    public static List<TreeNode> createTreeNodes(List<?> list, Class<? extends TreeNode> cls) {
        return createTree(list, cls);
    }

    public static List<TreeNode> createTreeNodes(List<?> list, Class<? extends TreeNode> cls, GroupNode parent) {
        return createNodes(list, cls, parent);
    }

    public static List<TreeNode> createCategoryNodes(List<?> list, Class<? extends TreeNode> cls) {
        return createTree(list, cls);
    }

    /**
     * The top-level nodes for list, each followed by its direct children; the adapter adds the
     * children of the second level for the groups it shows expanded.
     */
    public static List<TreeNode> createTree(List<?> list, Class<? extends TreeNode> cls) {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode node : createNodes(list, cls, null)) {
            nodes.add(node);
            if (node instanceof GroupNode) {
                List<TreeNode> children = ((GroupNode) node).getChildren();
                if (children != null) {
                    nodes.addAll(children);
                }
            }
        }
        return nodes;
    }
}
