package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 分类详情头部item of an enhanced-display package, with its top and bottom padding in dp.
 */
class OriginalRecommendCategoryDetailHeadItemBean : BaseSimpleVersionBean() {
    var newCategoryItem: NewCategoryItem? = null
    var paddiingTop: Float = 0f
    var paddingBottom: Float = 0f
}
