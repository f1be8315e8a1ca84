package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 超值卡item: the great value card shown above the list.
 */
class OriginalRecommendGreatValueCardBean : BaseSimpleVersionBean() {
    var greatValueCardItem: GreatValueCardBean? = null
}
