package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * nkdk券包item: the nkdk package card with one text row per included product or service.
 */
class OriginalRecommendNkDkCouponBean : BaseSimpleVersionBean() {
    var nkdkCategoryItem: NewCategoryItem? = null
    var includeProductViewList: MutableList<String>? = null
}
