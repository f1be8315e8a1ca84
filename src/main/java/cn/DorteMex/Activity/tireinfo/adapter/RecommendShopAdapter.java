package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.ShopViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;

/**
 * Recommended shops of the purchase dialog. Rows are bound by ShopViewHolder like TireShopAdapter's,
 * with the purchase count for the stock check (-1 = unknown, no check).
 */
public class RecommendShopAdapter extends BaseAdapter2<TireDefaultShopData> {
    private final boolean plusStyle;
    private int purchaseCount = -1;
    private OnShopItemListener onShopItemListener;

    public RecommendShopAdapter(Context context, boolean plusStyle) {
        super(context, R.layout.layout_tire_shop);
        this.plusStyle = plusStyle;
    }

    @Override
    public void bindItem(BaseViewHolder holder, TireDefaultShopData data, BindOptions option) {
        new ShopViewHolder(holder.itemView).bind(data, purchaseCount, holder.getAdapterPosition(), plusStyle,
                new TireShopAdapter.ShopListener() {
                    @Override
                    public void onItemAction(int shopId) {
                        if (onShopItemListener != null) {
                            onShopItemListener.onShopDetailClick(shopId);
                        }
                    }

                    @Override
                    public void onItemClick(int position) {
                        if (onShopItemListener != null) {
                            onShopItemListener.onItemClick(position);
                        }
                    }
                });
    }

    /**
     * Shows the given shops in place of the current rows; the list is copied, so the caller may
     * keep changing its own list.
     */
    public void setItems(List<TireDefaultShopData> items) {
        replaceData(items != null ? new ArrayList<>(items) : new ArrayList<TireDefaultShopData>());
        notifyDataSetChanged();
    }

    /**
     * Rows read the count when they bind; call notifyDataSetChanged after changing it.
     */
    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setOnShopItemListener(OnShopItemListener onShopItemListener) {
        this.onShopItemListener = onShopItemListener;
    }

    public interface OnShopItemListener {
        /** A row was chosen. */
        void onItemClick(int idx);

        /** The selected row was tapped: open that shop's detail. */
        void onShopDetailClick(int shopId);
    }
}
