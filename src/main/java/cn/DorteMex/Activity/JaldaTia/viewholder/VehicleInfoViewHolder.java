/*
 * Caches the image, car name, vehicle text and selection icon views of a vehicle-info row, looked
 * up once at construction for the adapter to fill in.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortemex.mock.R;

public class VehicleInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView carNameText;
    public TextView vehicleText;
    public ImageView selectedIcon;
    public ImageView imageView;

    public VehicleInfoViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    public void bindViews(){
        // The image id comes from the imported cn.dortemex.mock R class, while the other three ids
        // use cn.DorteMex.android.R fully qualified. An id missing from the inflated row leaves
        // that field null.
        imageView = (ImageView) itemView.findViewById(R.id.image);
        carNameText = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.carName);
        vehicleText = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.vehicle);
        selectedIcon = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.isSelected);
    }
}
