/*
 * Extends SimpleCategoryItemBean so that a scene sub-row also carries a maintenance scene, an
 * optional maintenance item and a background drawable.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import com.dortemex.android.maintenance.R

class OriginalRecommendSceneSubItemBean : SimpleCategoryItemBean() {

    /**
     * 保养场景配置
     */
    var maintenanceScene: MaintenanceScene? = null

    var maintenanceItemBean: SimpleMaintenanceItemBean? = null

    /**
     * Holds a drawable resource id, not a flag, despite the name.
     */
    var showSubItemGradient: Int = R.drawable.bg_scene_subitem_gradient
}
