/*
 * List row model holding main category beans, an empty list by default, plus a
 * hasOriginalManualBean flag that defaults to true.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean

/**
 * 描述：保养数据原厂推荐页原厂推荐 ItemBean
 */
class OriginalRecommendMainCategoryBean : BaseSimpleVersionBean() {

    var mainCategoryList: List<MainCategoryBean> = ArrayList()

    // 是否有原厂手册退出的包 - 反选用
    var hasOriginalManualBean = true
}
