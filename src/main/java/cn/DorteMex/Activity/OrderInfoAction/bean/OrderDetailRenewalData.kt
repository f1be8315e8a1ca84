package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

/**
 * Renewal offer of an order (CustomerReturnService.getSubmitOrderRenewalInfo): the tips shown
 * above the options and the options themselves, in the order the wheel lists them.
 */
data class OrderDetailRenewalData(
    val renewalTips: RenewalTipsData?,
    val renewalInfos: List<RenewalInfos>?,
) : Serializable
