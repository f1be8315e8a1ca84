/*
 * A SimpleBase subclass holding one nullable OriginalRecommendWorkFeeReductionItemBean, null by
 * default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendWorkFeeReductionItemBean

class WorkFeeReductionItemParam : SimpleBase() {
    var recommendWorkFeeReductionItem: OriginalRecommendWorkFeeReductionItemBean? = null
}
