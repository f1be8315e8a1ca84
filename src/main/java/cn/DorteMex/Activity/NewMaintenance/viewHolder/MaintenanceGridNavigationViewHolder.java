/*
 * Binds one category chip of the popup grid. It shows the short name with two counts, styles the
 * chip from the category's selected flag and forwards taps to the listener given at bind time.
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

public class MaintenanceGridNavigationViewHolder extends RecyclerView.ViewHolder {
    private TextView     tvContent;
    /**
     * This is the list the owning adapter indexes. bind reads categories.get(position), so
     * position must stay within this list's bounds.
     */
    private List<NewMaintenanceCategory> categories;


    public MaintenanceGridNavigationViewHolder(View itemView,
                                               List<NewMaintenanceCategory> categories) {
        super(itemView);
        this.categories = categories;
        initViews();
    }

    private void initViews() {
        tvContent = itemView.findViewById(R.id.content);
    }

    public void bind(int position,
                     FreeInstallDismissListener<NewMaintenanceCategory> listener) {
        NewMaintenanceCategory category = categories.get(position);
        // For a category named Oil, with the count helper returning 2 and five items, the text is
        // Oil(2/5). A null item list still shows the total as the literal 0, which is why the
        // ternary mixes types.
        String content =
                category.getSimpleCategoryName() + "(" + MaintenanceUtils.countDefaultExpanded(category.getItems()) + "/" + (category.getItems() != null
                        ? category.getItems().size()
                        : "0") + ")";
        tvContent.setText(content);

        // The selected and unselected colours differ between this holder and the strip holder, but
        // both follow the same flag.
        String textColor = category.isSelected() ? "#DF3348" : "#999999";
        tvContent.setTextColor(Color.parseColor(textColor));
        // The view's selected state is set as well as its colour, so any state-based background in
        // the layout follows the same flag.
        tvContent.setSelected(category.isSelected());
        tvContent.setOnClickListener(v -> {
            if (listener != null) {
                // A null listener skips the callback, but the click is still reported to
                // analytics.
                listener.onCategorySelected(category);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


}
