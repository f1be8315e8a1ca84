/*
 * Adapter that shows a list of PackContent coupons in a RecyclerView, using the
 * view_holder_scene_coupon layout for each row. It creates SceneCouponViewHolder2 rows, fills each
 * one through bindData, and makes the whole row clickable. A row click passes the coupon's href to
 * the shared PackContentClickListener and reports the click to the analytics helper.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.widget.pop.PackContentClickListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SceneCouponAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<PackContent> coupons;
    private PackContentClickListener listener;

    public SceneCouponAdapter2(Context context, List<PackContent> coupons,PackContentClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind any position in that
        // case.
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bounds check skips positions outside the current list, so a stale position cannot
        // cause an out-of-range get.
        if (holder instanceof SceneCouponViewHolder2 && position >= 0 && position < coupons.size()) {
            SceneCouponViewHolder2 viewHolder = (SceneCouponViewHolder2) holder;
            PackContent coupon = coupons.get(position);
            viewHolder.bindData(coupon);
            // The click listener is set again on every bind because holders are recycled, and the
            // lambda must capture this position's coupon rather than the previous one.
            viewHolder.itemView.setOnClickListener(view -> onCouponClick(coupon,view));
        }
    }

    @SensorsDataInstrumented
    private void onCouponClick(PackContent coupon,View view) {
        if (coupon != null && listener != null) {
            listener.onLinkClick(coupon.getHrefUrl());
        }
        // The click is tracked even when the coupon or listener is null and no link is opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return new SceneCouponViewHolder2(context, LayoutInflater.from(context).inflate(R.layout.view_holder_scene_coupon, parent, false));
    }
}
