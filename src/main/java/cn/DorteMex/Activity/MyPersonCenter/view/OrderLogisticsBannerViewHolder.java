/*
 * Builds and binds one logistics card for the banner and routes taps on it. The constructor
 * inflates item_order_logistics_banner and looks up the card's views. bindData then fills the icon
 * and the three texts from a Logistics record and installs the click handler. getItemView hands
 * the root view to the caller. A tap first runs any external listener. If the record has an order
 * id, it then opens either the order's logistics screen or the record's route. Each tap also
 * reports to the Sensors Data analytics tracker.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.Logistics;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.router.Router2;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderLogisticsBannerViewHolder {

    private RelativeLayout container;
    private ImageView icon;
    private TextView titleView;
    private TextView descriptionView;
    private TextView timeView;
    private View itemView;
    private Context context;
    private View.OnClickListener clickListener;

    public OrderLogisticsBannerViewHolder(Context context) {
        this(LayoutInflater.from(context), context);
    }

    public OrderLogisticsBannerViewHolder(@NonNull LayoutInflater layoutInflater, Context context) {
        this.context = context;
        // With a null parent, the layout_* attributes on the layout's root are ignored, so the
        // caller's layout params govern the card size.
        itemView = layoutInflater.inflate(R.layout.item_order_logistics_banner, null);
        TextView tv = (TextView) itemView.findViewById(R.id.module_name);
        // Only the module_name label gets fake bold; the other texts keep their layout styling.
        tv.getPaint().setFakeBoldText(true);
        container = (RelativeLayout) itemView.findViewById(cn.dortemex.kf.R.id.rl_container);
        icon = (ImageView) itemView.findViewById(cn.dortemex.kf.R.id.img_icon);
        titleView = (TextView) itemView.findViewById(cn.dortemex.kf.R.id.tv_title);
        descriptionView = (TextView) itemView.findViewById(cn.dortemex.kf.R.id.tv_description);
        timeView = (TextView) itemView.findViewById(cn.dortemex.kf.R.id.tv_time);
    }

    public void bindData(final Logistics logistics) {
        // If logistics or context is null, nothing is bound and the container gets no click
        // handler, so the card keeps its inflated defaults.
        if (logistics != null && context != null) {
            // With a URL, the loader gets the ico_nohub drawable and a 36 dp square size; without
            // one, ico_nohub is shown directly.
            if (!MyCenterUtil.isEmpty(logistics.getIconUrl())) {
                ImageLoader.with(context)
                        .loadImage(R.drawable.ico_nohub, logistics.getIconUrl(), icon,
                                DensityUtil.dp2px(36.0F), DensityUtil.dp2px(36.0F));
            } else {
                icon.setImageResource(R.drawable.ico_nohub);
            }
            titleView.setText(logistics.getTitle());
            descriptionView.setText(logistics.getDescription());
            timeView.setText(logistics.getTime());
            // The handler captures this logistics record, so a later bindData call replaces the
            // handler rather than updating it.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The external listener runs on every tap, before the order-id check, even
                    // when no navigation follows.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    // Navigation needs a non-empty order id: a record with a route but no order id
                    // only notifies the listener.
                    if (!TextUtils.isEmpty(logistics.getOrderId())) {
                        // This static flag on ScreenUtil2 is set before either branch navigates.
                        ScreenUtil2.logisticsBannerClicked = true;
                        // Without a route, fall back to the order's logistics page
                        if (StringUtils.isNullOrEmpty(logistics.getRoute())){
                            Intent intent = new Intent(context, OrderExpressLogistics.class);
                            intent.putExtra("orderId", logistics.getOrderId());
                            intent.putExtra("isOnlyLogistics", true);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                        }else {
                            // No extras are passed with the route.
                            openRoute(null, logistics.getRoute());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void openRoute(Bundle mBundle, String mRoute) {
        // Skipped when the route is empty or StringUtils.isFastClick reports a rapid repeat tap.
        if (context != null && !MyCenterUtil.isEmpty(mRoute) && !StringUtils.isFastClick()) {
            Router2.navigate(context, Router2.build(mBundle, mRoute), null);
        }
    }

    public View getItemView() {
        // Returns the same root view on every call.
        return itemView;
    }

    public void setClickListener(View.OnClickListener listener) {
        // Read at tap time, so setting it after bindData still takes effect.
        this.clickListener = listener;
    }

}
