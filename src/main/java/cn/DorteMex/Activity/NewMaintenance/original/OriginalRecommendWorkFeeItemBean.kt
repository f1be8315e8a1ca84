/*
 * Mutable bean for a work-fee row: a Double amount starting at 0.0, a nullable list of fee
 * descriptions starting empty, two false flags and a drawable.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import com.dortemex.android.maintenance.R

class OriginalRecommendWorkFeeItemBean : BaseSimpleVersionBean() {

    var inBynk = false

    var shoppingCart = false

    /**
     * 工时费
     */
    var workFeeMoney: Double = 0.0

    /**
     * 赠送的工时描述
     */
    var workFeeDescList: List<OriginalRecommendWorkFeeDto>? = emptyList()

    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple
}
