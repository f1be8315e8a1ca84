/*
 * Shows PriviRaDetailModel entries as car info cards. Filling each card is left to
 * CarInfoViewHolder.setData, which receives the fixed button label "选择". Tapping a card's
 * btnConfirm passes that entry to the listener, if one has been set.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.viewholder.CarInfoViewHolder;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import java.util.List;

/**
 * Because this is a raw RecyclerView.Adapter, onBindViewHolder receives a plain ViewHolder and
 * must check its type before casting.
 */
public class CarInfoAdaptor extends RecyclerView.Adapter {
    private OnItemClickListener<PriviRaDetailModel> onItemClickListener;

    private List<PriviRaDetailModel> list;

    public CarInfoAdaptor(List<PriviRaDetailModel> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so a row's id changes whenever the list is reordered.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener<PriviRaDetailModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates CarInfoViewHolder, so this check passes for every
        // holder made by this adapter.
        if (holder instanceof CarInfoViewHolder) {
            final PriviRaDetailModel car = list.get(position);
            CarInfoViewHolder carInfoViewHolder = (CarInfoViewHolder) holder;
            carInfoViewHolder.setData(car, "选择");
            carInfoViewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The null check means a tap before a listener is set does nothing except the
                    // Sensors click tracking.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(car);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_car_info_card, parent, false));
    }
}
