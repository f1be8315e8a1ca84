package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Coupon rows of the scene coupon dialog (SceneCouponDialog) when it does not pick by action:
 * tapping a row hands its coupon id to the listener.
 */
public class CouponListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<PackContent> coupons;
    private final CouponClickListener listener;

    public CouponListAdapter(Context context, List<PackContent> coupons, CouponClickListener listener) {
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
        if (holder instanceof SceneCouponViewHolder2 && position >= 0 && position < coupons.size()) {
            SceneCouponViewHolder2 viewHolder = (SceneCouponViewHolder2) holder;
            PackContent coupon = coupons.get(position);
            viewHolder.bindData(coupon);
            viewHolder.itemView.setOnClickListener(view -> {
                if (coupon != null && listener != null) {
                    listener.onCouponClick(coupon.getCouponId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneCouponViewHolder2(context, LayoutInflater.from(context).inflate(R.layout.view_holder_scene_coupon, parent, false));
    }
}
