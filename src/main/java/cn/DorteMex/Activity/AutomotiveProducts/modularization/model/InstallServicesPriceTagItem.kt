/*
 * Serializable pair of a tag code and an image URL, both optional.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class InstallServicesPriceTagItem(
    val tagCode: String? = null,
    val tagImageUrl: String? = null
) : Serializable
