/*
 * Mutable row model that pairs a maintenance item with a brand name, a background drawable and the
 * actual scene.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import com.dortemex.android.maintenance.R

/**
 * 保养确认页品牌机油的内容
 */
class OriginalRecommendNkdhOilProductItemBean : BaseSimpleVersionBean() {

    var productItemBean: SimpleMaintenanceItemBean? = null

    // 品牌名
    var branName: String? = ""
    /**
     * Its default drawable differs from the one OriginalRecommendOilProductItemBean uses.
     */
    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple_fffaf4

    // 实际所在的场景
    var realScene: MaintenanceScene? = null
}
