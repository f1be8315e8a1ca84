/*
 * Lists maintenance categories with one selected row, drawn with a white background and a bold
 * name; the other rows use the grey background and normal weight. The selection is the adapter's
 * selectedPosition. It moves through setSelectedPosition or a row tap, and a tap also notifies the
 * PositionListener. Any change redraws all rows. Each row's badge counts the chosen items of its
 * category, read from the shared static CategorySelectionListener.selectionMap.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.PositionListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class LeftProjectAdapter extends RecyclerView.Adapter<LeftProjectAdapter.LeftProjectViewHolder> {

    /**
     * Index 0 is selected by default, so the first row appears chosen before any tap or call.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<NewMaintenanceCategory> categories;
    private PositionListener selectListener;

    public LeftProjectAdapter(Context context, List<NewMaintenanceCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public LeftProjectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_maintenance_leftproject, viewGroup, false);
        return new LeftProjectViewHolder(view);

    }

    public void setSelectedPosition(int selectedPosition) {
        // An equal value returns without a redraw. A value with no matching row leaves every row
        // unselected.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LeftProjectViewHolder leftProjectViewHolder, int i) {
        leftProjectViewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        // A null category list yields zero rows instead of failing.
        return categories == null ? 0 : categories.size();

    }

    class LeftProjectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView countText;
        private View itemView;

        public LeftProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_projectName);
            countText = itemView.findViewById(R.id.tv_num);
        }

        public void bind(int i) {
            nameText.setText(categories.get(i).getCategoryName());

            if (i == selectedPosition) {
                itemView.setBackgroundResource(R.color.white);
                // Fake bold changes the shared Paint of this TextView, so unselected rows must
                // reset it, as the else branch does, or a recycled row would stay bold.
                nameText.getPaint().setFakeBoldText(true);
            } else {
                itemView.setBackgroundResource(R.color.colorF5F5F5);
                nameText.getPaint().setFakeBoldText(false);
            }
            // The click lambda keeps this bind's index. Because notifyDataSetChanged follows every
            // selection change and rebinds all rows, the stored index is kept current.
            itemView.setOnClickListener(v -> {
                handleClick(i,v);
            });

            // 根据下标获取考虑到的个数
            Map<NewMaintenanceCategory, Set<NewCategoryItem>> map = CategorySelectionListener.selectionMap;
            // The map is keyed by category objects. A category with no entry, a null set or an
            // empty set hides the badge, while a set of two items shows "2".
            if (map.containsKey(categories.get(i))) {
                Set<NewCategoryItem> set = map.get(categories.get(i));
                if (set != null && set.size() > 0) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(set.size() + "");

                } else {
                    countText.setVisibility(View.INVISIBLE);

                }
            } else {
                countText.setVisibility(View.INVISIBLE);
            }
        }

        @SensorsDataInstrumented
        private void handleClick(int position, View v) {
            // The listener is told before selectedPosition changes. It is told even when the
            // tapped row was already selected, since no equality check is made here.
            if (selectListener != null) {
                selectListener.onPositionChanged(position);
            }
            selectedPosition = position;
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setSelectListener(PositionListener selectListener) {
        this.selectListener = selectListener;
    }
}
