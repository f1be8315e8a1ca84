/*
 * Shows a service row as one text made of the name, a space, "x" and the count, so name "A" with
 * count 1 reads "A x1". A null service leaves the row unchanged.
 */
package cn.DorteMex.Activity.AutomotiveProducts.viewholder;

import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Services;
import cn.DorteMex.android.R;

public class ServiceViewHolder extends cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder{

    public ServiceViewHolder(View v) {
        super(v);
    }

    public void bindService(Services services) {
        if (services == null) return;
        setText(R.id.tv_display_name , services.getDisplayName()+" x"+services.getCount());
    }
}
