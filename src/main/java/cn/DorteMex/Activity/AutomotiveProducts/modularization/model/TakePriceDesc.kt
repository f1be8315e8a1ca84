/*
 * Carries one nullable text content as a Serializable data value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TakePriceDesc(
    val content: String?
) : Serializable
