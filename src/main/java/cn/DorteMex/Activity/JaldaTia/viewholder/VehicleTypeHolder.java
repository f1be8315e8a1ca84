package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

/**
 * Caches the views of a vehicle type row; bottomLine's id comes from com.dortemex.kefu.R, so it is
 * null unless the layout uses that id.
 */
public class VehicleTypeHolder extends RecyclerView.ViewHolder {

  public View topLine;

  public View bottomLine;

  public TextView brandType;

  public TextView carName;

  public VehicleTypeHolder(View itemView) {
    super(itemView);
    findViews();
  }

  public void findViews() {
    topLine = itemView.findViewById(R.id.top_line);
    bottomLine = itemView.findViewById(com.dortemex.kefu.R.id.bottom_line);
    brandType = (TextView) itemView.findViewById(R.id.brandType);
    carName = (TextView) itemView.findViewById(R.id.carName);
  }

}
