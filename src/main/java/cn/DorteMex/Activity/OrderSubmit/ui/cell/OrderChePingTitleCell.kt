/*
 * Cell that stores the ProductInfo given to parseWithData, after the base-class call, and exposes
 * it as data; null before then.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import android.view.View
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo
import com.dortemex.ui.component.cell.BaseCell

class OrderChePingTitleCell<V : View> : BaseCell<ProductInfo, V>() {
    val data: ProductInfo?
        get() = productInfo


    private var productInfo: ProductInfo? = null

    override fun parseWithData(t: ProductInfo) {
        super.parseWithData(t)
        productInfo = t
    }
}
