/*
 * Lists VehiclesBean entries grouped by model. Every row shows the vehicle display name, and a row
 * flagged isFirst also shows the model display name as a group header. A tap reports the row's
 * position, not the bean, to the listener if one is set, so the caller looks the entry up in its
 * own list. The nested holder looks up its two text views once, when it is created.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import java.util.List;

public class ConfirmCarInfoAdaptor extends RecyclerView.Adapter<ConfirmCarInfoAdaptor.ConfirmCarInfoViewHolder> {
    private OnItemClickListener<Integer> onItemClickListener;
    private List<ConfirmCarModelBean.VehiclesBean> list;
    private Context context;

    public ConfirmCarInfoAdaptor(Context context, List<ConfirmCarModelBean.VehiclesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a group's first row, 2 for the other rows and -1 past the end. For
        // example, flags [T, F] give types 1 and 2. onCreateViewHolder ignores viewType and
        // inflates the same layout for every type.
        if (position < getItemCount()) {
            boolean isFirst = list.get(position).isFirst();
            if (isFirst) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return -1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ConfirmCarInfoViewHolder holder, final int position) {
        ConfirmCarModelBean.VehiclesBean b = list.get(position);
        holder.tvBrandType.setText(b.getModelDisplayName());
        holder.tvBrandType.setVisibility(b.isFirst() ? View.VISIBLE : View.GONE);
        holder.tvCarName.setText(b.getVehicleDisplayName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when the row was bound, so it matches the
                    // list only until the list changes without the row being rebound.
                    onItemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ConfirmCarInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated from the constructor's context, not from the parent's.
        return new ConfirmCarInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_confirm_car_info_dialog, parent, false));
    }

    public static class ConfirmCarInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBrandType;
        public TextView tvCarName;

        public ConfirmCarInfoViewHolder(View parent) {
            super(parent);
            initView();
        }

        /**
         * Called from the constructor, so both fields are set before the holder is bound.
         */
        public void initView() {
            tvBrandType = itemView.findViewById(R.id.tv_car_brand_type);
            tvCarName = itemView.findViewById(R.id.tv_car_brand_name);
        }
    }
}
