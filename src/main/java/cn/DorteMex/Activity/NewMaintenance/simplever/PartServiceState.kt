/*
 * Extends SimpleCategoryItemHolder with a second nullable NewCategoryItem and a nullable
 * PartServiceTypeListItemModel, both initially null.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PartServiceTypeListItemModel

/**
 * 配件服务状态
 */
class PartServiceState : SimpleCategoryItemHolder() {
    var categoryItem2: NewCategoryItem? = null
    var partServiceType: PartServiceTypeListItemModel? = null
}
