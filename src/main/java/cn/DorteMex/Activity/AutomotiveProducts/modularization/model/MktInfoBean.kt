/*
 * Immutable serializable holder of advertisement text, a short title ad and slogans; all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MktInfoBean(
    val Advertisement: String?,
    val ShortTitleAd: String?,
    val Slogans: List<String>?
) : Serializable
