package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean

/**
 * 原厂推荐列表分类标题item: the package title row of one category. It is the list's category row
 * (SimpleCategoryItemBean, which OriginalRecommendAdapter lays out and binds as a category), with
 * the scene it belongs to and the data tip; defaultExpand and fold, as the data processor sets
 * them, are the row's isDefaultExpand and isFold.
 */
class OriginalRecommendCategoryItemBean : SimpleCategoryItemBean() {
    var maintenanceScene: MaintenanceScene? = null
    var dataTip: String? = null

    var defaultExpand: Boolean
        get() = isDefaultExpand
        @JvmName("setDefaultExpandFlag")
        set(value) {
            isDefaultExpand = value
        }

    var fold: Boolean
        get() = isFold
        @JvmName("setFoldFlag")
        set(value) {
            isFold = value
        }
}
