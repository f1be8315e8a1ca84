/*
 * Binds cart gift entities into rows whose layout id the caller supplies, leaving list handling to
 * BaseAdapter2.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;

import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.Activity.shoppingcar.holder.GiftHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;

import java.util.List;

public class ShoppingGiftAdapter extends BaseAdapter2<CartGiftsEntity> {

    public ShoppingGiftAdapter(Context mContext, List<CartGiftsEntity> items, int layoutId) {
        super(mContext, items, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, CartGiftsEntity data, BindOptions option) {
        // A new GiftHolder is built around the item view on each bind rather than being kept with
        // the row.
        new GiftHolder(holder.itemView)
                .bindGift(data);
    }
}
