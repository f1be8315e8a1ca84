/*
 * Shows painting service options as checkable cells of name and starting price, with one option
 * checked at a time. replaceData copies the list in, and binding runs through the payload overload
 * of onBindViewHolder. A tap calls selectPosition, which checks the tapped option, clears the rest
 * and refreshes every row. The listener then gets the click with an empty category, a null surface
 * and the option's variant id. As in CarPaintingAdapter, each position is its own view type.
 */
package cn.DorteMex.Activity.painting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.Activity.painting.utils.TextTypeFaceUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车喷漆页面二级界面adapter
 */
public class CarPaintingCategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PaintingInfo> items = new ArrayList<>();
    private LayoutInflater inflater;


    private static class CategoryViewHolder
            extends RecyclerView.ViewHolder {

        private CheckedTextView textView;

        /**
         * Each holder turns on fake bold on its text paint and applies the typeface from the given
         * font asset path when it is created.
         */
        public CategoryViewHolder(View itemView, int viewType) {
            super(itemView);
            textView = itemView.findViewById(R.id.ctv_painting_type);
            textView.getPaint().setFakeBoldText(true);
            new TextTypeFaceUtil("fonts/tuhuregular.otf").applyTypeface(textView, false);
        }
    }

    OnPaintingItemClickListener listener;

    public void setListener(OnPaintingItemClickListener listener) {
        this.listener = listener;
    }

    public CarPaintingCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_car_painting_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(itemView, viewType);
        return holder;
    }

    /**
     * Empty because binding is done by the payload overload, whose super call reaches this method.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Intentionally empty
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindPayloadItem(holder, position, getItemViewType(position), payloads);
    }

    private void bindPayloadItem(@NonNull RecyclerView.ViewHolder holder,
                                 int position, int viewType,
                                 List<Object> payloads) {
        // Payloads are ignored here; every bind redraws the row from items.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        PaintingInfo paintingInfo = items.get(position);
        bindInfo(paintingInfo, position, categoryViewHolder);
    }

    private void bindInfo(final PaintingInfo info, final int position, final CategoryViewHolder holder) {
        if (info != null) {
            String serviceName = info.getServiceName();
            if (!TextUtils.isEmpty(serviceName)) {
                holder.textView.setText(serviceName);
            }
            // This replaces any text set just above, so the cell always shows the name, a newline,
            // "¥ ", the price through StringUtil.formatDecimal and a fixed suffix; a null name
            // shows as "null".
            holder.textView.setText(info.getServiceName() + "\n" + "¥ " + StringUtil.formatDecimal(info.getPrice()) + " 起/标准面");
            if (info.isChecked()) {
                holder.textView.setChecked(true);
            } else {
                holder.textView.setChecked(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Selection only changes when a listener is set.
                    if (listener != null) {
                        selectPosition(position, info.isChecked());
                        listener.onItemClick(holder.itemView, position, "", null, info.getVariantId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The list must be non-null, since addAll throws NullPointerException on null; the copy shares
     * its PaintingInfo objects with the caller's list.
     */
    public void replaceData(@NonNull List<PaintingInfo> lists, String category) {
        List<PaintingInfo> datas = new ArrayList<>();
        datas.addAll(lists);
        items = datas;
        notifyDataSetChanged();

    }

    public List<PaintingInfo> getData() {
        return items;
    }

    /**
     * Unlike the single-choice group in CarPaintingAdapter, tapping the checked option keeps it
     * checked: with three options, tapping option 1 twice leaves option 1 checked both times.
     */
    public void selectPosition(int position, boolean isSelect) {
        // 单选：只保留当前点击项为选中
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                items.get(i).setChecked(true);
            } else {
                items.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

}
