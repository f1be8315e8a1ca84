/*
 * Holds the views of an extended info block, found under a given parent instead of through a
 * RecyclerView holder.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

public class ExtendInfoViewHolder {
    public RelativeLayout bannerView;
    public TextView bannerText;
    public TextView serviceText;

    public ImageView serviceIcon;

    public RelativeLayout serviceView;

    public RelativeLayout shopView;
    public TextView shopText;
    public RelativeLayout startView;

    public TextView startText;



    /**
     * Must run before any field is read, since every field stays null until then; a view whose id
     * is not under parent is left null, and each view found must match its field's declared type.
     */
    public void bindViews(View parent) {
        bannerView = parent.findViewById(R.id.explain_car_banner_view);
        serviceView = parent.findViewById(R.id.explain_car_service_view);
        shopView = parent.findViewById(R.id.explain_car_shop_view);
        serviceIcon = parent.findViewById(R.id.service_vm);

        startText = parent.findViewById(R.id.tvServiceTips);
        startView = parent.findViewById(R.id.explain_start);
        bannerText = parent.findViewById(R.id.tv_explain_car_banner);
        serviceText = parent.findViewById(R.id.tv_explain_car_service);
        shopText = parent.findViewById(R.id.tv_explain_car_shop);
    }
}
