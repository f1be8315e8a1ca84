/*
 * Pairs one created view with the CellBinding that made it, and tracks the data last bound in a
 * field and in the view's CELL_DATA tag. bind and unbind both skip work for one-off bind cells, so
 * such a view keeps its first binding.
 */
package com.dortemex.ui.component.adapt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.R;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellBinding;

public class BinderViewHolder<C, V extends View> extends RecyclerView.ViewHolder {
    public V itemView;
    public CellBinding<C, V> cellBinder;
    public C data;

    public BinderViewHolder(V itemView, @NonNull CellBinding<C, V> cellBinder) {
        super(itemView);
        this.itemView = itemView;
        this.cellBinder = cellBinder;
    }

    public void bind(C data) {
        if (data instanceof BaseCell) {
            BaseCell dataCell = (BaseCell) data;
            View bindView = dataCell.getBindView();

            // Rebinding is skipped only if the cell is one-off, is already bound to this very
            // view, and the tag holds equal data.
            if (bindView == itemView && itemView.getTag(R.id.CELL_DATA) != null && itemView.getTag(R.id.CELL_DATA).equals(data) && dataCell.isOneOffBind()) {
                return;
            }
        }
        itemView.setTag(R.id.CELL_DATA, data);
        cellBinder.bind(data, itemView);
        this.data = data;
    }

    public void unbind() {
        if (data != null) {
            if (data instanceof BaseCell) {
                BaseCell dataCell = (BaseCell) data;
                // One-off cells are never unbound, so their tag stays set.
                if (dataCell.isOneOffBind()) {
                    return;
                }
            }
            cellBinder.unbind(data, itemView);
            itemView.setTag(R.id.CELL_DATA, null);
        }
    }
}
