package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

/**
 * Every field is nullable, so a missing key in the payload leaves null rather than failing.
 * isRuleDescriptionExpand and lean are the only vars and can be changed after parsing; equality and hashCode
 * include them.
 */
data class CouponResults(
    val amountAreaDisplay: String?,
    val amountAreaHeadDisplay: String?,
    val appJumpPage: String?,
    val appletsJumpPage: String?,
    val batchId: String?,
    val beginTime: String?,
    val couponType: Int?,
    val createTime: String?,
    val description: String?,
    val endTime: String?,
    val h5JumpPage: String?,
    val hrefType: String?,
    val name: String?,
    val parentBatchId: String?,
    val proofId: String?,
    val status: Int?,
    val thresholdAmountAreaDisplay: String?,
    val timeAreaDisplay: String?,
    val timeAreaDisplayType: Int?,
    val unavailableMessage: String?,
    val ruleDescription: String?,
    val startedType: Int?,
    var isRuleDescriptionExpand: Boolean?,
    var lean: Boolean? = null,
    val isActivityAppendCoupon: Boolean? = null
) : Serializable {
    /** Empty result, sent by the order coupon dialog when nothing was picked. */
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null
    )

    /**
     * Fields of the order coupon list (OrderCouponListModule): the server's selection and tip, and
     * the row state the module sets on each coupon of a loaded page.
     */
    var isSelected: Boolean? = null
    var selectedTips: String? = null
    var selectedTipsDisplayTime: Long? = null
    var isViewType: Boolean? = null
    var isAvailiable: Boolean? = null
    var currentPage: Int? = null
    var isShowHint: Boolean? = null
}
