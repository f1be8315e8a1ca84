/*
 * Builds one horizontal navigation cell per maintenance category for a RecyclerView. Each holder
 * receives the whole category list when it is created. On every bind it also gets its position and
 * the current callback, so the holder itself picks its category and reports clicks through that
 * callback.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceHorizontalNavigationViewHolder;

import com.android.tuhukefu.callback.FreeInstallDismissListener;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class HorizontalNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<NewMaintenanceCategory> categories;
    /**
     * The callback is handed to holders only at bind time. A listener set after rows are bound
     * reaches them only once they are bound again.
     */
    private FreeInstallDismissListener<NewMaintenanceCategory> callback;

    public HorizontalNavigationAdapter(Context context, List<NewMaintenanceCategory> categories) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read without a
        // check.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MaintenanceHorizontalNavigationViewHolder) holder).bind(position, callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_holder_horizontal_navigation, parent, false);
        return new MaintenanceHorizontalNavigationViewHolder(view, categories);
    }

    public void setOnCategoryClickListener(FreeInstallDismissListener<NewMaintenanceCategory> callback) {
        this.callback = callback;
    }
}
