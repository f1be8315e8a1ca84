/*
 * Lists TireDefaultShopData shops in the layout_tire_shop layout, handing each row to a new
 * ShopViewHolder together with the selected position, the row's own adapter position, the
 * construction-time showFlag and the listener.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.ShopViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;

public class TireShopAdapter extends BaseAdapter2<TireDefaultShopData> {
    private boolean showFlag;
    /**
     * Starts at -1, below every valid adapter position, until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private ShopListener listener;
    public TireShopAdapter(Context context, boolean showFlag) {
        super(context, R.layout.layout_tire_shop);
        this.showFlag = showFlag;
    }

    @Override
    public void bindItem(BaseViewHolder holder, TireDefaultShopData data, BindOptions option) {
        new ShopViewHolder(holder.itemView).bind(data, selectedPosition, holder.getAdapterPosition(), showFlag, listener);
    }


    /**
     * Only stores the index; rows reflect it once they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(ShopListener listener) {
        this.listener = listener;
    }

    public interface ShopListener {
        void onItemAction(int position);

        void onItemClick(int position);
    }
}
