/*
 * Shows one cart gift's description in a row's tv_describe through the base holder's setText; a
 * null gift leaves the row unchanged, and a blank description is passed through
 * CarTextUtils.emptyIfBlank.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.view.View;

import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

public class GiftHolder extends BaseViewHolder {
    public GiftHolder(View itemView) {
        super(itemView);
    }

    public void bindGift(CartGiftsEntity item){
        if(item != null){
            setText(R.id.tv_describe, CarTextUtils.emptyIfBlank(item.getGiftDescription()));
        }
    }
}
