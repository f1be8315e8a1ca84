/*
 * Immutable, serializable holder of display fields; every field may be null, so readers must
 * null-check each one.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class IntegralInfo(
    val title: String?,
    val subTitle: String?,
    val imageUrls: List<String>?,
    val buttons: List<Button>?,
    val takePriceInfo: TakePriceInfo?,
    val integralPrefix: String?,
    val integralSuffix: String?
) : Serializable
