package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

/**
 * Holder for a vehicle row: the brand type header, the car name and the divider below it.
 */
public class VehicleHolder extends RecyclerView.ViewHolder {

    public TextView brandTypeText;
    public TextView carNameText;
    public View divider;

    public VehicleHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public void bindViews() {
        brandTypeText = (TextView) itemView.findViewById(R.id.brandType);
        carNameText = (TextView) itemView.findViewById(R.id.carName);
        divider = itemView.findViewById(R.id.divider);
    }
}
