/*
 * A SimpleBase subclass holding one nullable OriginalRecommendWorkFeeItemBean, null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendWorkFeeItemBean

class WorkFeeItemParam : SimpleBase() {
    var recommendWorkFeeItem: OriginalRecommendWorkFeeItemBean? = null
}
