package cn.DorteMex.Activity.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the tag flow layouts: holds its own copy of the items, makes one view per item
 * through getView, and tells its layout when the data changes. onBindView and onRecycleView are
 * optional hooks called when a tag view is attached to or removed from the layout.
 */
public abstract class SimpleBaseAdapter<T> {

    /** Told by the adapter when its items change, so the layout rebuilds its tag views. */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private final List<T> data = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;

    public SimpleBaseAdapter() {
    }

    /** Copies the given list; later changes to the caller's list are not seen here. */
    public SimpleBaseAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataChanged();
    }

    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(ViewGroup parent, int position, T item);

    /** Called after the tag view of position has been added to the layout. */
    public void onBindView(ViewGroup parent, View view, int position) {
    }

    /** Called after the tag view of position has been removed from the layout. */
    public void onRecycleView(ViewGroup parent, View view, int position) {
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }
}
