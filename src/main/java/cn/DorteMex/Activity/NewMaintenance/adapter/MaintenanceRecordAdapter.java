/*
 * Binds a list of maintenance records to recycler rows. Each holder gets the whole record list
 * when it is created, and when bound it gets the filter type as its source name plus the row
 * position and click listener, so it finds its own record by position. The row count follows the
 * list size.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceRecordViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceRecords;

import java.util.List;

/**
 * 保养记录列表适配器.
 */


public class MaintenanceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<MaintenanceRecords> records;
    /**
     * The default is replaced by the constructor argument, even when that argument is null.
     */
    private String filterType = "all";
    private final MaintenanceRecordViewHolder.OnItemClickListener listener;

    public MaintenanceRecordAdapter(Activity context, List<MaintenanceRecords> records, String filterType, MaintenanceRecordViewHolder.OnItemClickListener listener) {
        this.records = records;
        this.filterType = filterType;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaintenanceRecordViewHolder maintenanceRecordViewHolder = (MaintenanceRecordViewHolder) holder;
        maintenanceRecordViewHolder.setSourceName(filterType);
        maintenanceRecordViewHolder.bind(position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every holder shares the adapter's list, so changes to that list reach the holders when
        // they are rebound.
        return new MaintenanceRecordViewHolder(inflater.inflate(R.layout.view_holder_maintenance_record, viewGroup, false), records);
    }


}
