package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 描述：保养数据原厂推荐页 推荐赠品 ItemBean
 */
class OriginalRecommendGiftItemBean : BaseSimpleVersionBean() {
    /**
     * Gifts for this row; null means no gift list was set.
     */
    var singleGifts: List<SingleGift>? = null

    /** Whether the row belongs to the bynk package block. */
    var inBynk: Boolean = false
}
