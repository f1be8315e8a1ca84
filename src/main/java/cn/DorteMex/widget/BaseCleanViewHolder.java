package cn.DorteMex.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder base with the context and two steps: initView finds the views once, bindData fills
 * them for each item.
 */
public abstract class BaseCleanViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseCleanViewHolder(Context context, View itemView) {
        super(itemView);
        // The context is assigned before initView so subclasses can use it there.
        this.context = context;
        initView();
    }

    /**
     * Finds the item's views; holders that look their views up while binding need not override it.
     */
    protected void initView() {
    }

    public abstract void bindData(T data);
}
