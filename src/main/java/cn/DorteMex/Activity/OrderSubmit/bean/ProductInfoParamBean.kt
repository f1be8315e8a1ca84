/*
 * Nullable parameters for one product, serializable as a whole.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProductInfoParamBean : Serializable {
    var activityId: String? = null

    var pid: String? = null

    var productType: String? = null

    var productNum: String? = null

    var extraInfo: ProductPostExtraInfoBean? = null

    /**
     * Typed as this same class, so parameter entries can nest.
     */
    var services: ProductInfoParamBean? = null
}
