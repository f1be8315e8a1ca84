/*
 * Divider row model with an in-brand-oil flag, a height and a background drawable.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import com.dortemex.android.maintenance.R

/**
 * 保养确认页机油推荐产品的分割线
 */
class OriginalRecommendOilProductSplitLineItemBean : BaseSimpleVersionBean() {

    // 是否是品牌机油
    var inBynk: Boolean = false
    /**
     * Height defaults to 1F.
     */
    var splitLineHeight: Float = 1F
    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple
}
