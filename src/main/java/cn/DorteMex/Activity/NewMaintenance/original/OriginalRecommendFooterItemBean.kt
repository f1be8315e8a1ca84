package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原厂推荐列表底部footer item
 */
class OriginalRecommendFooterItemBean : BaseSimpleVersionBean()
