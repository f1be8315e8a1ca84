/*
 * A read-only Serializable page of recommendation results, with every field nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * The internal constructor means only code in this module can build instances.
 */
class AutoGuessYourLikeData internal constructor(
    val RankId: String?,
    val NowTime: String?,
    val PageIndex: String?,
    val RecommendList: List<RecommendBean>?
) : Serializable
