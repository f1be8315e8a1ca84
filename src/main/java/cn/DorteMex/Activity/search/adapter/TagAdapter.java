/*
 * Holds a list of items for a tag-style view and tells one listener when that list is replaced or
 * cleared. Subclasses build each item's view in getView and may override the selection and enabled
 * hooks, which default to unselected and enabled. The listener is registered through the
 * package-private setOnDataChangedListener and receives onDataChanged after setData, or after
 * clear on a non-empty list.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    /**
     * The constructor and setData copy the given elements into this list rather than keeping the
     * caller's list.
     */
    private List<T> items = new ArrayList<>();
    private OnAdapterDataChanged listener;

    public TagAdapter() {

    }

    public TagAdapter(List<T> item) {
        if (item != null) {
            items.addAll(item);
        }
    }


    protected T getItem(int position) {
        return items.get(position);
    }

    protected int getCount() {
        return items.size();
    }

    /**
     * Returns the live internal list, so the listener hears of changes made through it only if
     * notifyDataChanged is called afterwards.
     */
    protected List<T> getItems() {
        return items;
    }

    protected void onItemSelected(ViewGroup parent, View view, int position) {
    }

    protected void onItemUnselected(ViewGroup parent, View view, int position) {
    }

    interface OnAdapterDataChanged {
        void onDataChanged();
    }

    protected boolean isSelected(int position) {
        return false;
    }

    protected boolean isEnabled(int position) {
        return true;
    }

    protected abstract View getView(ViewGroup parent, int position, T t);

    /**
     * An already empty list returns early, so no change is reported.
     */
    public void clear() {
        if (items == null || items.isEmpty()) {
            return;
        }
        items.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public void setData(List<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataChanged();
    }


    void setOnDataChangedListener(OnAdapterDataChanged listener) {
        this.listener = listener;
    }
}
