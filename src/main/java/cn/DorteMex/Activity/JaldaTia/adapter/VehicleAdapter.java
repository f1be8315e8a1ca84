/*
 * Lists vehicles grouped under brand headers. Rows whose isFirst is true show the brandType text
 * as a group header, and other rows hide it. Each row's divider is hidden when the next row starts
 * a new group. Tapping a car name hands that Vehicle to the optional callback.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.viewholder.VehicleHolder;
import cn.DorteMex.domain.Vehicle;

import com.android.tuhukefu.callback.StringCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleHolder> {

    private Context context;

    private List<Vehicle> vehicles;

    private StringCallback<Vehicle> clickCallback;

    private LayoutInflater inflater;

    public VehicleAdapter(Context context, List<Vehicle> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return vehicles != null ? vehicles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a group's first row, 2 any other row, and -1 a position outside the list.
        // onCreateViewHolder ignores the type and uses one layout for all rows.
        if (position < getItemCount()) {
            if (vehicles.get(position).isFirst()) return 1;

            return 2;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleHolder holder, int position) {
        final Vehicle vehicle = vehicles.get(position);
        holder.brandTypeText.setText(vehicle.getBrandType());
        // Bold is set on every bind, so a recycled holder always shows the header in bold.
        holder.brandTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.carNameText.setText(vehicle.getCarName());
        holder.brandTypeText.setVisibility(vehicle.isFirst() ? View.VISIBLE : View.GONE);
        holder.carNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onResult(vehicle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // For example, with rows [A first, A, B first], row 0 shows its divider, row 1 hides it
        // because row 2 starts group B, and row 2 shows it as the last row.
        if (position < getItemCount() - 1) {
            Vehicle boolVehicle = vehicles.get(position + 1);
            holder.divider.setVisibility(boolVehicle.isFirst() ? View.GONE : View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public VehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VehicleHolder(inflater.inflate(R.layout.item_vehicle, parent, false));
    }

    public void setClickCallback(StringCallback<Vehicle> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
