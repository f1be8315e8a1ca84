/*
 * Feeds a RecyclerView with AdvanceTimeData rows in one of two layouts, chosen once at
 * construction. TYPE_REGION rows show a day and an optional weekday. TYPE_PLATE rows show a value
 * with extension text, or the plain content. Every row inflates the same item layout, which holds
 * both backgrounds, and onBindViewHolder shows one background and hides the other. A click reports
 * the list type and position to the registered OnItemClickListener, then calls updateCheck, so the
 * clicked row becomes the only checked one and the whole list is redrawn with the new highlight.
 */
package cn.DorteMex.widget.advanceTime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.R;

import java.util.ArrayList;
import java.util.List;

public class AdvanceTimeAdapter extends RecyclerView.Adapter<AdvanceTimeViewHolder> {

    /**
     * Created by setData and null until the first non-null list arrives; getItemCount reports that
     * null state as zero rows.
     */
    private List<AdvanceTimeData> data;
    private Context context;
    /**
     * Either TYPE_REGION or TYPE_PLATE; any other value makes onBindViewHolder hide both
     * backgrounds.
     */
    private int type;
    private OnItemClickListener listener;
    public static final int TYPE_PLATE = 1;
    public static final int TYPE_REGION = 0;

    public AdvanceTimeAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    /**
     * 点击
     *
     * @param regionPosition
     */
    @SensorsDataInstrumented
    private void handleClick(final int type, final int regionPosition, View v) {
        if (listener != null) {
            listener.onItemClick(type, regionPosition);
            updateCheck(regionPosition, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 处理点击事件
     */
    private void bindClick(View itemView, final int type, final int position) {
        // The lambda captures position at bind time, and that value stays accurate because
        // updateCheck ends in notifyDataSetChanged, which rebinds every row. With no listener set,
        // the click is only tracked and the selection does not change.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(type, position);
                updateCheck(position, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 刷新选中状态
     */
    public void updateCheck(int position, boolean isCheck) {
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    data.get(i).setCheck(isCheck);
                } else {
                    data.get(i).setCheck(false);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (data == null || data.isEmpty()) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<AdvanceTimeData> innerList) {
        if (innerList == null) {
            return;
        }

        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(innerList);
    }

    @Override
    public void onBindViewHolder(@NonNull AdvanceTimeViewHolder holder, int position) {
        AdvanceTimeData advanceTimeData = data.get(position);
        String content;
        // 获取周
        String week = advanceTimeData.getWeek();
        // Region example: days "12" with week "周三" gives "12日  (周三)", and a null or empty week
        // drops the parentheses. Plate rows use value plus "前｜ " plus extensionContent when that
        // text is present, and content alone otherwise.
        if (type == TYPE_REGION) {
            String days = advanceTimeData.getDays();
            if (!CarTextUtils.isEmptyOrNull(week)) {
                content = days + "日  " + "(" + week + ")";
            } else {
                content = days + "日  ";
            }
        } else {
            if (!CarTextUtils.isEmptyOrNull(advanceTimeData.getExtensionContent())) {
                content = advanceTimeData.getValue() + "前｜ " + advanceTimeData.getExtensionContent();
            } else {
                content = advanceTimeData.getContent();
            }
        }
        // The checked flag picks the highlight colors and, for plate rows, also shows the
        // activityGroupBuy tag.
        boolean check = advanceTimeData.isCheck();
        if (type == TYPE_REGION) {
            holder.regionContent.setText(content);
            holder.regionContent.setTextColor(context.getResources().getColor(!check ? com.dortemex.kefu.R.color.gray33 : cn.DorteMex.android.R.color.colorFF270A));
            holder.regionBackground.setBackgroundColor(context.getResources().getColor(!check ? cn.DorteMex.android.R.color.bg_growth_value : R.color.white));
            holder.regionBackground.setVisibility(View.VISIBLE);
            holder.plateBackground.setVisibility(View.GONE);
            // The 0 and 1 passed here as the list type match TYPE_REGION and TYPE_PLATE.
            bindClick(holder.regionBackground, 0, position);
        } else if (type == TYPE_PLATE) {
            holder.plateContent.setText(content);
            holder.plateContent.setTextColor(context.getResources().getColor(!check ? com.dortemex.kefu.R.color.gray33 : cn.DorteMex.android.R.color.colorFF270A));
            holder.activityGroupBuy.setVisibility(check ? View.VISIBLE : View.GONE);
            holder.plateBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.regionBackground.setVisibility(View.GONE);
            holder.plateBackground.setVisibility(View.VISIBLE);
            bindClick(holder.plateBackground, 1, position);
        } else {
            holder.regionBackground.setVisibility(View.GONE);
            holder.plateBackground.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public AdvanceTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context)
                .inflate(cn.DorteMex.android.R.layout.advance_item_layout, parent, false);
        return new AdvanceTimeViewHolder(itemView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 点击时间
         *
         * @param parentPosition 列表类型（0 父列表，1 子列表）
         * @param itemPosition   子视图位置
         */
        void onItemClick(int parentPosition, int itemPosition);
    }


    /**
     * Maps 0 to TYPE_REGION and 1 to TYPE_PLATE; any other input, such as 2, yields -1.
     */
    public int resolveType(int type) {
        int position;
        switch (type) {
            case 0:
                position = TYPE_REGION;
                break;
            case 1:
                position = TYPE_PLATE;
                break;
            default:
                position = -1;
                break;
        }
        return position;
    }
}
