package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * Result of claiming a guess-you-like coupon card: whether it was taken and the message to show.
 */
data class GylCouponTakeResponse(
    var success: Boolean?,
    var message: String?
) : Serializable
