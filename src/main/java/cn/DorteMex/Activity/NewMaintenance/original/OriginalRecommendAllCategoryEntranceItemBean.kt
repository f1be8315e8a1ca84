package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 全部配件入口：the all-category entrance row placed after the last scene of the recommendation list.
 */
class OriginalRecommendAllCategoryEntranceItemBean : BaseSimpleVersionBean()
