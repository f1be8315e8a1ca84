/*
 * Holds references to the views of one brand row, looked up once when the holder is built so a
 * RecyclerView adapter can bind data without repeated searches.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class BrandItemHolder extends RecyclerView.ViewHolder {

  public View topLine;

  public View bottomLine;

  public TextView initials;

  public ImageView image;

  public TextView name;

  public View lastLine;

  public RelativeLayout brandLayout;

  public BrandItemHolder(View itemView) {
    super(itemView);
    findViews();
  }

  public void findViews() {
    topLine = itemView.findViewById(R.id.top_line);
    // bottom_line and name come from com.dortemex.kefu.R and image from com.dortemex.ui.R;
    // findViewById returns null for any id the row layout lacks.
    bottomLine = itemView.findViewById(com.dortemex.kefu.R.id.bottom_line);
    initials = (TextView) itemView.findViewById(R.id.initials);
    brandLayout = (RelativeLayout) itemView.findViewById(R.id.rlBrand);
    image = (ImageView) itemView.findViewById(com.dortemex.ui.R.id.image);
    name = (TextView) itemView.findViewById(com.dortemex.kefu.R.id.name);
    lastLine = itemView.findViewById(R.id.last_line);
  }

}
