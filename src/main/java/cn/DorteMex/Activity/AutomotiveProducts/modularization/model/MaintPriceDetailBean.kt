/*
 * Holds a price breakdown along with a tip, a button, and the product and install lists it covers.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class MaintPriceDetailBean : Serializable {

    var priceInfo: MaintPriceDetailData? = null
        private set;

    var tip: String? = null
        private set;

    var button: Button? = null
        private set;

    var productList: List<ProductX>? = null
        private set;

    /**
     * Unlike the fields above, this list has a public setter.
     */
    var installList: List<Install>? = null

}
