/*
 * Shows hot beauty categories as selectable chips in a RecyclerView and reports a chip's first
 * selection to an OnHotCategoriesSelectListener. The adapter owns one mutable list that setData
 * appends to and clear empties; neither call notifies the RecyclerView, so the caller must trigger
 * a refresh. Each bind applies the entity's current highlight and selection state, and a click
 * marks the entity selected, restyles the chip and calls the listener.
 */
package cn.DorteMex.Activity.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.BeautyTracker;
import cn.DorteMex.Activity.beauty.view.OnHotCategoriesSelectListener;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BeautyHotCategoriesAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Created once in the constructor and never replaced; getCategories returns this same list, so
     * changes made through it show up in the adapter.
     */
    private List<BeautyHotCategories.HotBeautyCategoriesEntity> categories;
    private OnHotCategoriesSelectListener listener;

    public BeautyHotCategoriesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        categories = new ArrayList<>();
    }

    public void clear() {
        categories.clear();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_beauty_hot_store_banner, parent, false);
        return new BeautyHotCategoriesAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only creates this holder type.
        BeautyHotCategories.HotBeautyCategoriesEntity entity = categories.get(position);
        ((BeautyHotCategoriesAdapterViewHolder) holder).bind(entity, listener);
    }

    public List<BeautyHotCategories.HotBeautyCategoriesEntity> getCategories() {
        return categories;
    }

    public OnHotCategoriesSelectListener getListener() {
        return listener;
    }

    public void setListener(OnHotCategoriesSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument counts as empty; items are added after any existing ones, so calling setData
     * twice with the same three items gives six.
     */
    public void setData(List<BeautyHotCategories.HotBeautyCategoriesEntity> categories) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        this.categories.addAll(categories);
    }

    public class BeautyHotCategoriesAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        IconFontTextView highLightView;

        public BeautyHotCategoriesAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(cn.dortemex.kf.R.id.text);
            highLightView = itemView.findViewById(R.id.high_light);
        }

        public void bind(final BeautyHotCategories.HotBeautyCategoriesEntity entity, final OnHotCategoriesSelectListener listener) {
            textView.setText(entity.getName());
            // A non-zero highlight value marks the category as highlighted.
            applySelectionStyle(entity.getHighlight() != 0, entity.isIsSelect());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Only an unselected chip reacts by becoming selected and being restyled;
                    // clicking a chip that is already selected does nothing here, and nothing in
                    // this adapter clears the flag.
                    if (!entity.isIsSelect()) {
                        entity.setIsSelect(true);
                        applySelectionStyle(entity.getHighlight() != 0, entity.isIsSelect());
                        // Both the tracking event and the listener call are skipped when no
                        // listener is set, though the chip still becomes selected.
                        if (listener != null) {
                            BeautyTracker.trackContent("beautyHome_B_hots", entity.getName());
                            listener.onHotCategorySelected(entity, true);
                        }
                    }
                    // Reports every click to Sensors Data analytics, selected or not.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        private void applySelectionStyle(boolean hasHighLight, boolean isSelect) {
            // Selection overrides the highlight colour: highlight 1 with isSelect false gives
            // #ffdf3348 text and a visible high_light icon, while isSelect true gives white text
            // and the selected background.
            int color = Color.parseColor(hasHighLight ? "#ffdf3348" : "#999999");
            if (isSelect) {
                color = Color.parseColor("#FFFFFF");
            }
            highLightView.setVisibility(hasHighLight ? View.VISIBLE : View.GONE);
            highLightView.setTextColor(color);
            textView.setTextColor(color);
            itemView.setBackgroundResource(isSelect ?
                    R.drawable.bg_shape_beauty_hot_select :
                    R.drawable.bg_shape_beauty_hot_unselect);
        }
    }
}
