/*
 * Shows tire sizes as a single-choice list, with the selection stored as a flag in each PeltaVik
 * bean. Holders receive the whole list plus a position. A tap rewrites the selected flag on every
 * bean, then redraws the full list.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.viewHolder.PeltaVikViewHolder;
import cn.DorteMex.domain.PeltaVik;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

/**
 * Single-choice tire size list. Selection lives in the PeltaVik beans, which this adapter shares
 * with each view holder.
 */
public class PeltaVikSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<PeltaVik> sizes;

    public PeltaVikSelectorAdapter(Context context, List<PeltaVik> sizes) {
        this.context = context;
        this.sizes = sizes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the click loop below runs only when sizes exists.
        return sizes != null ? sizes.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PeltaVikViewHolder viewHolder = (PeltaVikViewHolder) holder;
        viewHolder.bindData(position);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the selected row clears it; tapping any other row selects it and clears
                // the rest. Example: with row 2 selected, tapping 2 leaves none selected, and
                // tapping 4 leaves only 4 selected.
                for (int i = 0; i < sizes.size(); i++) {
                    PeltaVik bean = sizes.get(i);
                    // getAdapterPosition is read at tap time rather than using the bound position,
                    // so the index matches the row's current place.
                    if (i == holder.getAdapterPosition()) {
                        bean.setSelected(!bean.isSelected());
                    } else {
                        bean.setSelected(false);
                    }
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PeltaVikViewHolder(inflater.inflate(R.layout.item_choose_tire_size, parent, false), sizes);
    }

}
