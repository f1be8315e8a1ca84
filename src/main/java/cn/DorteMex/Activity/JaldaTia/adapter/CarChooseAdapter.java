/*
 * Backs one step of a multi-step car selection flow (brand, model, displacement, year, tid),
 * showing each option as a text row and tracking which option is checked. Rows are added through
 * addData, and each row tap goes through dispatchSelection. That method marks the matching items
 * checked in the shared items list, rebinds the rows, and then calls the listener method chosen by
 * the adapter's type. Lookups by index or tag scan the same list and return -1, null, false or ""
 * instead of throwing when nothing matches.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.bean.ChooseCarFlowBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车流程选项列表适配器
 */
public class CarChooseAdapter extends RecyclerView.Adapter<CarChooseAdapter.ChooseViewHolder> {

    /**
     * Holds the option items; it stays null until the first addData, and getData hands out this
     * same list.
     */
    private List<ChooseCarFlowBean> items;
    private OnCarSelectListener listener;
    private Context context;
    /*
    0为选择品牌   1为选择车型  2为选择排量  3为选择年款  4为选择tid
    */
    private int type;

    /**
     * The type picks the step and therefore which listener callback dispatchSelection calls, and
     * type values outside 0 to 4 call none.
     */
    public CarChooseAdapter(Context context, int type, OnCarSelectListener listener) {
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    /**
     * 设置选中状态
     */
    private void setCheckedByTag(@NonNull String tagName, boolean isChecked) {
        // The tag matches when it contains the item's tag, so clicking "A4L" checks both an "A4"
        // item and an "A4L" item. Every other item is unchecked.
        if (CarTextUtils.isEmptyOrNull(tagName)) return;
        if (getData() == null || items.isEmpty()) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ChooseCarFlowBean item = items.get(i);
            if (!CarTextUtils.isEmptyOrNull(tagName)) {
                if (tagName.contains(item.getTagName())) {
                    items.get(i).setChecked(isChecked);
                } else {
                    items.get(i).setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {
        private TuhuMediumTextView textView;

        public ChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.area_content);
        }
    }

    @SensorsDataInstrumented
    private void handleItemClick(String tagName, boolean
            checked, int index, View view) {
        dispatchSelection(tagName, checked, index, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 分发点击事件
     *
     * @param tagName       点击tag
     * @param checked       是否已经选过
     * @param index         点击的列表index
     * @param logBiSiensors true:回调listener  false不回调
     */
    public void dispatchSelection(String tagName, boolean checked, int index, boolean logBiSiensors) {
        // Without a listener nothing happens, not even the check-state update.
        if (listener == null) return;
        // The placeholder tag is ignored entirely.
        if ("请选择".equals(tagName)) return;
        // An already checked row is not re-marked, but the listener is still notified below.
        if (!checked) {
            setCheckedByTag(tagName, true);
        }
        // With logBiSiensors false the check state is updated silently, without calling the
        // listener.
        if (!logBiSiensors) return;
        // The first argument is the next step for brand, model and displacement: type 0 reports 1
        // to onBrandItemClick and type 2 reports 3. Year and tid report their own type, so type 3
        // reports 3.
        switch (type) {
            case 0:
                listener.onBrandItemClick(type + 1, tagName, index);
                break;
            case 1:
                listener.onModelItemClick(type + 1, tagName, index);
                break;
            case 2:
                listener.onDisplacementItemClick(type + 1, tagName, index);
                break;
            case 3:
                listener.onProductYearItemClick(type, tagName, index);
                break;
            case 4:
                listener.onTidItemClick(type, tagName, index);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseViewHolder holder, int position) {
        ChooseCarFlowBean item = items.get(position);
        final String tagName = item.getTagName();
        holder.textView.setText(tagName);
        // The checked flag is captured at bind time; the notifyDataSetChanged in setCheckedByTag
        // rebinds the rows so later taps see fresh values.
        final boolean checked = item.isChecked();
        holder.textView.setOnClickListener(v -> {
            dispatchSelection(tagName, checked, position, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseViewHolder(LayoutInflater.from(context).inflate(R.layout.car_choose_picker_item, parent, false));
    }

    /**
     * Appends to the list, creating it on first use, and does not notify observers, so the rows
     * change only after a later notify. A null list is ignored.
     */
    public void addData(List<ChooseCarFlowBean> list) {
        if (list == null) return;
        if (items == null) {
            items = new ArrayList<>(0);
        }
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void clearData() {
        if (items == null || items.isEmpty()) return;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The loop acts as a bounds check: a negative or out-of-range index returns null rather than
     * throwing.
     */
    public ChooseCarFlowBean getItem(int index) {
        if (items == null || items.isEmpty()) return null;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                return items.get(i);
            }
        }
        return null;
    }

    public List<ChooseCarFlowBean> getData() {
        return items;
    }

    /**
     * Returns the first index whose item tag is contained in the given tag, or -1 for an empty
     * tag, an empty list or no match.
     */
    public int findIndexByTag(@NonNull String tag) {
        if (CarTextUtils.isEmptyOrNull(tag)) return -1;
        if (items == null || items.isEmpty()) return -1;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ChooseCarFlowBean item = items.get(i);
            if (!CarTextUtils.isEmptyOrNull(tag) && tag.contains(item.getTagName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An out-of-range position or an empty list counts as unchecked.
     */
    public boolean isItemChecked(int position) {
        if (items == null || items.isEmpty()) return false;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                return items.get(i).isChecked();
            }
        }
        return false;
    }

    /**
     * 获取item tagName
     */
    public String getTagName2(int index) {
        // Returns "" for an empty list or an out-of-range index; otherwise it returns the tag
        // passed through emptyIfBlank.
        if (items == null || items.isEmpty()) return "";
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                return CarTextUtils.emptyIfBlank(items.get(i).getTagName());
            }
        }
        return "";
    }

    /**
     * Each callback receives the step number computed in dispatchSelection, the tapped tag and its
     * row index.
     */
    public interface OnCarSelectListener {

        void onBrandItemClick(int type, String tagName, int position);

        void onDisplacementItemClick(int type, String tagName, int position);

        void onModelItemClick(int type, String tagName, int position);

        void onProductYearItemClick(int type, String tagName, int position);

        void onTidItemClick(int type, String tagName, int position);
    }
}
