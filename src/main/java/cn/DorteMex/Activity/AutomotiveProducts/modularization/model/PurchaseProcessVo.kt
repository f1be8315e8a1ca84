/*
 * Holds a process name and icon, each a nullable String.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PurchaseProcessVo(
    val processName: String?,
    val processIcon: String?
) : Serializable
