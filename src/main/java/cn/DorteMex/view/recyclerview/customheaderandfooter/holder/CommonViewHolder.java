package cn.DorteMex.view.recyclerview.customheaderandfooter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter; gives the adapter the row view to put its click listener on.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /** The child view with the given id inside the row. */
    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** The row's view (same as getItemView). */
    public View getConvertView() {
        return itemView;
    }
}
