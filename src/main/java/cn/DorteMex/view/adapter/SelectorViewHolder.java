/*
 * Keeps the row view and the shared item list, then calls initView from the constructor.
 * Subclasses can look up their views there, but their own field initializers have not yet run when
 * it executes.
 */
package cn.DorteMex.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.SelectorBaseBean;

import java.util.List;

public abstract class SelectorViewHolder<T extends SelectorBaseBean> extends RecyclerView.ViewHolder {

    public View view;
    protected List<T> items;

    public SelectorViewHolder(View itemView, List<T> items) {
        super(itemView);
        this.view = itemView;
        this.items = items;
        initView();
    }

    public abstract void initView();

}
