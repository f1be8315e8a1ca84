/*
 * Serializable record of one install service's package type, count, three price figures, coupon
 * display flag, name and id. No parameter has a default, so callers pass all eight, null where
 * unknown.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class InstallService(
    val packageType: String?,
    val showAfterCouponPrice: Boolean?,
    val count: Int?,
    val tuhuPrice: Double?,
    val activityPrice: Double?,
    val takePrice: Double?,
    val serviceName: String?,
    val serviceId: String?,
) : Serializable {
    /**
     * Prints the eight properties in declaration order, showing absent values as "null".
     */
    override fun toString(): String {
        return "InstallService(packageType=${packageType}, showAfterCouponPrice=${showAfterCouponPrice}, count=${count}, tuhuPrice=${tuhuPrice}, activityPrice=${activityPrice}, takePrice=${takePrice}, serviceName=${serviceName}, serviceId=${serviceId})"
    }
}
