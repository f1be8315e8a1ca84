/*
 * Serializable value record; each of its four fields may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Indexes(
    val isMatch: Boolean?,
    val value: String?,
    val target: String?,
    val type: Int?
) : Serializable
