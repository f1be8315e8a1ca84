/*
 * Mutable bean for a work-fee reduction row with Double face and reference prices starting at 0.0,
 * a nullable description list, flags and a service title. It computes nothing, so any gap between
 * the two prices comes from whoever fills it.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import com.dortemex.android.maintenance.R

class OriginalRecommendWorkFeeReductionItemBean : BaseSimpleVersionBean() {

    /**
     * true - 这是Bynk滚动列表曝光
     */
    var inBynk = false

    /**
     * true - 已加购的数据
     */
    var shoppingCart = false

    /**
     * 工时费减免标签
     */
    var showWorkFeeReductionTag: Boolean = false
    /**
     * The tag name and price start null and are separate from showWorkFeeReductionTag, so that
     * flag can be true while these are still null.
     */
    var showWorkFeeReductionTagName: String? = null
    var showWorkFeeReductionTagPrice: String? = null

    /**
     * 工时费原价
     */
    var workFeeFacePrice: Double = 0.0

    /**
     * 用户势能卡后到手价
     */
    var workFeeReferencePrice: Double = 0.0

    /**
     * 赠送的工时描述
     */
    var workFeeDescList: List<OriginalRecommendWorkFeeDto>? = listOf()

    /**
     * 背景图
     */
    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple

    /**
     * 服务标题
     */
    var serviceTitle: String = ""

}
