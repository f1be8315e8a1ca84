/*
 * Bundles the pintuanInfo string, a FlashSale and a GroupInfo, each nullable, into one
 * Serializable value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale
import java.io.Serializable

data class ActivityVo(
    val pintuanInfo: String?,
    val flashSale: FlashSale?,
    val groupInfo: GroupInfo?
) : Serializable
