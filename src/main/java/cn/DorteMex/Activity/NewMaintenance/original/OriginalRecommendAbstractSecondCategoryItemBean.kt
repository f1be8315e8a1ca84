package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 抽象二级品类标题item: the secondary abstract category whose rows follow, and the first-level
 * category it belongs to (used to match the navigation tab).
 */
class OriginalRecommendAbstractSecondCategoryItemBean(
    val secondaryAbstractCategory: MaintenanceSecondaryAbstractCategory?,
    val abstractCategory: MaintenanceAbstractCategory?
) : BaseSimpleVersionBean()
