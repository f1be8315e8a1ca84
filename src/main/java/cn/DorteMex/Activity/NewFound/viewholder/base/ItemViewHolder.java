package cn.DorteMex.Activity.NewFound.viewholder.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the discovery pages' row holders (InterestedLabelActivity's label and footer rows).
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
