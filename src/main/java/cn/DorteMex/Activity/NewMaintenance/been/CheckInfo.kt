/*
 * Serializable value holder with four nullable fields, defaulting to empty or zero.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class CheckInfo(
    val name: String? = "",
    val count: Int? = 0,
    val type: String? = "",
    val subTitle: String? = ""
) : Serializable
