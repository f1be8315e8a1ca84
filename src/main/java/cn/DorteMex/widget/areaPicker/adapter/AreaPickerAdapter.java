/*
 * Lists the address entries of one picker level and turns a tap into a call on the listener method
 * for that level. Each row shows its entry's value, coloured red when the entry is flagged as
 * checked. A tap goes to dispatchItemClick, which first moves the check flag to the matching entry
 * and redraws the rows, then routes the call by level with the next level number. Entries are
 * appended with addData and removed with clearItems. Until the first addData the list is null, and
 * the adapter reports no rows.
 */
package cn.DorteMex.widget.areaPicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.areaPicker.bean.AreaAddress;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerAdapter extends RecyclerView.Adapter<AreaPickerAdapter.AreaItemViewHolder> {

    /**
     * Picks the listener method in dispatchItemClick; values outside 0 to 3 call none.
     */
    private int level;
    private List<AreaAddress> items;
    private Context context;
    private AreaItemClickListener listener;

    public AreaPickerAdapter(Context context, int level, AreaItemClickListener listener) {
        this.level = level;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaItemViewHolder holder, int position) {
        AreaAddress item = items.get(position);
        final int id = item.getId();
        final String name = item.getValue();
        holder.textView.setText(name);
        boolean isCheck = item.isCheck();
        holder.textView.setTextColor(context.getResources().getColor(isCheck ? R.color.app_red : R.color.gray33));
        // The click handler captures the checked flag and position of this bind.
        // updateCheckedItems redraws all rows, so rebound rows get current values.
        holder.textView.setOnClickListener(view -> onItemClicked(id, name, isCheck, position, view));
    }

    @SensorsDataInstrumented
    private void onItemClicked(int code, String name, boolean isChecked, int index, View view) {
        dispatchItemClick(code, name, isChecked, index, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Can also be called directly: with isClicked false it only moves the check mark and returns
     * before the listener is called. Nothing happens without a listener, or for a row whose name
     * is the string 请选择.
     */
    public void dispatchItemClick(int code, String name, boolean isChecked, int index, boolean isClicked) {
        if (listener != null && !"请选择".equals(name)) {
            // An entry that is already checked leaves all flags as they are.
            if (!isChecked) {
                updateCheckedItems(name, true);
            }
            if (!isClicked) return;
            // Each level reports the next level number, so a tap at level 1 calls
            // onCityItemClick(2, ...).
            switch (level) {
                case 0: {
                    listener.onProvinceItemClick(level + 1, code, name, index);
                    break;
                }
                case 1: {
                    listener.onCityItemClick(level + 1, code, name, index);
                    break;
                }
                case 2: {
                    listener.onAreaItemClick(level + 1, code, name, index);
                    break;
                }
                case 3: {
                    // 街道为最后一级，不再进入下一级
                    listener.onStreetItemClick(level, code, name, index);
                    break;
                }
            }
        }
    }

    /**
     * Matches by substring: every entry whose value is contained in addrName gets isCheck, and the
     * rest are cleared. A name "ABC" flags the entries "AB" and "ABC" together, and an entry with
     * an empty value matches any name.
     */
    private void updateCheckedItems(@NonNull String addrName, boolean isCheck) {
        if (CarTextUtils.isEmptyOrNull(addrName)) return;
        if (getItems() == null || items.isEmpty()) return;
        for (int i = 0, size = items.size(); i < size; i++) {
            AreaAddress item = items.get(i);
            if (!CarTextUtils.isEmptyOrNull(addrName)) {
                if (addrName.contains(item.getValue())) {
                    items.get(i).setCheck(isCheck);
                } else {
                    items.get(i).setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AreaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaItemViewHolder(LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.addres_area_picker_item, parent, false));
    }

    /**
     * Appends without notifying, so the caller must refresh the view; a null list is ignored.
     */
    public void addData(List<AreaAddress> data) {
        if (data == null) return;
        if (items == null) {
            items = new ArrayList<>(0);
        }
        items.addAll(data);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public List<AreaAddress> getItems() {
        return items;
    }

    public void clearItems() {
        // Notifies only when something was removed.
        if (items == null || items.isEmpty()) return;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Index lookup that returns null for a position outside the list instead of throwing.
     */
    public AreaAddress getItem(int position) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (i == position) {
                    return items.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 for a position outside the list.
     */
    public int getItemCode(int position) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (i == position) {
                    return items.get(i).getId();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first index whose value is contained in addrName, by the same substring rule as
     * updateCheckedItems. Returns -1 when nothing matches or the name is empty.
     */
    public int findPositionByName(@NonNull String addrName) {
        if (!CarTextUtils.isEmptyOrNull(addrName) && items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                AreaAddress item = items.get(i);
                if (!CarTextUtils.isEmptyOrNull(addrName)) {
                    if (addrName.contains(item.getValue())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns false for a position outside the list.
     */
    public boolean isItemChecked(int position) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (i == position) {
                    return items.get(i).isCheck();
                }
            }
        }
        return false;
    }

    /**
     * Returns an empty string for a position outside the list.
     */
    public String getItemName(int position) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (i == position) {
                    return CarTextUtils.emptyIfBlank(items.get(i).getValue());
                }
            }
        }
        return "";
    }

    /**
     * Holds the single text view of a row, found by area_content.
     */
    public class AreaItemViewHolder extends RecyclerView.ViewHolder {

        private TuhuMediumTextView textView;

        public AreaItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(cn.DorteMex.android.R.id.area_content);
        }

    }

    /**
     * The level argument is the next level, except in onStreetItemClick, which gets the street
     * level itself.
     */
    public interface AreaItemClickListener {
        void onProvinceItemClick(int level, int code, String name, int index);

        void onCityItemClick(int level, int code, String name, int index);

        void onAreaItemClick(int level, int code, String name, int index);

        void onStreetItemClick(int level, int code, String name, int index);
    }
}
