package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePriceDetail
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 新价格样式下的优惠券footer item: the page's preferential money list.
 */
class OriginalRecommendCouponNewPriceFooterItemBean : BaseSimpleVersionBean() {
    var preferentialMoneyList: List<MaintenancePriceDetail>? = null
}
