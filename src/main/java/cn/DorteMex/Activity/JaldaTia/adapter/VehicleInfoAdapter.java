/*
 * Lists vehicle choices as rows, each with an image, a name and a subtitle built from
 * displacement, year and sales name. Tapping a row marks its model selected, rebinds every row,
 * and hands the model to the click listener. The model list is the one passed to the constructor,
 * and the listener must be set through setClickListener before any row is tapped.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.Activity.JaldaTia.viewholder.VehicleSelectHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import com.android.tuhukefu.callback.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VehicleInfoAdapter extends RecyclerView.Adapter<VehicleSelectHolder> {

    private Context context;
    private OnItemClickListener<VehicleInfoModel> clickListener;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor, held as given, so outside changes to it show up on the
     * next rebind.
     */
    private List<VehicleInfoModel> models;

    public VehicleInfoAdapter(Context context, List<VehicleInfoModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
    }


    @SensorsDataInstrumented
    private void selectModel(VehicleInfoModel model, View v) {
        model.setSelected(true);
        notifyDataSetChanged();
        clickListener.onItemClick(model);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        // A null model list shows no rows.
        return models != null ? models.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleSelectHolder holder, int position) {
        final VehicleInfoModel model = models.get(position);
        GlideImageLoader.fromContext(context).loadImage(model.getImageUrl(), holder.image);
        holder.carName.setText(model.getVehicle());

        String paiLiang = model.getPaiLiang();
        String nian = model.getNian();
        String salesName = model.getSalesName();
        StringBuffer buffer = new StringBuffer();

        // The subtitle follows three cases. With displacement, year and sales name all present it
        // shows only the sales name. With just displacement and year it shows "X Y年产" for
        // displacement X and year Y. Otherwise it stays empty.
        if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(salesName)) {
            buffer.append(salesName);
        } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
            buffer.append(paiLiang);
            buffer.append(" ");
            buffer.append(nian);
            buffer.append("年产");
        }
        holder.vehicle.setText(buffer);
        // The indicator reflects the model's own flag on each bind, so it updates after the rebind
        // triggered by a tap.
        holder.isSelected.setSelected(model.isSelected());
        holder.itemView.setOnClickListener(view -> {
            // The flag is set before notifyDataSetChanged so the rebind shows this row as
            // selected. The listener then receives the model, so it must have been set, or the tap
            // fails.
            model.setSelected(true);
            notifyDataSetChanged();
            clickListener.onItemClick(model);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @NonNull
    @Override
    public VehicleSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VehicleSelectHolder(inflater.inflate(R.layout.item_vehicle_info, parent, false));
    }

    /**
     * Must be called before the first tap, because the row click handler calls this listener
     * directly.
     */
    public void setClickListener(OnItemClickListener<VehicleInfoModel> listener) {
        this.clickListener = listener;
    }
}
