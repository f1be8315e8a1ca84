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

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.LeftCategoryViewHolder> {

    /**
     * Row 0 is selected until told otherwise.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<NewMaintenanceCategory> categories;
    private PositionListener selectListener;

    public ProjectAdapter(Context context, List<NewMaintenanceCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public LeftCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_maintenance_leftproject, viewGroup, false);
        return new LeftCategoryViewHolder(view);

    }

    /**
     * Refreshes only when the position actually changes.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LeftCategoryViewHolder leftProjectViewHolder, int i) {
        leftProjectViewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();

    }

    class LeftCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView countText;
        private View itemView;

        public LeftCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_projectName);
            countText = itemView.findViewById(R.id.tv_num);
        }

        /**
         * Every visual field is reset on both branches because rows are recycled.
         */
        public void bind(int i) {
            nameText.setText(categories.get(i).getCategoryName());

            if (i == selectedPosition) {
                // The selected first row gets its own top background; any other selected row gets
                // the plain selected one.
                if (i == 0){
                    itemView.setBackgroundResource(R.drawable.bg_mt_category_select_top);
                }else {
                    itemView.setBackgroundResource(R.drawable.bg_mt_category_select);
                }
                nameText.getPaint().setFakeBoldText(true);
            } else {
                itemView.setBackgroundResource(R.color.colorF5F5F5);
                nameText.getPaint().setFakeBoldText(false);
            }
            // i is the bound position, kept current because each selection change rebinds all
            // rows.
            itemView.setOnClickListener(v -> {
                handleClick(i,v);
            });

            // 根据下标获取考虑到的个数
            Map<NewMaintenanceCategory, Set<NewCategoryItem>> map = CategorySelectionListener.selectionMap;
            // The badge shows how many items of this category sit in the shared static selection
            // map, e.g. two items show "2". Lookup depends on the category's equals and hashCode.
            // A missing, null or empty set hides the badge with INVISIBLE, which keeps its space.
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
            // The listener is told before selectedPosition is updated. A same-position call back
            // into setSelectedPosition therefore still refreshes.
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
