/*
 * Mutable row model that pairs a maintenance item with an in-brand-oil flag, a background drawable
 * and the actual scene.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import com.dortemex.android.maintenance.R

/**
 * 保养确认页品牌机油的内容
 */
class OriginalRecommendOilProductItemBean : BaseSimpleVersionBean() {

    /**
     * Null until assigned, so readers must handle a missing item.
     */
    var productItemBean: SimpleMaintenanceItemBean? = null

    // 是否是品牌机油
    var inBynk: Boolean = false
    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple

    // 实际所在的场景
    var realScene: MaintenanceScene? = null
}
