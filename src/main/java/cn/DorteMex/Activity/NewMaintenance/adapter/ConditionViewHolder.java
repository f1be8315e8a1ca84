/*
 * Binds one filter condition row: a title and a grid of option values, with selection kept as a
 * map from value index to a checked flag. bindSelectedValues builds that map from names saved in a
 * JSON object under the condition's type. bindCondition then sizes the grid and hands the adapter
 * the current map, so it should follow bindSelectedValues for the grid to show fresh state. Taps
 * come back through onConditionSelected, which flips the flag, redraws the grid and reports the
 * type and tapped description to the SelectListener.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.FilterCondition;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.widget.ScrollGridView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionViewHolder extends RecyclerView.ViewHolder implements ConditionAdapter.ConditionNotify {
    /**
     * Keyed by index into the condition's values list; null until bindSelectedValues first runs,
     * and while null onConditionSelected ignores taps.
     */
    private Map<Integer, Boolean> selectMap;
    private TextView titleView;
    private ScrollGridView gridView;
    private ConditionAdapter conditionAdapter;
    private int horizontalSpacingImg;
    private int horizontalSpacingText;
    private int horizontalSpacingViscosity;
    private int verticalSpacingImg;
    private int verticalSpacingText;
    private int columnWidthImg;
    private int columnWidthText;
    private int columnWidthViscosity;
    private SelectListener selectListener;
    private String filterType;


    /**
     * All spacing and widths are turned from dp to pixels once per holder, so binding only picks
     * among precomputed sizes.
     */
    ConditionViewHolder(View itemView, Context context) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_condition_name);
        gridView = itemView.findViewById(R.id.item_condition_grid);
        conditionAdapter = new ConditionAdapter(context);
        horizontalSpacingImg = DensityUtil2.dpToPx(context, 25);
        horizontalSpacingText = DensityUtil2.dpToPx(context, 10);
        horizontalSpacingViscosity = DensityUtil2.dpToPx(context, 9);

        verticalSpacingImg = DensityUtil2.dpToPx(context, 15);
        verticalSpacingText = DensityUtil2.dpToPx(context, 10);

        columnWidthImg = DensityUtil2.dpToPx(context, 70);
        columnWidthViscosity = DensityUtil2.dpToPx(context, 80);
        columnWidthText = DensityUtil2.dpToPx(context, 65);
    }

    @Override
    public void onConditionSelected(int position, String description) {
        if (selectMap == null) {
            return;
        }
        // The position must already have an entry from bindSelectedValues, because the Boolean
        // returned by get is unboxed here.
        if (selectMap.get(position)) {
            selectMap.put(position, false);
        } else {
            selectMap.put(position, true);
        }
        // The same map is handed back before the redraw, so the adapter draws from the toggled
        // flags.
        conditionAdapter.setSelectMap(selectMap);
        conditionAdapter.notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.selectClick(filterType, description);
        }
    }

    void bindSelectedValues(FilterCondition filterCondition, JSONObject selectedValues) {
        List<String> selectedValuesList = null;
        // Saved selections are stored under the condition's type as a list of value names, which
        // is why the value is cast to a list of strings.
        if (selectedValues != null && selectedValues.containsKey(filterCondition.getType())) {
            selectedValuesList =
                    (List<String>) selectedValues.get(filterCondition.getType());
        }
        // A new map on each bind keeps flags from a recycled row from leaking in; for values [A,
        // B, C] with saved names [B] it becomes {0=false, 1=true, 2=false}.
        selectMap = new HashMap<>();
        if (filterCondition != null && filterCondition.getValues() != null) {
            for (int i = 0; i < filterCondition.getValues().size(); i++) {
                if (selectedValuesList != null && selectedValuesList
                        .contains(filterCondition.getValues().get(i).getName())) {
                    selectMap.put(i, true);
                } else {
                    selectMap.put(i, false);
                }
            }
        }

    }

    public void bindCondition(FilterCondition conditionListBean) {
        titleView.setText(conditionListBean.getZhName());
        filterType = conditionListBean.getType();
        if (conditionListBean.getValues() != null) {
            gridView.setVisibility(View.VISIBLE);
            conditionAdapter.setData(conditionListBean.getValues());
            conditionAdapter.setConditionNotify(this);
            gridView.setStretchMode(GridView.NO_STRETCH);
            // Three layouts: if any value carries an image, wide 70dp columns with larger spacing;
            // otherwise "Viscosity" gets 80dp columns and the rest 65dp text columns.
            if (MaintenanceUtils.hasConditionImage(conditionListBean.getValues())) {
                conditionAdapter.setIsHasImg(1);
                conditionAdapter.setDefault(true);
                gridView.setColumnWidth(columnWidthImg);
                gridView.setHorizontalSpacing(horizontalSpacingImg);
                gridView.setVerticalSpacing(verticalSpacingImg);
            } else {
                conditionAdapter.setIsHasImg(0);
                // Viscosity is the one case where setDefault is passed false.
                if (TextUtils.equals("Viscosity", filterType)) {
                    conditionAdapter.setDefault(false);
                    gridView.setColumnWidth(columnWidthViscosity);
                    gridView.setHorizontalSpacing(horizontalSpacingViscosity);
                    gridView.setVerticalSpacing(verticalSpacingText);
                } else {
                    conditionAdapter.setDefault(true);
                    gridView.setColumnWidth(columnWidthText);
                    gridView.setHorizontalSpacing(horizontalSpacingText);
                    gridView.setVerticalSpacing(verticalSpacingText);
                }
            }
            // The adapter is reattached after its data and sizes are set, so the grid measures
            // with the new column width.
            conditionAdapter.setSelectMap(selectMap);
            gridView.setAdapter(conditionAdapter);
            conditionAdapter.notifyDataSetChanged();
        } else {
            // With no values the grid is only hidden; the adapter keeps whatever data it had from
            // an earlier bind.
            gridView.setVisibility(View.GONE);
        }
    }

    void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the condition type captured in bindCondition together with the tapped value's
     * description.
     */
    interface SelectListener {
        void selectClick(String type, String description);
    }
}
