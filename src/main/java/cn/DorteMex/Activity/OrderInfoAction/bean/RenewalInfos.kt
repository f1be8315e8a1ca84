package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

/**
 * One renewal option: the product and months sent with the renewal order, the wheel's label, the
 * price and the new end date as shown.
 */
data class RenewalInfos(
    val renewalPid: String?,
    val renewalMonths: Int?,
    val renewalMonthsDesc: String?,
    val renewalPrice: String?,
    val renewalEndDescription: String?,
) : Serializable
