/*
 * Binds each ShopVo in the list to a fresh ShopViewHolder built around the row's item view, and
 * passes it the row's adapter position and whatever listener is set at that moment. The listener
 * has two callbacks: selecting a shop reports a list position, and tapping its card reports the
 * shop id.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter;

import android.content.Context;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.ShopViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;

public class ShopAdapter extends BaseAdapter2<ShopVo> {
    private ShopClickListener listener;
    public ShopAdapter(Context context) {
        super(context, R.layout.layout_auto_shop);
    }

    @Override
    public void bindItem(BaseViewHolder holder, ShopVo shopVo, BindOptions bindOptions) {
        ShopViewHolder viewHolder = new ShopViewHolder(holder.itemView);
        // The holder captures the listener at bind time, so rows bound before setListener is
        // called keep a null listener until they are bound again.
        viewHolder.bind(shopVo,holder.getAdapterPosition(),listener);
    }

    public void setListener(ShopClickListener listener) {
        this.listener = listener;
    }


    public interface ShopClickListener {
        /**
         * 点击选择店铺
         * @param poistion
         */
        void onShopSelect(int poistion);

        /**
         * 点击店铺卡片
         * @param shopId
         */
        void onShopDetail(int shopId);


    }
}
