/*
 * Shows a list of OutStandingPropertiesBean entries in a RecyclerView, one row per entry with an
 * icon, a value text and a name. onCreateViewHolder inflates the row, and the ViewHolder binds its
 * views through ButterKnife. onBindViewHolder fills those views, hides the divider on the last
 * row, stores name, value and index as view tags, and routes clicks to onItemClick. onItemClick
 * notifies the single optional listener and then passes the view to the Sensors Data click
 * tracker.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoodsParameterHorizonAdapter extends RecyclerView.Adapter<GoodsParameterHorizonAdapter.ViewHolder> {

    /**
     * Held as passed in; it may be null, which getItemCount treats as an empty list.
     */
    private final List<OutStandingPropertiesBean> items;
    protected ImageLoader imageLoader;

    public GoodsParameterHorizonAdapter(Activity activity, List<OutStandingPropertiesBean> data) {
        this.items = data;
        imageLoader = ImageLoader.forActivity(activity);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows; otherwise there is one row per entry.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // For a null entry nothing is set, so a recycled holder keeps the content and click
        // handler of the row it showed before.
        if(null != items && items.size() > 0 && items.get(position) != null) {
            imageLoader.load(items.get(position).getIcon(),holder.ivParameter);
            holder.tvParameterPercentage.setText(items.get(position).getValue());
            holder.tvParameterName.setText(items.get(position).getName());

            // Only the last row hides its divider; with 3 items, positions 0 and 1 show it and
            // position 2 does not. The VISIBLE branch matters because a holder that last showed
            // the final row can be rebound to an earlier position.
            if(position == items.size() - 1){
                holder.divideLine.setVisibility(View.GONE);
            } else{
                holder.divideLine.setVisibility(View.VISIBLE);
            }

            // Name, value and position (as a string, such as "2") are attached to the row view
            // under item_key, rank_key and index_key, where code holding the clicked view can read
            // them.
            holder.itemView.setTag(R.id.item_key, items.get(position).getName());
            holder.itemView.setTag(R.id.rank_key, items.get(position).getValue());
            holder.itemView.setTag(R.id.index_key, ""+position);
            holder.itemView.setOnClickListener(view -> onItemClick(view));
        }
    }

    @NonNull
    @NotNull
    @Override
    public GoodsParameterHorizonAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = ViewInflateUtil.inflateView(parent, cn.DorteMex.android.R.layout.item_layout_horizon_goods_parameter, parent, false);
        return new GoodsParameterHorizonAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(cn.DorteMex.android.R.id.iv_parameter)
        ImageView ivParameter;
        @BindView(cn.DorteMex.android.R.id.tv_parameter_percentage)
        TextView tvParameterPercentage;
        @BindView(cn.DorteMex.android.R.id.tv_parameter_name)
        TextView tvParameterName;
        @BindView(cn.DorteMex.android.R.id.divide_line)
        View divideLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener at a time, null until setOnItemClickListener is called; a later call replaces
     * it for all following clicks.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onItemClick(View v) {
        if (listener != null)
            listener.onClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
