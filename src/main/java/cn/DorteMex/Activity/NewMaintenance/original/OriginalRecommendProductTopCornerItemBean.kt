package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 商品区域的圆角item: the top corner (isTopCorner) or the bottom corner of a product block, drawn
 * with the background bgResId.
 */
class OriginalRecommendProductTopCornerItemBean(
    val isTopCorner: Boolean,
    val bgResId: Int
) : BaseSimpleVersionBean()
