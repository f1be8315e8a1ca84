/*
 * Lists cars in a RecyclerView, one inflated car-info row per model, and hands a row's model to
 * the registered item listener when that row's confirm button is tapped.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.viewholder.RepeatCarsViewHolder;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import java.util.List;

public class RepeatCarsAdaptor extends RecyclerView.Adapter {
    private List<PriviRaDetailModel> list;
    private Context mContext;
    private OnItemClickListener<PriviRaDetailModel> onItemClickListener;


    public RepeatCarsAdaptor(Context context,
                             List<PriviRaDetailModel> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same car gets a new id when rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // Every holder made in onCreateViewHolder is a RepeatCarsViewHolder, so this check only
        // guards against other holder types.
        if (holder instanceof RepeatCarsViewHolder) {
            final PriviRaDetailModel model = list.get(i);
            final RepeatCarsViewHolder repeatCarsViewHolder = (RepeatCarsViewHolder) holder;
            repeatCarsViewHolder.setData(mContext, model);
            // A new listener is set on each bind and captures the model at that position, so a
            // recycled button reports the car it now shows.
            repeatCarsViewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives taps; with none set, only the tracking call runs.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RepeatCarsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_car_info, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener<PriviRaDetailModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
