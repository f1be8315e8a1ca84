/*
 * Mutable bean for a package entry: a name, three Double prices starting at 0.0, a hit type
 * starting at CurrentHitType.None, a reason, category items and an expand flag. maintenanceScene
 * is lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

class OriginalRecommendVirtualPackageItemBean : BaseSimpleVersionBean() {

    /**
     * 场景
     */
    lateinit var maintenanceScene: MaintenanceScene

    var virtualPackageName: String? = ""
    var virtualPackagePrice: Double = 0.0
    var currentHitType: CurrentHitType = CurrentHitType.None
    var virtualPackageOriginPrice: Double = 0.0
    var virtualPackagePromotionPrice: Double = 0.0
    var recommendReason: String? = ""
    /**
     * Typed as a read-only List but defaults to a new mutable list for each instance.
     */
    var newCategoryItems: List<NewCategoryItem> = mutableListOf()
    var maintenanceHelpText: String = "保养手册"
    /**
     * Starts true here, while the new-price bean's flag starts false.
     */
    var defaultExpand = true

}
