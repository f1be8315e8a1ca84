/*
 * Holds freight display text, a Double price and a free-freight flag, each of which may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class FreightVo(
    val freightDisplayContext: String?,
    val freightPrice: Double?,
    val freightFreeFlag: Boolean?
) : Serializable
