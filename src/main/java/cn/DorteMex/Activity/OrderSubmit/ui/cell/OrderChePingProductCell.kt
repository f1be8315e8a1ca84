/*
 * Stores the product info passed to parseWithData, with the view type V left open so any View
 * subclass can back it.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import android.view.View

import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo

import com.dortemex.ui.component.cell.BaseCell

/**
 * @Description 车品订单提交展开商品 Cell
 **/
class OrderChePingProductCell<V : View> : BaseCell<ProductInfo, V>() {

    private var productInfo: ProductInfo? = null

    /**
     * Null until bound.
     */
    fun getData() = productInfo

    override fun parseWithData(t: ProductInfo) {
        super.parseWithData(t)
        this.productInfo = t
    }
}
