package cn.DorteMex.Activity.Coupon.bean

import java.io.Serializable

/**
 * The "extra" part of maintenance coupon requests: the page parameters of the maintenance page.
 * Serializable because it is passed in fragment arguments.
 */
data class MaintenanceExtra(
    val pageParams: MaintenancePageRequestParam? = null
) : Serializable
