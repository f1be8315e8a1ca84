package com.android.tuhukefu.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses build the row views (getView).
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected final Context context;
    protected final List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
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
