package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;

/**
 * Tree helper of a BaseRecyclerAdapter: edits the adapter's flat list of nodes, keeps the
 * parents' child lists in step, and notifies the RecyclerView. Adapters subclass it and override
 * the operations they handle their own way; the methods with other names (getNode, insertAll,
 * removeNodes, ...) are the same operations under the names the adapters call.
 */
public abstract class TreeNodeAdapter<T> {

    private BaseRecyclerAdapter<T> adapter;

    public TreeNodeAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public BaseRecyclerAdapter<T> getRecyclerAdapter() {
        return getAdapter();
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    protected List<T> getList() {
        return adapter.getDatas();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataChanged();
    }

    /* ---------- the parent's child list ---------- */

    private static List<TreeNode> childrenOfParent(Object item) {
        if (item instanceof DetailNode) {
            GroupNode parent = ((DetailNode) item).getParent();
            if (parent != null) {
                return parent.getChildren();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void addToParent(Object item) {
        List children = childrenOfParent(item);
        if (children != null && !children.contains(item)) {
            children.add(item);
        }
    }

    private static void removeFromParent(Object item) {
        List<TreeNode> children = childrenOfParent(item);
        if (children != null) {
            children.remove(item);
        }
    }

    /* ---------- lookups ---------- */

    public T getItemAt(int position) {
        if (position >= 0 && position < getList().size()) {
            return getList().get(position);
        }
        return null;
    }

    public T getNode(int position) {
        return getItemAt(position);
    }

    public T getItem(int position) {
        return getItemAt(position);
    }

    public T getNodeAt(int position) {
        return getItemAt(position);
    }

    /**
     * The first row whose node data equals data, or null.
     */
    public T findItem(Object data) {
        if (data != null) {
            for (T item : getList()) {
                if (item instanceof DetailNode && data.equals(((DetailNode) item).getData())) {
                    return item;
                }
            }
        }
        return null;
    }

    public T findNode(Object data) {
        return findItem(data);
    }

    public T findNodeByData(Object data) {
        return findItem(data);
    }

    public T getNodeByItem(Object data) {
        return findItem(data);
    }

    public int indexOfItem(T item) {
        if (item != null) {
            return getList().indexOf(item);
        }
        return -1;
    }

    public int indexOfNode(T item) {
        return indexOfItem(item);
    }

    public int indexOf(T item) {
        return indexOfItem(item);
    }

    public int getNodePosition(T item) {
        return indexOfItem(item);
    }

    public int getPosition(T item) {
        return indexOfItem(item);
    }

    /* ---------- notifications ---------- */

    public void notifyInserted(int position) {
        if (position >= 0) {
            adapter.notifyItemInserted(position);
        }
    }

    public void notifyItemInserted(int position) {
        notifyInserted(position);
    }

    public void notifyItemInsertedAt(int position) {
        notifyInserted(position);
    }

    public void notifyChanged(int position) {
        if (position >= 0 && position < getList().size()) {
            adapter.notifyItemChanged(position);
        }
    }

    public void notifyItemChanged(int position) {
        notifyChanged(position);
    }

    public void notifyItemChangedAt(int position) {
        notifyChanged(position);
    }

    public void notifyNodeChanged(int position) {
        notifyChanged(position);
    }

    public void refreshAt(int position) {
        notifyChanged(position);
    }

    /**
     * The children of the group at groupPosition changed in place: rebinds the rows.
     */
    public void refreshChildren(int groupPosition, List<T> children) {
        if (groupPosition >= 0 && groupPosition < getList().size() && children != null) {
            notifyDataChanged();
        }
    }

    public void onChildrenChanged(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    public void notifyChildrenChanged(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    public void notifyNodesChanged(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    public void updateChildren(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    /* ---------- inserting ---------- */

    public void insertItem(int position, T item) {
        if (item != null && position >= 0 && position <= getList().size()) {
            getList().add(position, item);
            addToParent(item);
            notifyDataChanged();
        }
    }

    public void insertNode(int position, T item) {
        insertItem(position, item);
    }

    public void insertAt(int position, T item) {
        insertItem(position, item);
    }

    /**
     * Inserts the row at position of the flat list and at childPosition of its parent's children.
     */
    @SuppressWarnings("unchecked")
    public void insertChild(int position, int childPosition, T item) {
        if (item != null && position >= 0 && position <= getList().size()) {
            getList().add(position, item);
            List children = childrenOfParent(item);
            if (children != null) {
                if (childPosition >= 0 && childPosition <= children.size()) {
                    children.add(childPosition, item);
                } else {
                    children.add(item);
                }
            }
            notifyDataChanged();
        }
    }

    public void insertChildNode(int position, int childPosition, T item) {
        insertChild(position, childPosition, item);
    }

    public void insertChildAt(int position, int childPosition, T item) {
        insertChild(position, childPosition, item);
    }

    public void addChild(int position, int childPosition, T item) {
        insertChild(position, childPosition, item);
    }

    public void insertItems(int position, List<T> items) {
        if (items != null && position >= 0 && position <= getList().size()) {
            getList().addAll(position, items);
            for (T item : items) {
                addToParent(item);
            }
            adapter.notifyItemRangeInserted(position, items.size());
            adapter.notifyItemRangeChanged(position, getList().size() - position);
        }
    }

    public void insertAll(int position, List<T> items) {
        insertItems(position, items);
    }

    public void insertNodes(int position, List<T> items) {
        insertItems(position, items);
    }

    public void addItems(List<T> items) {
        if (items != null) {
            getList().addAll(items);
            for (T item : items) {
                addToParent(item);
            }
            notifyDataChanged();
        }
    }

    public void addAll(List<T> items) {
        addItems(items);
    }

    public void addAll3(List<T> items) {
        addItems(items);
    }

    public void addNodes(List<T> items) {
        addItems(items);
    }

    public void appendNodes(List<T> items) {
        addItems(items);
    }

    /**
     * A group goes to the end of the list; a child goes right after its parent's current children
     * and joins them.
     */
    @SuppressWarnings("unchecked")
    public void appendItem(T item) {
        if (item == null) {
            return;
        }
        GroupNode parent = item instanceof GroupNode || !(item instanceof DetailNode)
                ? null : ((DetailNode) item).getParent();
        if (parent == null) {
            getList().add(item);
        } else {
            List children = parent.getChildren();
            if (children == null) {
                children = new ArrayList<TreeNode>();
                parent.setChildren(children);
            }
            int groupPosition = getList().indexOf(parent);
            if (groupPosition >= 0) {
                getList().add(groupPosition + children.size() + 1, item);
            }
            children.add(item);
        }
        notifyDataChanged();
    }

    public void addNode(T item) {
        appendItem(item);
    }

    public void appendNode(T item) {
        appendItem(item);
    }

    public void add3(T item) {
        appendItem(item);
    }

    /* ---------- replacing ---------- */

    public void setItemAt(int position, T item) {
        if (item != null && position >= 0 && position < getList().size()) {
            getList().set(position, item);
            notifyDataChanged();
        }
    }

    public void replaceNode(int position, T item) {
        setItemAt(position, item);
    }

    public void replaceAt(int position, T item) {
        setItemAt(position, item);
    }

    public void updateItem(int position, T item) {
        setItemAt(position, item);
    }

    /**
     * Replaces the row at position and the child at childPosition of its parent's children.
     */
    @SuppressWarnings("unchecked")
    public void replaceItem(int position, int childPosition, T item) {
        if (item != null && position >= 0 && position < getList().size()) {
            getList().set(position, item);
            List children = childrenOfParent(item);
            if (children != null && childPosition >= 0 && childPosition < children.size()) {
                children.set(childPosition, item);
            }
            notifyDataChanged();
        }
    }

    public void replaceChild(int position, int childPosition, T item) {
        replaceItem(position, childPosition, item);
    }

    public void replaceChildNode(int position, int childPosition, T item) {
        replaceItem(position, childPosition, item);
    }

    public void replaceChildAt(int position, int childPosition, T item) {
        replaceItem(position, childPosition, item);
    }

    /**
     * Puts children into their parent's child list from fromPosition on.
     */
    @SuppressWarnings("unchecked")
    public void updateChildren(int position, int fromPosition, List<T> children) {
        if (children != null && position >= 0 && position < getList().size()) {
            for (int i = 0; i < children.size(); i++) {
                T item = children.get(i);
                List parentChildren = childrenOfParent(item);
                if (parentChildren != null && fromPosition + i >= 0 && fromPosition + i < parentChildren.size()) {
                    parentChildren.set(fromPosition + i, item);
                }
            }
            notifyDataChanged();
        }
    }

    public void replaceChildren(int position, int fromPosition, List<T> children) {
        updateChildren(position, fromPosition, children);
    }

    public void replaceChildNodes(int position, int fromPosition, List<T> children) {
        updateChildren(position, fromPosition, children);
    }

    public void replaceAll(List<T> items) {
        if (items != null) {
            getList().clear();
            getList().addAll(items);
            notifyDataChanged();
        }
    }

    public void resetNodes(List<T> items) {
        replaceAll(items);
    }

    public void setNodes(List<T> items) {
        replaceAll(items);
    }

    /* ---------- removing ---------- */

    public void removeAt(int position) {
        if (position >= 0 && position < getList().size()) {
            getList().remove(position);
        }
        notifyDataChanged();
    }

    public void removeFromIndex(int position) {
        removeAt(position);
    }

    public void removeNode(int position) {
        removeAt(position);
    }

    /**
     * Removes the row and takes it out of its parent's children; a parent left without children
     * is collapsed.
     */
    public void removeItem(T item) {
        if (item != null && getList().contains(item)) {
            getList().remove(item);
            if (item instanceof DetailNode) {
                GroupNode parent = ((DetailNode) item).getParent();
                if (parent != null && parent.getChildren() != null) {
                    parent.getChildren().remove(item);
                    if (parent.getChildren().size() == 0) {
                        parent.expanded = false;
                        parent.editing = false;
                    }
                }
            }
            notifyDataChanged();
        }
    }

    public void removeNode(T item) {
        removeItem(item);
    }

    public void remove2(T item) {
        removeItem(item);
    }

    public void removeChild(T item) {
        removeItem(item);
    }

    public void removeItemAt(int position, T item) {
        if (item != null && position >= 0 && position < getList().size() && getList().contains(item)) {
            getList().remove(position);
            removeFromParent(item);
            notifyDataChanged();
        }
    }

    public void removeNodeAt(int position, T item) {
        removeItemAt(position, item);
    }

    public void removeAt(int position, T item) {
        removeItemAt(position, item);
    }

    public void removeParent(int position, T item) {
        removeItemAt(position, item);
    }

    /**
     * Removes the rows, which started at position, and takes them out of their parents' children.
     */
    public void removeItemsAt(int position, List<T> items) {
        if (items != null && position >= 0 && position < getList().size()) {
            getList().removeAll(items);
            for (T item : items) {
                removeFromParent(item);
            }
            adapter.notifyItemRangeRemoved(position, items.size());
            if (position < getList().size()) {
                adapter.notifyItemRangeChanged(position, getList().size() - position);
            }
        }
    }

    public void removeAllAt(int position, List<T> items) {
        removeItemsAt(position, items);
    }

    public void removeNodes(int position, List<T> items) {
        removeItemsAt(position, items);
    }

    public void removeItems(List<T> items) {
        if (items != null) {
            getList().removeAll(items);
            for (T item : items) {
                removeFromParent(item);
            }
            notifyDataChanged();
        }
    }

    public void removeAll(List<T> items) {
        removeItems(items);
    }

    public void removeAll2(List<T> items) {
        removeItems(items);
    }

    public void removeAllNodes(List<T> items) {
        removeItems(items);
    }

    public void removeNodes(List<T> items) {
        removeItems(items);
    }

    /* ---------- the same operations under the names of the TreeItem adapters ---------- */

    public void insertItemAt(int position, T item) {
        insertItem(position, item);
    }

    public void addItem(T item) {
        appendItem(item);
    }

    public void addItemsAt(int position, List<T> items) {
        insertItems(position, items);
    }

    public void insertChildItem(int position, int childPosition, T item) {
        insertChild(position, childPosition, item);
    }

    public void setChildItem(int position, int childPosition, T item) {
        replaceItem(position, childPosition, item);
    }

    public void replaceChildItem(int position, int childPosition, T item) {
        replaceItem(position, childPosition, item);
    }

    public void replaceItemAt(int position, T item) {
        setItemAt(position, item);
    }

    public void replaceItem(int position, T item) {
        setItemAt(position, item);
    }

    public void updateChildRange(int position, int fromPosition, List<T> children) {
        updateChildren(position, fromPosition, children);
    }

    public void notifyRangeChanged(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    public void notifyItemsUpdated(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    public void refreshItems(int groupPosition, List<T> children) {
        refreshChildren(groupPosition, children);
    }

    public void onItemInserted(int position) {
        notifyInserted(position);
    }

    public void onItemChanged(int position) {
        notifyChanged(position);
    }

    public void removeItemAtPosition(int position) {
        removeAt(position);
    }

    public void removeItemRange(int position, List<T> items) {
        removeItemsAt(position, items);
    }

    public void removeItemList(List<T> items) {
        removeItems(items);
    }

    public void setAll(List<T> items) {
        replaceAll(items);
    }

    public void setItems(List<T> items) {
        replaceAll(items);
    }
}
