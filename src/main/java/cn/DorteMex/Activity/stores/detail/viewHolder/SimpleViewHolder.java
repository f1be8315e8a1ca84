/*
 * A RecyclerView view holder that only passes its item view to the base class, adding nothing
 * else.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
