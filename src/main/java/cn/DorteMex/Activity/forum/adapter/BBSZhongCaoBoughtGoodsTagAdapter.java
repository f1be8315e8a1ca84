/*
 * Shows bought products as tags in a list that can be folded to a short preview. setData stores
 * the full list and a preview of up to three products. The shared expanded flag picks which of the
 * two lists sets the item count, and the last position in either mode is a fold toggle row instead
 * of a tag. Binding runs through the payload overload of onBindViewHolder, which reads the product
 * at that position from the full list and then either fills a tag holder or wires the toggle.
 * Clicking the toggle flips expanded and refreshes the list, and clicking a tag reports it through
 * ItemTagClickListener.
 */
package cn.DorteMex.Activity.forum.adapter;

import cn.DorteMex.Activity.forum.model.TagInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.ItemTagClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.ProductListData;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BBSZhongCaoBoughtGoodsTagAdapter extends RecyclerView.Adapter {
    ArrayList<ProductListData.ProductSimple> boughtGoods = new ArrayList<>();
    ArrayList<ProductListData.ProductSimple> previewGoods = new ArrayList<>();
    /**
     * When true, only previewGoods is counted; when false, the whole boughtGoods list is. The
     * toggle row reads and flips this flag.
     */
    boolean expanded = true;
    private Context context;
    private LayoutInflater inflater;
    private ItemTagClickListener itemClickListener;

    public BBSZhongCaoBoughtGoodsTagAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<ProductListData.ProductSimple> getBoughtGoods(){
        return boughtGoods;
    }

    /**
     * Does nothing when the list is already empty, so no refresh is sent in that case.
     */
    public void clear() {
        if (boughtGoods != null && !boughtGoods.isEmpty()) {
            boughtGoods.clear();
            previewGoods.clear();
            notifyDataSetChanged();
        }
    }

    public void setExpanded(boolean expanded) {
        // Only stores the flag and sends no notify, so the list shows the new mode on its next
        // refresh.
        this.expanded = expanded;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With 5 products, the expanded mode gives 3 rows and the collapsed mode gives 5.
        if (expanded) {
            return previewGoods != null ? previewGoods.size() : 0;
        } else {
            return boughtGoods != null ? boughtGoods.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always type 3, the toggle row. With 3 preview rows, positions 0 and
        // 1 are type 2 and position 2 is type 3. Collapsed with 5 products, positions 0 to 3 are
        // type 1 and position 4 is type 3.
        if (expanded) {
            if (position == previewGoods.size() - 1) {
                return 3;
            } else {
                return 2;
            }
        } else {
            if (position == boughtGoods.size() - 1) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The two-argument overload is empty, so the actual binding happens in bindTag.
        onBindViewHolder(holder, position);
        bindTag(holder, position, getItemViewType(position), payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 both build a TagViewHolder from the same layout. Only type 3 builds the
        // toggle row.
        if (viewType == 2) {
            return new TagViewHolder(inflater.inflate(R.layout.item_bbs_xhs_history_tag, parent, false), viewType);
        } else if (viewType == 3) {
            return new BBSFoldingVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_folding_layout, parent, false));
        } else {
            return new TagViewHolder(inflater.inflate(R.layout.item_bbs_xhs_history_tag, parent, false), viewType);
        }
    }

    public void setItemTagClickListener(ItemTagClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(@NonNull List<ProductListData.ProductSimple> products, boolean expanded) {
        // New lists are built and then swapped in, rather than the current ones being cleared in
        // place.
        ArrayList<ProductListData.ProductSimple> boughtGoods = new ArrayList<>();
        ArrayList<ProductListData.ProductSimple> previewGoods = new ArrayList<>();
        this.expanded = expanded;
        // expanded is assigned before this check, so a null argument changes the mode but keeps
        // the old lists.
        if (products == null) return;
        boughtGoods.addAll(products);
        this.boughtGoods = boughtGoods;
        // The preview holds at most the first three products.
        previewGoods.addAll(products.subList(0, Math.min(3, products.size())));
        this.previewGoods = previewGoods;
        notifyDataSetChanged();
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagText;
        private IconFontTextView iconView;

        public TagViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ift_icon);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }

    private class BBSFoldingVH extends RecyclerView.ViewHolder {
        private TextView moreText;
        private IconFontTextView arrowIcon;

        public BBSFoldingVH(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.tv_more_or_less);
            arrowIcon = itemView.findViewById(R.id.ift_up_or_down);
        }

        public void bindToggle() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The flag lives on the adapter, so flipping it changes getItemCount and
                    // getItemViewType for every row. notifyDataSetChanged then rebinds the list in
                    // its new mode.
                    outerAdapter().expanded = !outerAdapter().expanded;
                    if (outerAdapter().expanded) {
                        moreText.setText("查看更多");
                        arrowIcon.setText(R.string.icon_font_down_arrow);
                    } else {
                        moreText.setText("收起");
                        arrowIcon.setText(R.string.icon_font_up_arrow);
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        final BBSZhongCaoBoughtGoodsTagAdapter outerAdapter() {
            return BBSZhongCaoBoughtGoodsTagAdapter.this;
        }
    }

    private void bindTag(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        // In both modes the product is read from the full list by position, and this happens
        // before the holder type is checked.
        ProductListData.ProductSimple product = boughtGoods.get(position);
        if (holder instanceof TagViewHolder) {
            bindProduct(product, position, (TagViewHolder) holder);
        } else {
            ((BBSFoldingVH) holder).bindToggle();
        }
    }

    private void bindProduct(ProductListData.ProductSimple product, int position, TagViewHolder holder) {
        if (product != null) {
            String name = product.getName();
            // An empty name leaves whatever text the recycled holder already had.
            if (!TextUtils.isEmpty(name))
                holder.tagText.setText(name);
            holder.iconView.setText(context.getResources().getText(R.string.shopping_cart_circle));
            holder.iconView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the product name, the constant 1 and the product id, with true
                        // as the second argument.
                        itemClickListener.onTagClick(new TagInfo(product.getName(), 1, product.getPid()), true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
