/*
 * Lists popup coupons with display-only PopupCouponViewHolder rows, so the click handling lives
 * here and the whole row is the target. A click opens the coupon's link URL through Router when
 * one is present. Otherwise it passes the coupon's rule GUID to the listener.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.popup.PopupCouponInfo;
import cn.DorteMex.widget.pop.CouponClickListener;
import cn.dortemex.router.api.newapi.Router;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PopupCouponAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PopupCouponInfo> coupons;
    private CouponClickListener listener;

    public PopupCouponAdapter(Context context, List<PopupCouponInfo> coupons, CouponClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PopupCouponViewHolder && position >= 0 && position < coupons.size()) {

            final PopupCouponInfo coupon = coupons.get(position);
            ((PopupCouponViewHolder)holder).bindData(coupon);
            // A fresh listener is attached on each bind and captures this position's coupon, so a
            // recycled row reports the coupon it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A non-empty link wins over the listener. With neither a link nor a listener,
                    // the click is only tracked.
                    if (coupon != null && !TextUtils.isEmpty(coupon.getLinkUrl())) {
                        Router.fromUrl(coupon.getLinkUrl()).open(holder.itemView.getContext());
                    } else if (listener != null && coupon != null) {
                        listener.onCouponClick(coupon.getGetRuleGUID());
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupCouponViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.view_holder_popup_coupon, parent, false));
    }
}
