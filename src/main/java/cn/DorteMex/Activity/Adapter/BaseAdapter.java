package cn.DorteMex.Activity.Adapter;

import android.content.Context;

import java.util.List;

/**
 * ListView adapter over a list of items; subclasses build the rows in getView. The list is kept by
 * reference, so changes to it show after notifyDataSetChanged. A null list counts as empty.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;
    protected List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
