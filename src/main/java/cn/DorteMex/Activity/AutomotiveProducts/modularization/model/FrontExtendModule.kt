/*
 * Holds the front extension data: a business line, its code and optional traffic interception
 * info, all nullable and Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class FrontExtendModule(
    val businessLine: String?,
    val businessLineCode: Int?,
    val trafficInterceptionInfo: TrafficInterceptionInfo?
) : Serializable
