/*
 * Binds the price-title cell: initView builds an AutoProductViewHolder, and bindCell casts the
 * cell's data to AutoProductBean, passes it to the holder, then marks the cell for one-off
 * binding.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPriceTitleCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.AutoProductViewHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 价格
 */
class PriceTitleBinder(context: Context) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var commonPriceTitleViewHolder: AutoProductViewHolder

    /**
     * Kept between binds, so when a later cell is not a CommonPriceTitleCell or carries null data,
     * the previously stored product is passed again.
     */
    private var product: AutoProductBean? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        val commonPriceTitleCell = cell as? CommonPriceTitleCell
        commonPriceTitleCell?.let {
            it.t?.let {data->
                product = data as AutoProductBean
            }
        }
        // Runs for every cell, matching or not, and product is null until some cell has supplied
        // data.
        commonPriceTitleViewHolder.bindAutoProduct(product,cell)
        cell.setOneOffBind(true)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        commonPriceTitleViewHolder = AutoProductViewHolder(view)
    }
}
