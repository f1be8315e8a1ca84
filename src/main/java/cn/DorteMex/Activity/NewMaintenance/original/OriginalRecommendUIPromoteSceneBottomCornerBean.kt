package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 标准UI UI底部放置底部圆角BOX
 */
class OriginalRecommendUIPromoteSceneBottomCornerBean : BaseSimpleVersionBean() {

}
