/*
 * Binds one cell's data into a recycled view through its CellBinding and undoes that binding when
 * the view is recycled. Cells marked one-off bind skip both the rebinding of equal data and the
 * unbinding.
 */
package com.dortemex.ui.component.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.R;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellBinding;

/**
 * ViewHolder
 *
 * @hide
 */
public class CellViewHolder<C, V extends View> extends RecyclerView.ViewHolder {

    public C cell;
    public V view;
    public CellBinding<C, V> renderer;

    public CellViewHolder(V itemView, @NonNull CellBinding<C, V> renderer) {
        super(itemView);
        this.view = itemView;
        this.renderer = renderer;
    }

    public void bindCell(C data) {
        // The data is tagged on the view, so an equal one-off cell that comes back to a view that
        // was never unbound skips renderer.bind entirely.
        if (view.getTag(R.id.CELL_DATA) != null && view.getTag(R.id.CELL_DATA).equals(data)
                && data instanceof BaseCell && ((BaseCell) data).isOneOffBind()) {
            return;
        }
        view.setTag(R.id.CELL_DATA, data);

        renderer.bind(data, this.view);
        this.cell = data;
    }

    /**
     * 对于一次性绑定数据的Cell,在recycle后不做unbind
     */
    public void unbindCell() {
        // One-off cells keep their tag here, and that leftover tag is what lets bindCell skip them
        // the next time.
        if (this.cell != null &&
                !(((this.cell instanceof BaseCell) && ((BaseCell) this.cell).isOneOffBind()))) {
            this.renderer.unbind(this.cell, this.view);
            this.view.setTag(R.id.CELL_DATA, null);
        }
    }
}
