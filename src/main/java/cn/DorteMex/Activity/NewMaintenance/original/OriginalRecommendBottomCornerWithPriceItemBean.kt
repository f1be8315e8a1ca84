package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.PriceTagModel
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原厂推荐列表底部带价格的圆角item of a recombination scene: the shown price, its reference
 * price and price tag; nkdk tells whether the nkdk package is the expanded one.
 */
class OriginalRecommendBottomCornerWithPriceItemBean : BaseSimpleVersionBean() {
    var nkdk: Boolean? = null
    var priceTag: PriceTagModel? = null
    var showPrice: Double = 0.0
    var referencePrice: Double = 0.0
}
