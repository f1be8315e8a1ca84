/*
 * Holds the item list behind a search-panel tag group and leaves view building to subclasses
 * through createItemView. Changes made through setItems or clearItems go to a single
 * DataChangeListener, which is set from inside this package. Until that listener is set,
 * notifyDataChanged does nothing. Subclasses may override the count, span, enabled and
 * attach/detach hooks.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Panel的标签Adapter
 */
public abstract class BaseSearchAdapter<T> {

    /**
     * The constructors and setItems copy the caller's elements into this list, but getItems
     * returns the list itself, so edits made through it are not notified.
     */
    private List<T> items = new ArrayList<>();

    private DataChangeListener dataChangeListener;

    public BaseSearchAdapter() { }

    public BaseSearchAdapter(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    protected boolean isItemSpanned(int position) {
        return false;
    }

    protected boolean isItemEnabled(int position) {
        return true;
    }

    protected int getItemCount() {
        return items.size();
    }

    protected List<T> getItems() {
        return items;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    protected abstract View createItemView(ViewGroup parent, int position, T t);

    public void notifyDataChanged() {
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    protected void onViewAttached(ViewGroup parent, View child, int position) {}

    protected void onViewDetached(ViewGroup parent, View child, int position) {}

    public void clearItems() {
        // Notifies only when something was actually removed, so clearing an empty list is silent;
        // setItems, by contrast, notifies even for null or empty input.
        if (items != null && !items.isEmpty()) {
            items.clear();
            notifyDataChanged();
        }
    }

    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataChanged();
    }

    void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    interface DataChangeListener {

        void onDataChanged();

    }
}
