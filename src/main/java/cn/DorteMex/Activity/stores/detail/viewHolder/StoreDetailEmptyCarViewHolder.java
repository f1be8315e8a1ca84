/*
 * Shows a banner tip as a RecyclerView row and wires its click actions from a TabTips item. The
 * constructor binds the views with ButterKnife and keeps the row's context and a
 * StoreOrderListener. bindTips then picks the banner image and makes the whole row open the tip's
 * jump URL through RouterUtil. It also sets the two button handlers according to the tip's refer.
 * The detail button opens a one-button alert through showDialog, the add-car button calls back
 * into the listener, and each handler reports the click to Sensors Data.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.StoreOrderListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.CommonAlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreDetailEmptyCarViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, not private, because the binding class in the same package assigns these
     * fields directly.
     */
    @BindView(R.id.empty_car_banner)
    ImageView banner;
    @BindView(R.id.click_add_car)
    View btnAddCar;

    @BindView(R.id.click_see_detail)
    View btnSeeDetail;

    /**
     * Comes from the item view, so it is whatever context inflated the row; showDialog casts it to
     * Activity.
     */
    private Context context;

    /**
     * Called from the add-car button: addCar for refer "maint", supplementCar for refer "tire".
     */
    StoreOrderListener listener;



    public StoreDetailEmptyCarViewHolder(@NonNull View itemView, StoreOrderListener listener) {
        super(itemView);
        // Must run before bindTips, which dereferences banner and both buttons.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.context = itemView.getContext();
    }

    /**
     * Button listeners are only ever set, never cleared. On a recycled row, an unmatched refer keeps
     * the previous item's button click handlers.
     */
    public void bindTips(TabTips tabTips){
        // A positive resource id wins; an id of zero or less falls through to loading getImageUrl
        // with Glide.
        if (tabTips.getResourceId() > 0){
            banner.setImageResource(tabTips.getResourceId());
        }else {
            GlideImageLoader.fromContext(context).loadImage(tabTips.getImageUrl(), banner);
        }
        // A null or empty jump URL clears the row listener, so a recycled row does not keep the
        // previous tip's link.
        if (!TextUtils.isEmpty(tabTips.getJumpImageUrl())){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The URL is read from the captured tabTips when clicked, not when bound.
                    RouterUtil.open(context, tabTips.getJumpImageUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        // TextUtils.equals accepts null, so a null refer matches neither branch and no button
        // handlers are set.
        if (TextUtils.equals(tabTips.getRefer(), "maint")){
            btnSeeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    showDialog("所示默认价格仅为估算金额，由于不同车型实际保养时所用商品、安装服务费不同，以选择车型后实际展示价格为准");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            btnAddCar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    listener.addCar();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Checked separately, not with else, but "maint" and "tire" cannot both match.
        if (TextUtils.equals(tabTips.getRefer(), "tire")) {
            btnSeeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    showDialog("*所示默认价格仅为估算金额。由于不同车型实际换轮胎时所用商品不同，以选择车型后实际展示价格为准。");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            btnAddCar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    listener.supplementCar();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Builds a type 8 CommonAlertDialog whose only button just dismisses it.
     */
    private void showDialog(String text) {
        new CommonAlertDialog.Builder((Activity) context)
                .setType(8)
                .setContent(text)
                .setConfirmText("知道了")
                .setConfirmListener(DialogInterface::dismiss)
                .create()
                .show();
    }
}
