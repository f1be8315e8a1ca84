package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 主分类标签item, shown above the scene packages; hasOriginalManualBean tells whether manual
 * (original recommend) beans follow.
 */
class OriginalRecommendMainCategoryTagBean : BaseSimpleVersionBean() {
    var hasOriginalManualBean: Boolean = false
}
