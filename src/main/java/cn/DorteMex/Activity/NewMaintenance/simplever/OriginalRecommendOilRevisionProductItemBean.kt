/*
 * Mutable holder extending BaseSimpleVersionBean that pairs an optional SimpleMaintenanceItemBean
 * with a face price, a background drawable, text fields and the inBynk flag.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import com.dortemex.android.maintenance.R

class OriginalRecommendOilRevisionProductItemBean: BaseSimpleVersionBean() {
    var productItemBean: SimpleMaintenanceItemBean? = null
    var oilFacePrice: Double = 0.0
    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple
    var oilLtr: String? = ""
    var carBrandIcon: String? = ""
    var branName: String? = ""
    var inBynk: Boolean = false
}
