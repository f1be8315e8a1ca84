/*
 * Binds one entry of the horizontal category strip. Its text is the short name plus counts, its
 * appearance follows the category's selected flag, and taps go to the listener passed to bind
 * before analytics records the click.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;

import com.android.tuhukefu.callback.FreeInstallDismissListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceHorizontalNavigationViewHolder extends RecyclerView.ViewHolder {
    private TextView tvContent;
    /**
     * This list is shared by reference with the adapter, so selection flags changed on its
     * elements show up on the next bind.
     */
    private List<NewMaintenanceCategory> categories;


    public MaintenanceHorizontalNavigationViewHolder(View itemView,
                                                     List<NewMaintenanceCategory> categories) {
        super(itemView);
        this.categories = categories;
        initViews();
    }

    private void initViews() {
        tvContent = itemView.findViewById(R.id.content);
    }

    public void bind(int position, FreeInstallDismissListener<NewMaintenanceCategory> listener) {
        // position indexes the shared list and must stay within its bounds. The category captured
        // here is the one the click lambda reports.
        NewMaintenanceCategory category = categories.get(position);
        // The text reads name(count/total). For example, Brakes(0/3) means three items and a count
        // helper result of 0. With no item list, the total falls back to the literal 0.
        String content =
                category.getSimpleCategoryName() + "(" + MaintenanceUtils.countDefaultExpanded(category.getItems()) + "/" + (category.getItems() != null
                        ? category.getItems().size()
                        : "0") + ")";
        tvContent.setText(content);
        // Only the unselected colour differs from the grid holder's.
        String textColor = category.isSelected() ? "#DF3348" : "#666666";
        tvContent.setTextColor(Color.parseColor(textColor));
        tvContent.setSelected(category.isSelected());
        tvContent.setOnClickListener(v -> {
            // A missing listener is skipped, but the click is still tracked.
            if (listener != null) {
                listener.onCategorySelected(category);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
