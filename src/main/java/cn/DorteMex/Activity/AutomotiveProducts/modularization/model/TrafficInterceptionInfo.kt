/*
 * Serializable holder for interception settings: event type codes, toast text, loading time, a
 * start and end time window kept as strings, and scene, activity and SKU identifiers, every field
 * nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TrafficInterceptionInfo(
        val interceptEventTypes: List<Int>?,
        val toast: String?,
        val loadingTime: Long?,
        val interceptType: Int?,
        val endDateTime: String?,
        val startDateTime: String?,
        val scene: String?,
        val activityId: String?,
        val skuId: String?
) : Serializable {}
