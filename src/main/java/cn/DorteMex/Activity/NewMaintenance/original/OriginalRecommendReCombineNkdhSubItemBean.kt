/*
 * Holds one product row under a real scene: its product bean, its scene, a brand-name flag and a
 * background drawable, all set field by field with no logic of its own.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import com.dortemex.android.maintenance.R

/**
 * 原始版款，内卡El装单品
 */
class OriginalRecommendReCombineNkdhSubItemBean : BaseSimpleVersionBean() {

    var productItemBean: SimpleMaintenanceItemBean? = null

    /**
     * 当前所属真实场景（El内卡）
     */
    var realScene: MaintenanceScene? = null

    var showBrandName: Boolean = false

    /**
     * A drawable resource id; it defaults to the same drawable as
     * OriginalRecommendReCombineSubItemBean.
     */
    var bgResId = R.drawable.bg_product_gradient_dbydecouple
}
