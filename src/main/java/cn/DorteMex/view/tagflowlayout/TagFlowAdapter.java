package cn.DorteMex.view.tagflowlayout;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * A TagAdapter that keeps a LayoutInflater of its context for the tag views it inflates.
 */
public abstract class TagFlowAdapter<T> extends TagAdapter<T> {

    protected LayoutInflater mInflater;

    public TagFlowAdapter(Context context, List<T> dataList) {
        super(context, dataList);
        mInflater = LayoutInflater.from(context);
    }

    public TagFlowAdapter(Context context, T[] arrayData) {
        super(context, arrayData);
        mInflater = LayoutInflater.from(context);
    }
}
