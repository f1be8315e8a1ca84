package coupondata

/**
 * Data-center keys of the order coupon list (OrderCouponListModule and the page that hosts it).
 * The tree gives no values for these keys; each is its own name (marked: value not in the tree).
 */
object CouponDataKeys {
    /** OrderCouponInfoData of the page just loaded. */
    const val COUPON_LIST_RESULT = "COUPON_LIST_RESULT"

    /** OrderCouponInfoData of the first page (counts). */
    const val COUPON_INFO_DATA = "COUPON_INFO_DATA"

    /** The CouponResults the user (or the server) selected. */
    const val SELECTED_COUPON = "SELECTED_COUPON"

    /** Int type of the selected coupon: 0 default, 1 available, 2 unavailable. */
    const val COUPON_USE_TYPE = "COUPON_USE_TYPE"

    /** Error message of a failed list request. */
    const val COUPON_ERROR_MESSAGE = "COUPON_ERROR_MESSAGE"
}
