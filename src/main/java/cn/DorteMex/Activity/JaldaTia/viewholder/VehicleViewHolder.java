/*
 * Caches a vehicle row's top and bottom divider views and its name and brand-type texts, found
 * once at construction so the adapter can bind them directly.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class VehicleViewHolder extends RecyclerView.ViewHolder{

    public View topLine;
    public View bottomLine;
    public TextView carNameText;
    public TextView brandTypeText;

    public VehicleViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public void bindViews(){
        // Each lookup yields null if the inflated row lacks that id, so binding code depends on
        // the layout containing all four.
        topLine = itemView.findViewById(R.id.top_line);
        bottomLine = itemView.findViewById(R.id.bottom_line);
        brandTypeText = (TextView) itemView.findViewById(R.id.brandType);
        carNameText = (TextView) itemView.findViewById(R.id.carName);
    }

}
