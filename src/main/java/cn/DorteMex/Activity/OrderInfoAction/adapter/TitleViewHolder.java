/*
 * Caches the container, title text and icon of a list title row, looked up once when the holder is
 * created so that binding can set them directly.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as View, so any view class at item_title_view fits.
     */
    public View container;

    public TextView titleText;

    public ImageView iconImage;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.item_title_text);
        container = itemView.findViewById(R.id.item_title_view);
        iconImage = itemView.findViewById(R.id.item_title_icon);
    }
}
