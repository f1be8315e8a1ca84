/*
 * Shows a row of filter indicators in a RecyclerView, each with an icon loaded through
 * GlideImageLoader and a service name taken from a StoreFiltration. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder. A tap on a row's container reports that row's
 * index to the listener set with setClickListener, then passes the view to the analytics click
 * tracker.
 */
package cn.DorteMex.Activity.stores.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MenuIndicatorAdapter extends RecyclerView.Adapter {
    private GlideImageLoader             imageLoader;
    private OnIndicatorClickListener clickListener;
    private LayoutInflater inflater;
    private List<StoreFiltration> filtrations;

    public MenuIndicatorAdapter(Context context, @NonNull List<StoreFiltration> filtrations) {
        this.filtrations = filtrations;
        inflater = LayoutInflater.from(context);
        // One loader is built from the constructor's context and reused for every bound row.
        imageLoader = GlideImageLoader.fromContext(context);
    }

    @SensorsDataInstrumented
    private void onItemClicked(int position, View view) {
        if (clickListener != null) {
            clickListener.onIndicatorClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override public int getItemCount() {
        // A null list reports zero rows, which keeps onBindViewHolder from indexing it.
        return filtrations != null ? filtrations.size() : 0;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IndicatorViewHolder viewHolder = (IndicatorViewHolder) holder;
        StoreFiltration filtration = filtrations.get(position);
        if (filtration != null) {
            imageLoader.loadImage(filtration.getIcon(), viewHolder.icon);
            // A null name leaves whatever text the recycled view already shows.
            if (null != filtration.getServersName()) {
                viewHolder.title.setText(filtration.getServersName());
            }
            // The lambda captures the position at bind time, so the listener receives the index
            // the row was last bound to; the listener field itself is read only when the tap
            // happens.
            viewHolder.container.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onIndicatorClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it.
        return new IndicatorViewHolder(inflater.inflate(R.layout.item_activity_map_menu_indicator, parent, false));
    }

    public void setClickListener(OnIndicatorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }

    static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView     title;
        ImageView    icon;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per inflated row and reused across every later binding.
            title = itemView.findViewById(R.id.tv_activity_map_menu_indicator);
            icon = itemView.findViewById(R.id.iv_activity_map_menu_indicator);
            container = itemView.findViewById(R.id.ll_activity_map_menu_indicator);
        }
    }
}
