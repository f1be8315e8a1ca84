/*
 * Wraps a nullable list of GuessYourLikeVo items as one Serializable module.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class GuessYourLikeModule(
    val guessYourLikeVoList: List<GuessYourLikeVo>?
) : Serializable
