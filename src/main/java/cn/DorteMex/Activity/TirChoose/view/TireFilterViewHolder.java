package cn.DorteMex.Activity.TirChoose.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder. onShow and onHide are no-ops unless a subclass overrides them. The entity type is a
 * type parameter: the tree names it only by a minified name (androidx.core.view.m0, no core class).
 */
public abstract class TireFilterViewHolder<T> extends RecyclerView.ViewHolder {

    public TireFilterViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T entity);

    public abstract void update(T entity);

    public void onShow() {}

    public void onHide() {}
}
