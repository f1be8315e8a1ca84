package cn.DorteMex.Activity.TirChoose.view;

import android.view.View;

import androidx.core.view.m0;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder. onShow and onHide are no-ops unless a subclass overrides them.
 */
public abstract class TireFilterViewHolder extends RecyclerView.ViewHolder {

    public TireFilterViewHolder(View view) {
        super(view);
    }

    public abstract void bind(m0 entity);

    public abstract void update(m0 entity);

    public void onShow() {}

    public void onHide() {}
}
