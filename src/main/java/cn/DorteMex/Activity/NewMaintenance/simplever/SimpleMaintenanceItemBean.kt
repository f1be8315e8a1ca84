/*
 * Open, mutable holder extending BaseSimpleVersionBean for one maintenance product entry: it keeps
 * the source category, maintenance item, scene and product objects alongside display strings, a
 * merge type, a hit type and an optional change-service bean. Every field is a var with a default,
 * so an instance is built empty and filled in afterwards.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.PartMerged
import cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendChangeServiceItemBean

import com.dortemex.android.maintenance.R

open class SimpleMaintenanceItemBean : BaseSimpleVersionBean() {
    var newCategoryItem: NewCategoryItem? = null
    var newMaintenanceItem: NewMaintenanceItem? = null
    var maintenanceScene: MaintenanceScene? = null
    var newProduct: NewProduct? = null
    var baoYangType: String? = ""
    var zhName: String? = ""
    var brandName: String? = ""

    var productName: String? = ""
    var packageType: String? = ""

    var dataTip: String? = "";

    var categoryTitle: String? = ""

    /** Hit type of the change-category title (SimpleProductViewHolder shows it unless None). */
    var currentHitType: CurrentHitType = CurrentHitType.None

    // 合并类型
    var productMergedType: PartMerged = PartMerged.NONE

    var changeServiceItemBean: OriginalRecommendChangeServiceItemBean? = null

    /**
     * The background drawable defaults to the same resource as
     * OriginalRecommendOilRevisionProductItemBean.bgResId.
     */
    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple

    var paddiingTop: Float = -1f

}
