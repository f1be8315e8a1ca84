package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Stand-in for AndroidSwipeLayout (daimajia)'s BaseSwipeAdapter: a layout whose top child slides sideways to reveal the child below it. Rows are made by generateView and bound by fillValues.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
    /** The id of the SwipeLayout inside each row. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Makes a new row view. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Binds the row at position. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        fillValues(position, view);
        return view;
    }
}
