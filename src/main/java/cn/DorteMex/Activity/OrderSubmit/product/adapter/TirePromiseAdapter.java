/*
 * Shows tire-order promise entries in a RecyclerView, each with an icon, a title and an optional
 * description. setData swaps the backing list and refreshes every row. onBindViewHolder fills a
 * PromiseViewHolder from the entry at its position and sets a click listener on the icon area. A
 * click opens AutomotiveProductsWebViewUI with the entry's jump URL when one is present, and every
 * click is reported for analytics.
 */
package cn.DorteMex.Activity.OrderSubmit.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TirePromiseAdapter extends RecyclerView.Adapter<TirePromiseAdapter.PromiseViewHolder> {
    private Context context;
    /**
     * Null until setData runs; getItemCount treats null as empty, so onBindViewHolder never reads
     * it while it is null.
     */
    private List<TireOrderPromiseInfo> promises;

    public TirePromiseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PromiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without a parent, so the layout_ attributes on the item layout's root view are
        // not turned into layout params here.
        return new PromiseViewHolder(View.inflate(context, R.layout.layout_promise_item,null));
    }

    @SensorsDataInstrumented
    private void openPromiseLink(TireOrderPromiseInfo item, View v) {
        // A null or empty URL skips navigation, but the tracking call below still runs for every
        // click.
        if (!CarTextUtils.isEmptyOrNull(item.getJumpUrl())) {
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            // The URL travels under the extra key "Url", so the receiving screen must read that
            // same key.
            intent.putExtra("Url", item.getJumpUrl());
            context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return promises != null ? promises.size() : 0;
    }

    public void setData(List<TireOrderPromiseInfo> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // only after another setData or notify call.
        this.promises = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PromiseViewHolder holder, int position) {
        // position is always below getItemCount, so promises is non-null here.
        TireOrderPromiseInfo item = promises.get(position);
        ImageLoader2.with(context).setCacheOnly(true).loadImage(item.getIconUrl(), holder.iconView);
        holder.titleView.setText(item.getTitle());
        holder.descriptionView.setText(item.getDescription());
        // A null or empty description hides the line with GONE. A reused holder gets VISIBLE back
        // when its next entry has text.
        holder.descriptionView.setVisibility(CarTextUtils.isEmptyOrNull(item.getDescription()) ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind and captures this position's entry, so a recycled
        // holder never opens an earlier entry's link.
        holder.iconParent.setOnClickListener(v -> openPromiseLink(item, v));
    }

    static class PromiseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView, descriptionView;
        private final RelativeLayout iconParent;

        public PromiseViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.promise_icon);
            titleView = itemView.findViewById(R.id.promise_content);
            descriptionView = itemView.findViewById(R.id.promise_description);
            iconParent = itemView.findViewById(R.id.promise_icon_parent);
        }
    }
}
