/*
 * Lists fast-filter types in rows inflated from item_fast_filter. Each row is bound through
 * FastFilterViewHolder together with the click listener, the currently selected type and the row's
 * adapter position.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;

import cn.DorteMex.Activity.TirChoose.viewHolder.FastFilterViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;

public class TireFastFilterAdapter extends BaseAdapter2<FastFilterType> {

    private OnFilterClickListener listener;
    // 列表当前选中的筛选项
    private FastFilterType selectedType;

    public TireFastFilterAdapter(Context context) {
        super(context, R.layout.item_fast_filter);
    }

    @Override
    public void bindItem(BaseViewHolder holder, FastFilterType data, BindOptions options) {
        new FastFilterViewHolder(holder.itemView).bindFilter(data, listener, selectedType, holder.getAdapterPosition());
    }

    public void setSelectedType(FastFilterType type) {
        // No refresh happens here. selectedType is read only in bindItem, so the caller must
        // notify the adapter before rows already on screen show the new selection.
        this.selectedType = type;
    }

    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller implements this and it is handed to every row. Each callback carries the filter
     * type plus integer arguments supplied by that row's view holder.
     */
    public interface OnFilterClickListener {
        // 点击一级筛选项
        void onTopFilterClicked(FastFilterType type, int first, int second, int third);
        // 展开一级筛选项
        void onTopFilterExpand(FastFilterType type, int x, int left, int right, int top, int bottom);
        // 清除一级筛选项的选择
        void onTopFilterClear(FastFilterType type);
        // 关闭二级筛选
        void onSubFilterClose(FastFilterType type);
    }
}
