package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 原厂推荐列表底部圆角item
 */
class OriginalRecommendBottomCornerItemBean : BaseSimpleVersionBean() {
    /** Background drawable of the corner item; 0 keeps the view's own background. */
    var bgResId: Int = 0

    /** Tag text shown in the bottom corner, if any. */
    var bottomCornerViewTag: String? = null
}
