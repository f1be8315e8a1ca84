/*
 * Lists PromoteSales entries as car_product_promotion_dialog_item rows, reusing
 * PromoteSalesViewHolder2 in "promotionDialog" mode.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter

import android.content.Context
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.PromoteSalesViewHolder2
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

class PromotionCouponAdapter(context: Context) : BaseAdapter2<PromoteSales>(context, R.layout.car_product_promotion_dialog_item) {
    override fun bindItem(holder: BaseViewHolder, item: PromoteSales?, mItemClickListener: BaseAdapter2.BindOptions?) {
        // Unlike PromotionAdapter, no click listener is passed here, so every row hands the holder
        // a null listener.
        PromoteSalesViewHolder2(holder.itemView).bind(item, "promotionDialog", null)
    }
}
