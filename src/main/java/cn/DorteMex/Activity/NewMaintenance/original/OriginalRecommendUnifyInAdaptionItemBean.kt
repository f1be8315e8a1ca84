package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean

/**
 * 使用一链打尽单独的小类
 */
class OriginalRecommendUnifyInAdaptionItemBean : SimpleCategoryItemBean() {
    /**
     * 产品列表顶部的产品区渐变透明位高度
     */
    var containerTopTransparentHeight: Int = 0
}
