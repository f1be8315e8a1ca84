/*
 * Backs a RecyclerView that lists either region entries or plate entries, chosen once by the type
 * passed to the constructor. setData appends AdvanceTimeData items, and onBindViewHolder renders
 * each one as text whose colours reflect its check flag. A tap reports the type and position to
 * the registered listener and then makes that item the single checked one. The check state lives
 * in the data items themselves, so the redraw requested by setCheckedPosition is what updates the
 * screen.
 */
package cn.DorteMex.widget.AdvanceTime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域/板块Adapter
 */

public class RecyclerAdvanceAdapter extends RecyclerView.Adapter<AdvanceHolder> {
    /**
     * Stays null until the first non-null setData; getItemCount treats null as empty.
     */
    private List<AdvanceTimeData> dataList;
    private Context context;
    private RecyclerAdvanceItemClickListener itemClickListener;

    public static final int REGION_TYPE = 0;
    public static final int PLATE_TYPE = 1;
    /**
     * Holds REGION_TYPE or PLATE_TYPE; any other value makes every item bind with both blocks
     * hidden.
     */
    private int type;

    public RecyclerAdvanceAdapter(Context ctx, int type) {
        this.type = type;
        this.context = ctx;
    }

    /**
     * 设置条目选中
     *
     * @param position
     */
    public void setCheckedPosition(int position, boolean isChecked) {
        // Single selection: the matching index gets isChecked and all others are cleared, so a
        // position outside the list clears every item. A redraw is requested even when the list is
        // null or empty.
        if (dataList != null && !dataList.isEmpty()) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    dataList.get(i).setCheck(isChecked);
                } else {
                    dataList.get(i).setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setData(List<AdvanceTimeData> list) {
        // Appends to existing items instead of replacing them and does not notify; a null list is
        // ignored.
        if (list == null) return;
        if (dataList == null) {
            dataList = new ArrayList<AdvanceTimeData>();
        }
        dataList.addAll(list);
    }

    @NonNull
    @Override
    public AdvanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.advance_item_layout, parent, false);
        return new AdvanceHolder(layout);
    }

    public void clearData() {
        // Notifies only when items were actually removed.
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdvanceHolder holder, final int position) {
        AdvanceTimeData data = dataList.get(position);
        String week = data.getWeek();
        String content;
        if (type == REGION_TYPE) {
            // For example, days 12 and week "Mon" give "12日  (Mon)"; a blank week leaves just
            // "12日" followed by two spaces.
            content = data.getDays() + "日" + "  " + (StringUtil.isBlank(week) ? "" : "(" + week + ")");
        } else {
            content = data.getContent();
        }
        boolean isCheck = data.isCheck();
        if (type == REGION_TYPE) {
            holder.regionContentView.setText(content);
            // Checked text is red and unchecked text gray; a checked region also gets a white
            // background.
            holder.regionContentView.setTextColor(context.getResources().getColor(isCheck ? com.dortemex.kefu.R.color.app_red : com.dortemex.kefu.R.color.gray33));
            holder.regionBackground.setBackgroundColor(context.getResources().getColor(isCheck ? R.color.white : R.color.bg_growth_value));
            holder.regionBackground.setVisibility(View.VISIBLE);
            holder.plateBackground.setVisibility(View.GONE);
            bindClickListener(holder.regionBackground, REGION_TYPE, position);
        } else if (type == PLATE_TYPE) {
            holder.plateContentView.setText(content);
            holder.plateContentView.setTextColor(context.getResources().getColor(isCheck ? com.dortemex.kefu.R.color.app_red : com.dortemex.kefu.R.color.gray33));
            holder.plateGroupBuyIcon.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            holder.plateBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.regionBackground.setVisibility(View.GONE);
            holder.plateBackground.setVisibility(View.VISIBLE);
            bindClickListener(holder.plateBackground, PLATE_TYPE, position);
        } else {
            holder.regionBackground.setVisibility(View.GONE);
            holder.plateBackground.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定区域/板块点击事件
     * @param view
     * @param viewType
     * @param position
     */
    private void bindClickListener(View view, final int viewType, final int position) {
        // The lambda keeps the position from bind time. The item is checked only when a listener
        // is set, after that listener has been told; the click is tracked for analytics in either
        // case.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(viewType, position);
                setCheckedPosition(position, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setOnItemClickListener(RecyclerAdvanceItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface RecyclerAdvanceItemClickListener {
        void onItemClick(int viewType, int position);
    }

    /**
     * Maps 0 and 1 to themselves and anything else to -1; it reads its argument, not the type
     * field.
     */
    public int toTypeIndex(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }
}
