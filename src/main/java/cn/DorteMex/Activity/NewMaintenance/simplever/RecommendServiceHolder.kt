/*
 * Row holder pairing an optional recommended-service bean with a display name that defaults to an
 * empty string.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendChangeServiceItemBean

class RecommendServiceHolder : BaseSimpleItem() {
    var recommendItem: OriginalRecommendChangeServiceItemBean? = null
    var name: String = ""
}
