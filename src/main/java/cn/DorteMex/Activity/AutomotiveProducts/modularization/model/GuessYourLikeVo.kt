/*
 * Carries one product image value for a guess-your-like entry, nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class GuessYourLikeVo(
    val productImage: String?
) : Serializable
