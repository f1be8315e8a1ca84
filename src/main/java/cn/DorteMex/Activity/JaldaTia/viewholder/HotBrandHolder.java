/*
 * Holds the one TextView of a hot brand cell, found once at construction so an adapter can set its
 * text on each bind.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class HotBrandHolder extends RecyclerView.ViewHolder {

  public TextView hotBrand;

  public HotBrandHolder(View itemView) {
    super(itemView);
    findViews();
  }

  public void findViews() {
    hotBrand = (TextView) itemView.findViewById(R.id.hotBrand);
  }

}
