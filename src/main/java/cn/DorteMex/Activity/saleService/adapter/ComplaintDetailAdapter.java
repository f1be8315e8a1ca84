/*
 * Shows complaint detail options as tiles whose background shape and text color follow the item's
 * selected flag. Items that require a photo also get a camera icon-font drawable on the right,
 * with separate selected and unselected variants. Every tile, selected or not, forwards taps to
 * OnComplaintDetailListener by position, and the listener is expected to update the flags and
 * reset the data through setData. The unqualified R comes from a different package than the fully
 * qualified cn.DorteMex.android.R used for layouts, drawables and ids, so resource references must
 * keep their current qualifiers.
 */
package cn.DorteMex.Activity.saleService.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.domain.saleService.FifthLevelComplaintItem;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailAdapter extends RecyclerView.Adapter {
    private List<FifthLevelComplaintItem> mComplaintDetailList;
    private Context mContext;

    private OnComplaintDetailListener mOnComplaintDetailAdapterListener;

    public ComplaintDetailAdapter(@NonNull Context context) {
        mContext = context;
    }

    public void setOnComplaintDetailAdapterListener(OnComplaintDetailListener onComplaintDetailAdapterListener) {
        mOnComplaintDetailAdapterListener = onComplaintDetailAdapterListener;
    }

    @Override
    public int getItemCount() {
        return mComplaintDetailList != null ? mComplaintDetailList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        FifthLevelComplaintItem complaintItem = mComplaintDetailList.get(position);
        // A null item returns early, leaving the recycled tile in its previous state.
        if (complaintItem == null) return;
        boolean selected = complaintItem.isSelected();
        boolean needPic = complaintItem.isNeedPic();
        String complaintDetail = complaintItem.getDisplayName();
        // 是否需要拍照
        IconFontDrawable takePhotoSelectedDrawable = IconFontDrawable.g(mContext, R.xml.icon_font_take_photo_selected);
        // Bounds must be set by hand because setCompoundDrawables uses each drawable's existing
        // bounds, and an unbounded drawable would not show.
        takePhotoSelectedDrawable.setBounds(0, 0, takePhotoSelectedDrawable.getIntrinsicWidth(), takePhotoSelectedDrawable.getIntrinsicHeight());
        IconFontDrawable takePhotoSelectDrawable = IconFontDrawable.g(mContext, R.xml.icon_font_take_photo_select);
        takePhotoSelectDrawable.setBounds(0, 0, takePhotoSelectDrawable.getIntrinsicWidth(), takePhotoSelectDrawable.getIntrinsicHeight());
        if (selected) {
            // 选中
            ItemViewHolder.getRoot(itemViewHolder)
                    .setBackgroundResource(cn.DorteMex.android.R.drawable.shape_activity_after_sale_complaint_selected);
            // The selected text color, paired with the selected background shape; the else branch
            // restores both for recycled tiles.
            ItemViewHolder.getTvContent(itemViewHolder).setTextColor(Color.parseColor("#df3348"));
        } else {
            // 未选中
            ItemViewHolder.getRoot(itemViewHolder)
                    .setBackgroundResource(cn.DorteMex.android.R.drawable.shape_activity_after_sale_complaint_unselected);
            ItemViewHolder.getTvContent(itemViewHolder).setTextColor(Color.parseColor("#666666"));
        }
        // 显示内容
        ConcatTextUtil.concatText(complaintDetail, "", ItemViewHolder.getTvContent(itemViewHolder));
        // 选中事件
        ItemViewHolder.getRoot(itemViewHolder)
                .setOnClickListener(v -> {
                    // Unlike the category list, a tile that is already selected still reports
                    // taps.
                    if (mOnComplaintDetailAdapterListener != null) {
                        mOnComplaintDetailAdapterListener.onSelectComplaintDetail(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        // Every branch sets both the padding and the compound drawables, so a recycled tile never
        // keeps a stale camera icon.
        if (needPic) {
            if (selected) {
                // 5 dp converted to pixels for the gap between the text and the icon.
                ItemViewHolder.getTvContent(itemViewHolder).setCompoundDrawablePadding(DisplayUtil.dpToPxStatic(5.0F));
                ItemViewHolder.getTvContent(itemViewHolder)
                        .setCompoundDrawables(null, null, takePhotoSelectedDrawable, null);
            } else {
                ItemViewHolder.getTvContent(itemViewHolder).setCompoundDrawablePadding(DisplayUtil.dpToPxStatic(5.0F));
                ItemViewHolder.getTvContent(itemViewHolder)
                        .setCompoundDrawables(null, null, takePhotoSelectDrawable, null);
            }
        } else {
            // No icon means no gap, so the padding goes back to 0.
            ItemViewHolder.getTvContent(itemViewHolder).setCompoundDrawablePadding(0);
            ItemViewHolder.getTvContent(itemViewHolder).setCompoundDrawables(null, null, null, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the fully qualified R class, not the imported one.
        return new ItemViewHolder(LayoutInflater.from(mContext)
                .inflate(cn.DorteMex.android.R.layout.item_adapter_after_sale_complaint, parent, false));
    }

    public void setData(List<FifthLevelComplaintItem> complaintDetailList) {
        ArrayList<FifthLevelComplaintItem> complaintItemList = new ArrayList<>();
        // Shallow copy into a new list; a null argument makes addAll throw NullPointerException.
        complaintItemList.addAll(complaintDetailList);
        mComplaintDetailList = complaintItemList;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(cn.DorteMex.android.R.id.rl_item_adapter_after_sale_complaint_root);
            tvContent = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_adapter_after_sale_complaint);
        }

        public static View getRoot(ItemViewHolder itemViewHolder) {
            return itemViewHolder.root;
        }

        public static TextView getTvContent(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvContent;
        }
    }

    /**
     * Reports the tapped tile's position as captured at bind time.
     */
    public interface OnComplaintDetailListener {
        void onSelectComplaintDetail(int position);
    }
}
