/*
 * Supplies a RecyclerView with blank rows of a fixed height: one per data item plus spacerCount
 * spacers at each end. The list scrolls while WheelDecoration subclasses draw the text over it.
 * WheelBendingDecoration reads getSpacerCount and getItemHeight once, when it is built. It then
 * fetches titles through getItem with the spacers already subtracted from the position.
 */
package cn.DorteMex.widget.wheelView.b;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.widget.wheelView.bean.ChildWheelData;

import java.util.ArrayList;
import java.util.List;

public class BendingAdapter extends RecyclerView.Adapter<BendingAdapter.SpacerHolder> {

    private List<ChildWheelData> items;

    private int itemHeight;

    private int padding;

    public int spacerCount;

    public BendingAdapter(int count, int itemHeight) {
        // A count of zero or less falls back to 3 spacers per end.
        count = count > 0 ? count : 3;
        this.spacerCount = count;
        this.itemHeight = itemHeight;
        // Spacers sit at both ends, so the total is twice the per-end count; with count 3 and 5
        // items, getItemCount returns 11.
        this.padding = count * 2;
    }


    @Override
    public int getItemCount() {
        return padding + (items == null ? 0 : items.size());
    }

    public void clearData() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public int getItemHeight() {
        return this.itemHeight;
    }

    public void setData(List<ChildWheelData> list) {
        if (list == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Appends to any existing items without calling notifyDataSetChanged, so the new count
        // shows on screen only after a later notify.
        items.addAll(list);
    }


    public ChildWheelData getItem(int position) {
        if (items != null && !items.isEmpty()) {
            // Position is a data index, not an adapter position; null comes back only when there
            // are no items.
            return items.get(position);
        }
        return null;
    }

    /**
     * 占位数量
     *
     * @return 占位数量
     */
    public int getSpacerCount() {
        return this.spacerCount;
    }


    @NonNull
    @Override
    public SpacerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is an empty View whose only job is to take up itemHeight pixels;
        // onBindViewHolder leaves it untouched.
        View spacer = new View(parent.getContext());
        spacer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return new SpacerHolder(spacer);
    }

    @Override
    public void onBindViewHolder(@NonNull SpacerHolder holder, int position) {

    }

    /**
     * 调整item高度
     *
     * @param height 高度
     */
    public void setItemHeight(int height) {
        this.itemHeight = height;
        // New spacer views take this height in onCreateViewHolder.
        notifyDataSetChanged();
    }

    public class SpacerHolder extends RecyclerView.ViewHolder {
        public SpacerHolder(@NonNull View view) {
            super(view);
        }
    }
}
