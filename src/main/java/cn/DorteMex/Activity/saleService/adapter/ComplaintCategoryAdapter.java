/*
 * Lists complaint categories as checkable text rows, with the check state taken from each
 * ComplaintItem's selected flag. Tapping an unselected row forwards its position to
 * OnComplaintCategoryListener; the selected row ignores taps. The adapter never changes the
 * selected flags itself, so the listener must update the items, call setData with the new list and
 * notify the adapter.
 */
package cn.DorteMex.Activity.saleService.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.saleService.ComplaintItem;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ComplaintCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData is called, so getItemCount reports 0 before that.
     */
    private List<ComplaintItem> mComplaintCategoryList;
    private LayoutInflater mLayoutInflater;

    /**
     * Optional; the click handler checks it for null.
     */
    private OnComplaintCategoryListener mOnComplaintCategoryAdapterListener;

    public ComplaintCategoryAdapter(@NonNull Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnAfterSaleServiceAdapterListener(OnComplaintCategoryListener onComplaintCategoryAdapterListener) {
        mOnComplaintCategoryAdapterListener = onComplaintCategoryAdapterListener;
    }

    @Override
    public int getItemCount() {
        return mComplaintCategoryList != null ? mComplaintCategoryList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final ComplaintItem complaintItem = mComplaintCategoryList.get(position);
        // A null item returns before any view is touched, so the recycled row keeps its earlier
        // text and check state.
        if (complaintItem == null) return;
        // 是否选中
        boolean selected = complaintItem.isSelected();
        // 设置选中
        if (selected) {
            // Both branches set the check state explicitly because holders are recycled between
            // selected and unselected items.
            ItemViewHolder.getTvContent(itemViewHolder).setChecked(true);
        } else {
            ItemViewHolder.getTvContent(itemViewHolder).setChecked(false);
        }
        // 设置显示名称
        String content = complaintItem.getCategoryAppDisplayName();
        // Concatenating with an empty string always yields a String; a null name would be shown as
        // the text null.
        String trim = "" + content;
        ItemViewHolder.getTvContent(itemViewHolder).setText(trim);
        // 是否选中
        if (selected) {
            // 选中点击失效
            ItemViewHolder.getTvContent(itemViewHolder).setOnClickListener(null);
        } else {
            // 未选中 点击
            ItemViewHolder.getTvContent(itemViewHolder)
                    .setOnClickListener(v -> {
                        // Only unselected rows get this listener; the selected branch clears it,
                        // so a recycled row cannot keep an earlier handler.
                        if (mOnComplaintCategoryAdapterListener != null) {
                            // The position is the one captured at bind time.
                            mOnComplaintCategoryAdapterListener.onSelectComplaintCategory(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is not used.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_adapter_after_sale_complaint_service, parent, false));
    }

    public void setData(List<ComplaintItem> complaintCategoryList) {
        ArrayList<ComplaintItem> complaintItemList = new ArrayList<>();
        // Shallow copy into a new list; a null argument makes addAll throw NullPointerException.
        complaintItemList.addAll(complaintCategoryList);
        mComplaintCategoryList = complaintItemList;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private CheckedTextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_item_adapter_after_sale_complaint_service);
        }

        public static CheckedTextView getTvContent(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvContent;
        }
    }

    /**
     * Gets the tapped row's position; the receiver decides which item becomes selected.
     */
    public interface OnComplaintCategoryListener {
        void onSelectComplaintCategory(int position);
    }
}
