/*
 * Plain holder, not a RecyclerView.ViewHolder, for three layout-and-text pairs (banner, service,
 * shop) and a start view. Its fields stay null until bindViews is called with a view that contains
 * these ids.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * 订单尾部展示建议
 */
public class OrderExtendInfoHolder {

    /**
     * 订单尾部展示建议
     */
    public RelativeLayout carBannerView;
    public TextView carBannerText;
    public RelativeLayout carServiceView;
    public TextView carServiceText;
    public RelativeLayout carShopView;
    public TextView carShopText;
    public RelativeLayout startView;

    /**
     * Calling this again with another view rebinds every field to that view's children.
     */
    public void bindViews(View view) {
        carBannerView = view.findViewById(R.id.explain_car_banner_view);
        carServiceView = view.findViewById(R.id.explain_car_service_view);
        carShopView = view.findViewById(R.id.explain_car_shop_view);
        startView = view.findViewById(R.id.explain_start);
        carBannerText = view.findViewById(R.id.tv_explain_car_banner);
        carServiceText = view.findViewById(R.id.tv_explain_car_service);
        carShopText = view.findViewById(R.id.tv_explain_car_shop);
    }
}
