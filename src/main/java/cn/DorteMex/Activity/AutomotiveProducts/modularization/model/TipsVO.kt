/*
 * Serializable holder for one nullable toast string, compared by value as a data class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TipsVO(
    val toast: String?
) : Serializable
