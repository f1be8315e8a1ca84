package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

import java.util.List;

/**
 * Coupon rows of the scene coupon dialog (SceneCouponDialog) when it picks by action: each card has
 * a use button, which hands the coupon's id to the listener.
 */
public class ActionCouponAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<PackContent> coupons;
    private final CouponClickListener listener;

    public ActionCouponAdapter(Context context, List<PackContent> coupons, CouponClickListener listener) {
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
        if (holder instanceof SceneCouponNewViewHolder && position >= 0 && position < coupons.size()) {
            SceneCouponNewViewHolder viewHolder = (SceneCouponNewViewHolder) holder;
            PackContent coupon = coupons.get(position);
            viewHolder.setListener(url -> {
                if (listener != null) {
                    listener.onCouponClick(coupon.getCouponId());
                }
            });
            viewHolder.bindData(coupon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneCouponNewViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_scene_coupon_new, parent, false));
    }
}
