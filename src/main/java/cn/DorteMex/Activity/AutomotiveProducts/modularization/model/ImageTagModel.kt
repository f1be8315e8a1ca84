/*
 * Pairs a nullable ImageTagType with a nullable Desc, keeping the capitalized names.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ImageTagModel(
    val ImageTagType: String?,
    val Desc: String?
) : Serializable
