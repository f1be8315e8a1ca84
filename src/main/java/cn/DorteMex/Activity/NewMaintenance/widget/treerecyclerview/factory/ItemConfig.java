/*
 * Keeps one static registry that maps integer holder types to TreeNode subclasses. A null class is
 * ignored, registering a type again replaces its earlier class, and looking up an unregistered
 * type returns null.
 */
package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory;

import java.util.HashMap;

import tree.adapter.node.TreeNode;

public class ItemConfig {
    public enum HolderTypes {
        TITLE,
        GROUP,
        CHILD
    }

    public static HashMap<Integer, Class<? extends TreeNode>> itemClasses = new HashMap<>();

    public static void registerItemClass(int holderType, Class<? extends TreeNode> cls) {
        if (cls == null) {
            return;
        }

        itemClasses.put(holderType, cls);
    }

    public static Class<? extends TreeNode> getItemClass(int holderType) {
        return itemClasses.get(holderType);
    }

    public static int getItemClassCount() {
        return itemClasses.size();
    }
}
