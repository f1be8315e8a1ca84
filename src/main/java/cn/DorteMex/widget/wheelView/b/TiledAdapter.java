/*
 * Shows each ChildWheelData as a tappable text row, using the selected colour for checked rows and
 * the normal colour for the rest. A tap asks the WheelCallback to scroll to that row. If the row
 * was unchecked, the tap also runs checkItem, which checks every row with the same title, unchecks
 * the others, records the tapped position on every row and redraws the list. Check state is kept
 * on the ChildWheelData objects themselves, which setData adds to the list by reference.
 */
package cn.DorteMex.widget.wheelView.b;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.widget.wheelView.bean.ChildWheelData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import java.util.ArrayList;
import java.util.List;

public class TiledAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChildWheelData> items;
    private WheelCallback callback;
    private boolean boldSelected;
    private int selectedColor;
    private int normalColor;
    private int selectedSize;
    private int normalSize;

    public TiledAdapter(@NonNull Context context, WheelCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private int resolveSelectedColor(int color) {
        // A colour of 0 counts as unset and falls back to a fixed default, so 0 itself can never
        // be used as a colour here.
        return color == 0 ? Color.parseColor("#333333") : color;
    }

    private int resolveNormalColor(int color) {
        return color == 0 ? Color.parseColor("#999999") : color;
    }

    public void setColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public void setSizes(int selectedSize, int normalSize) {
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ValueHolder valueHolder = (ValueHolder) holder;
        // The click listener below captures this row's position and checked flag at bind time;
        // checkItem refreshes both through notifyDataSetChanged.
        final ChildWheelData data = items.get(position);
        final String title = data.getTitle();
        final boolean checked = data.isCheck();
        valueHolder.valueText.setText(title);
        valueHolder.valueText.getPaint().setFakeBoldText(boldSelected && checked);
        // Rows with an empty title are drawn in the transparent colour resource, so they take up
        // space but show no text.
        valueHolder.valueText.setTextColor(CarTextUtils.isEmptyOrNull(title) ? context.getResources().getColor(R.color.transparent) :
                        checked ? resolveSelectedColor(selectedColor) : resolveNormalColor(normalColor));
        valueHolder.valueText.setOnClickListener(v -> onItemClick(position, checked, title, v));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.wheel_value_item_layout, parent, false));
    }

    public void clearData() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void setData(List<ChildWheelData> list) {
        if (list == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Appends without notifying the adapter; the new rows appear only after a later notify.
        items.addAll(list);
    }

    public ChildWheelData getItem(int position) {
        if (position >= 0 && (items != null && !items.isEmpty())) {
            return items.get(position);
        }
        // A negative position or an empty list gives a new blank ChildWheelData instead of null;
        // positions past the end go straight to List.get.
        return new ChildWheelData();
    }

    public void checkItem(String title, int position, boolean isCheck) {
        if (CarTextUtils.isEmptyOrNull(title) || items == null || items.isEmpty()) {
            return;
        }
        // Rows are matched by title, so with duplicate titles every match gets isCheck and every
        // other row is unchecked; for example, titles A, B, A with title A check rows 0 and 2.
        for (int i = 0, size = items.size(); i < size; i++) {
            ChildWheelData data = items.get(i);
            if (data != null) {
                if (CarTextUtils.emptyIfBlank(data.getTitle()).equals(title)) {
                    items.get(i).setCheck(isCheck);
                } else {
                    items.get(i).setCheck(false);
                }
                // Every non-null row records the same position, whether it matched or not.
                items.get(i).setSelectPosition(position);
            }
        }
        notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, boolean isCheck, String title, View view) {
        if (callback != null) {
            callback.scrollToPositionBy(position);
        }
        // Tapping a row that is already checked only scrolls; it never unchecks the row.
        if (!isCheck) {
            checkItem(title, position, true);
        }
        // Reports the click to the Sensors Data analytics helper after the adapter has handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setBoldSelected(boolean boldSelected) {
        this.boldSelected = boldSelected;
    }

    public interface WheelCallback {
        void scrollToPositionBy(int position);

        void wheelItemValue(String title, int position, int selectPosition);
    }

    public class ValueHolder extends RecyclerView.ViewHolder {
        private TextView valueText;

        public ValueHolder(View view) {
            super(view);
            valueText = view.findViewById(com.dortemex.ui.R.id.content);
        }
    }
}
