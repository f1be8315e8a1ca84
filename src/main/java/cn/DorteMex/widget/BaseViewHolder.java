/*
 * Base for RecyclerView holders that keep a Context, build their views once through initView, and
 * fill those views per item through bind.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // initView runs inside this constructor, before any subclass field initializers, so an
        // initializer on a subclass field would overwrite a value that initView assigned to it.
        initView();
    }

    protected abstract void initView();

    public abstract void bind(T item);
}
