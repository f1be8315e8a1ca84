/*
 * Feeds a grid of maintenance categories to a RecyclerView. Each holder receives the full category
 * list when it is created, and its position plus the current click callback when it is bound, so
 * the holder picks its own category from the list.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceGridNavigationViewHolder;

import com.android.tuhukefu.callback.FreeInstallDismissListener;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class GridNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewMaintenanceCategory> categories;
    /**
     * May be null until setOnCategoryClickListener is called; it is passed to holders as it is.
     */
    private FreeInstallDismissListener<NewMaintenanceCategory> clickCallback;
    private LayoutInflater inflater;

    public GridNavigationAdapter(Context context, List<NewMaintenanceCategory> categories) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only ever creates MaintenanceGridNavigationViewHolder, so this cast
        // holds for every row.
        final MaintenanceGridNavigationViewHolder holder = (MaintenanceGridNavigationViewHolder) viewHolder;
        // The callback field is read on each bind, so a listener set after rows exist reaches
        // those rows only when they are bound again.
        holder.bind(i, clickCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.view_holder_grid_navigation, viewGroup, false);
        return new MaintenanceGridNavigationViewHolder(itemView, categories);
    }

    public void setOnCategoryClickListener(FreeInstallDismissListener<NewMaintenanceCategory> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
