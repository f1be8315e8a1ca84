/*
 * Holds one product row with its product bean, real scene, brand-name flag, background drawable id
 * and an inBynk flag. Apart from that flag it has the same fields as
 * OriginalRecommendReCombineNkdhSubItemBean.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import com.dortemex.android.maintenance.R

class OriginalRecommendReCombineSubItemBean : BaseSimpleVersionBean() {

    var showBrandName: Boolean = false

    /**
     * 是否是内卡
     */
    var inBynk: Boolean = false

    var productItemBean: SimpleMaintenanceItemBean? = null

    /**
     * 当前所属真实场景（El内卡）
     */
    var realScene: MaintenanceScene? = null

    /**
     * A drawable resource id that can be replaced per row.
     */
    var bgResId = R.drawable.bg_product_gradient_dbydecouple
}
