package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * Row of an enhanced-display package that offers its part-service types
 * (newCategoryItem.partServiceTypeList) for choice.
 */
class OriginalRecommendPartServiceEnhancedItemBean : BaseSimpleVersionBean() {
    var newCategoryItem: NewCategoryItem? = null
}
