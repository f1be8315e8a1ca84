/*
 * Lists PromoteSales entries as car_product_promotion_item rows, binding each one through
 * PromoteSalesViewHolder2 in "promotionDetail" mode with whatever click listener the caller has
 * registered.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter

import android.content.Context
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.PromoteSalesViewHolder2
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

class PromotionAdapter(context: Context) : BaseAdapter2<PromoteSales>(context, R.layout.car_product_promotion_item) {
    /**
     * Stays null until setOnPromotionClickListener is called, so rows bound before that receive a
     * null listener.
     */
    private var onPromotionClickListener: OnPromotionClickListener? = null

    override fun bindItem(holder: BaseViewHolder, item: PromoteSales?, mItemClickListener: BaseAdapter2.BindOptions?) {
        PromoteSalesViewHolder2(holder.itemView).bind(item, "promotionDetail", onPromotionClickListener)
    }

    fun setOnPromotionClickListener(onPromotionClickListener: OnPromotionClickListener) {
        this.onPromotionClickListener = onPromotionClickListener
    }

    interface OnPromotionClickListener {
        /**
         * Takes no arguments, so the receiver learns only that some promotion was clicked, not
         * which one.
         */
        fun onPromotionClick()
    }
}
