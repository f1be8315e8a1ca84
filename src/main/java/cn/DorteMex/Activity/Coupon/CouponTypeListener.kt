package cn.DorteMex.Activity.Coupon

/**
 * Picks in the coupon type drop-down list: the tapped row and its type.
 */
interface CouponTypeListener {

    fun onItemClick(position: Int, type: String)
}
