package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.R;

/**
 * Caches the car row views; the image id is read from com.dortemex.ui.R and the rest from
 * cn.DorteMex.android.R, so the row layout must declare all of them.
 */
public class VehicleSelectHolder extends RecyclerView.ViewHolder {

  public ImageView image;

  public TextView carName;

  public TextView vehicle;

  public ImageView isSelected;

  public VehicleSelectHolder(View itemView) {
    super(itemView);
    findViews();
  }

  public void findViews() {
    image = (ImageView) itemView.findViewById(R.id.image);
    carName = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.carName);
    vehicle = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.vehicle);
    isSelected = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.isSelected);
  }

}
