/*
 * Holds one service entry with its count, prices and remark; unlike the neighbouring models, every
 * field is a mutable nullable var.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Install(
    var showAfterCouponPrice: Boolean?,
    var count: Int?,
    var serviceRemark: String?,
    var serviceName: String?,
    var serviceId: String?,
    var takePrice: Double?,
    var activityPrice: Double?,
    var packageType: String?,
) : Serializable
