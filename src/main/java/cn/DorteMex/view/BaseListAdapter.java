/*
 * Keeps a list of items for a list view and notifies one registered listener after each change.
 * Subclasses supply how a row view is created and bound. insertItems, addItem, addItems and
 * setItems each change the list and then call notifyDataChanged, which does nothing while no
 * listener is set. The list stays null until the first add or setItems call.
 */
package cn.DorteMex.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> {

    public List<T> items;

    public DataChangeListener listener;

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public abstract View createView(ViewGroup parent, T item, int position);

    public abstract void bindView(View view, T item, int position);

    public View getEmptyView() {
        return null;
    }

    /**
     * index must lie between 0 and the current size, or addAll throws; on a freshly created list
     * only 0 works.
     */
    public void insertItems(int index, List<T> newDataList) {
        if (items == null)
            items = new ArrayList<>();
        items.addAll(index, newDataList);
        notifyDataChanged();
    }

    public void addItem(T item) {
        if (items == null)
            items = new ArrayList<>();
        items.add(item);
        notifyDataChanged();
    }

    public void addItems(List<T> newDataList) {
        if (items == null)
            items = new ArrayList<>();
        items.addAll(newDataList);
        notifyDataChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * An out-of-range position, such as 3 on a three-item list, returns null instead of throwing.
     */
    public T getItem(int position) {
        if (items == null || position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * 设置列表数据
     *
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list itself; passing null makes getCount return 0.
        this.items = items;
        notifyDataChanged();
    }


    public interface DataChangeListener<T> {
        void onDataChanged();
    }
}
