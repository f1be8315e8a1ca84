/*
 * Describes one tab with its prices; choose is the only var, so the selection can change in place.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TabList(
    var choose: Boolean?,
    val tabId: Int?,
    val tabDisplayName: String?,
    val totalTakePrice: Double?,
    val totalPrice: Double?
) : Serializable
