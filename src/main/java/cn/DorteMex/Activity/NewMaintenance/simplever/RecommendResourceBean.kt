package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * 推荐的资源
 */
data class RecommendResourceBean(
    @DrawableRes var resId: Int = -1,
    @ColorRes var tagColor: Int = -1,
    var tag: String? = "",
    @DrawableRes var tagIcon: Int = -1,
    var recommendReason: String? = "",
    var weatherType: Boolean = false
)
