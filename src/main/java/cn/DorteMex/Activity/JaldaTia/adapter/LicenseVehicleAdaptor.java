package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.OCRFrontInfoData;

import listeners.OnItemClickListener;

import java.util.List;

/**
 * Rows of the vehicles read from a driving licence: plate, model and owner; a tap hands the row's
 * data to the click listener.
 */
public class LicenseVehicleAdaptor extends RecyclerView.Adapter<LicenseVehicleAdaptor.LicenseVehicleHolder> {
    private final Context context;
    private final List<OCRFrontInfoData> list;
    private OnItemClickListener<OCRFrontInfoData> onItemClickListener;

    public LicenseVehicleAdaptor(Context context, List<OCRFrontInfoData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<OCRFrontInfoData> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @NonNull
    @Override
    public LicenseVehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LicenseVehicleHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_car_info_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LicenseVehicleHolder holder, int position) {
        final OCRFrontInfoData data = list.get(position);
        holder.tvPlate.setText(data.getPlateNo());
        holder.tvModel.setText(data.getModel());
        holder.tvOwner.setText(data.getOwner());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public static class LicenseVehicleHolder extends RecyclerView.ViewHolder {
        public TextView tvPlate;
        public TextView tvModel;
        public TextView tvOwner;

        public LicenseVehicleHolder(View itemView) {
            super(itemView);
            tvPlate = itemView.findViewById(R.id.tv_car_plate);
            tvModel = itemView.findViewById(R.id.tv_car_name);
            tvOwner = itemView.findViewById(R.id.tv_car_desc);
        }
    }
}
