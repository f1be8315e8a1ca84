/*
 * A RecyclerView view holder that only wraps the given item view, with no fields or binding of its
 * own.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
