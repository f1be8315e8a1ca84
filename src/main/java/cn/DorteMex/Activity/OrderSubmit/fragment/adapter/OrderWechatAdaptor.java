/*
 * Shows each WeChatWelfareInfo item as a full-width banner image in a single-column list, and
 * opens the item's router target when the banner is tapped. Binding starts an asynchronous image
 * load, and the callback sizes the ImageView from the screen width and the image's own proportions
 * before showing it. A tag on the ImageView links each load to the item that requested it, so a
 * recycled row never shows another item's banner. Call setOrderInfo before any click happens,
 * because the click tracking call reads the order id, car id and order status it stores. The white
 * LinearLayoutHelper is created on first use and then reused.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo;
import cn.DorteMex.widget.DrawableTarget;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.adapter.DataDelegateAdapter;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.Activity.tracking.order.OrderTrackUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

public class OrderWechatAdaptor extends DataDelegateAdapter<WeChatWelfareInfo> {
    private Activity activity;
    private LinearLayoutHelper layoutHelper;
    /**
     * Order context used only by the click tracking call; it stays null until setOrderInfo runs.
     */
    private String orderId;
    private String carId;
    private String orderStatus;

    public OrderWechatAdaptor(Activity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(String orderId, String carId, String orderStatus) {
        this.orderId = orderId;
        this.carId = carId;
        this.orderStatus = orderStatus;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int positionD) {
        if (holder instanceof WechatViewHolder) {
            WechatViewHolder viewHolder = (WechatViewHolder) holder;
            // Hiding the view first clears any banner left from a recycled row. The view stays
            // hidden if the item has no banner or router, or if the load fails, because
            // onLoadFailed does nothing.
            viewHolder.imageView.setVisibility(View.GONE);
            WeChatWelfareInfo welfareInfo = data.get(positionD);
            // The item is stored as a tag so the asynchronous callback can check that this view
            // still belongs to the same item.
            viewHolder.imageView.setTag(R.id.iv_enterprise_wechat, welfareInfo);
            if (welfareInfo != null && !TextUtils.isEmpty(welfareInfo.getBanner()) && !TextUtils.isEmpty(welfareInfo.getRouter())) {
                ImageLoader.with(activity)
                        .configure(true)
                        .loadToTarget(welfareInfo.getBanner(), false, new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // This is a reference comparison. If the row was rebound to
                                // another item while the image loaded, the stale drawable is
                                // dropped.
                                if (viewHolder.imageView.getTag(R.id.iv_enterprise_wechat) != welfareInfo) {
                                    return;
                                }
                                // Example: on a 1080px screen at density 3, 32dp is 96px, so width
                                // is 984 and the fallback height is 984*63/351 = 176.
                                int width = ScreenInfo.screenWidth - DensityUtil.dp2px(activity, 32.0F);
                                int height = width * 63 / 351;
                                int[] size = new int[]{resource.getIntrinsicWidth(), resource.getIntrinsicHeight()};
                                // keep the banner's aspect ratio when its size is known
                                if (size[1] != -1 && size[0] != -1) {
                                    // Drawables report -1 when they have no intrinsic size.
                                    // Example: a 750x200 banner at width 984 gives 200*984/750 =
                                    // 262 in integer math.
                                    height = size[1] * width / size[0];
                                }
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                                viewHolder.imageView.setLayoutParams(linearParams);
                                viewHolder.imageView.setVisibility(View.VISIBLE);
                                viewHolder.imageView.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });
            }
            // The listener is set on every bound row. A row with no router only reports the click
            // to auto-tracking.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (welfareInfo != null && !TextUtils.isEmpty(welfareInfo.getRouter())) {
                        RouterUtil.navigate(activity, RouterUtil.buildUrlWithParams(null, welfareInfo.getRouter()));
                        // Tracking only runs after navigation starts, and only on the branch that
                        // has a router.
                        OrderTrackUtil.trackClickElement("ordersuccess_wechat", orderId, "点击企微模块", "a1.b602.c1474.clickElement", carId, orderStatus);
                    }
                    // Runs for every click, whatever the router branch did.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same lazily built helper that getLayoutHelper caches.
        return getLayoutHelper();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new WechatViewHolder(StringUtils.inflateLayout(parent, R.layout.order_success_graph_flow_merge, parent, false));
    }

    /**
     * The helper is created once with a white background, and the same instance is returned on
     * every later call.
     */
    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(Color.WHITE);
        }
        return layoutHelper;
    }

    private static class WechatViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public WechatViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_enterprise_wechat);
        }
    }
}
