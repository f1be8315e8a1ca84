/*
 * Adapter with no footer that passes counting, view types, holder creation and binding straight to
 * the subclass. It holds the items in a list that subclasses index. addData, clear, setData and
 * setItem refresh the view, while clearData changes the list silently.
 */
package cn.DorteMex.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends RecyclerView.Adapter {

    protected Activity activity;

    protected List<T> data;

    public SimpleListAdapter(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
    }

    /**
     * The row count comes only from this method, so it may differ from data.size().
     */
    public abstract int getDataCount();

    public abstract int getItemType(int position);

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void addData(List<T> list) {
        // A null list is ignored and triggers no refresh.
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Empties the list without notifying the view.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * There is no range check, so an out-of-range position throws IndexOutOfBoundsException from
     * the list.
     */
    public T getItem2(int position) {
        return data.get(position);
    }

    /**
     * Keeps the given list object itself rather than a copy. A null list empties the current list.
     */
    public void setData(List<T> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data.clear();
        }
        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

}
