/*
 * RecyclerView adapter for the horizontal navigation strip, built like the grid variant but with
 * the horizontal row layout and holder. One category list is shared by the adapter and every
 * holder, and taps go to an optional listener.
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

import com.android.tuhukefu.callback.OnItemClickListener;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceHorizontalNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; changes to the list show up only after the adapter is notified.
     */
    private List<NewMaintenanceCategory> navigationCategories;
    private LayoutInflater inflater;
    /**
     * Optional; when null, holders are bound without a click action.
     */
    private OnItemClickListener<NewMaintenanceCategory> clickListener;

    public MaintenanceHorizontalNavigationAdapter(Context context, List<NewMaintenanceCategory> navigationCategories) {
        inflater = LayoutInflater.from(context);
        this.navigationCategories = navigationCategories;
    }

    public void setClickListener(OnItemClickListener<NewMaintenanceCategory> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the constructor needs a non-null list.
        return navigationCategories.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns this holder type; a null
     * listener passes null rather than a method reference.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MaintenanceHorizontalNavigationViewHolder) holder).bind(position, clickListener == null ? null : clickListener::onItemClick);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_holder_horizontal_navigation, parent, false);
        // Each holder reads its category from the shared list by the position given in bind.
        return new MaintenanceHorizontalNavigationViewHolder(view, navigationCategories);
    }
}
