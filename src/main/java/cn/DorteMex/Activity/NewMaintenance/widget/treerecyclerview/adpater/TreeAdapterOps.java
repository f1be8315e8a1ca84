/*
 * Declares the list-editing operations a tree-shaped RecyclerView list needs: reading, finding,
 * inserting, replacing, updating and removing nodes, including child items placed under a group
 * position. Subclasses implement these edits. The base class only holds a BaseRecyclerAdapter,
 * exposes it as a plain RecyclerView.Adapter and offers a full refresh. Because setAdapter can
 * swap the adapter, later calls act on whichever adapter was set last.
 */
package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tree.adapter.node.TreeNode;

public abstract class TreeAdapterOps<T extends TreeNode> {

    /**
     * Public and replaceable through setAdapter. notifyAdapterChanged dereferences it, so it must
     * be non-null before that call.
     */
    public BaseRecyclerAdapter<T> adapter;

    public TreeAdapterOps(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the same adapter object, typed as RecyclerView.Adapter.
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public abstract T getItem(int index);

    public abstract T findItemByKey(Object object);

    public abstract int indexOfItem(T find);

    public abstract void insertItem(int index, T add);

    public abstract void setItemAt(int index, T set);

    public abstract void addItem(T add);

    public abstract void appendItems(List<T> addItems);

    public abstract void removeItem(T remove);

    public abstract void removeItemAt(int removeIndex);

    public abstract void insertItems(int startIndex, List<T> insertItems);

    public abstract void insertChildItems(int startChildIndex, int groupPosition, List<T> childItems);

    public abstract void replaceItems(List<T> replaceItems);

    public abstract void replaceItemsAt(int startIndex, List<T> replaceItems);

    public abstract void updateChild(int startChildIndex, int groupPosition, T updateItem);

    public abstract void addChild(int startChildIndex, int groupPosition, T addItem);

    public abstract void updateItemAt(int index, T updateItem);

    public abstract void removeRange(int startIndex);

    public abstract void setItems(List<T> items);

    /**
     * Rebinds every row through notifyDataSetChanged and passes no position or range, unlike
     * targeted item notifications.
     */
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public abstract void removeChildAt(int index);

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public abstract void insertItemsAfter(int itemPosition, List<T> childItems);
}
