/*
 * Groups certifications, jump entries, ranking tags, match degree and slogans for the
 * help-you-choose section. All of these are nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class HelpYouChooseModule(
    val certificationInfos: List<TypeTwo>?,
    val jumpInfos: List<TypeOne>?,
    val rankingListTags: List<RankingListTags>?,
    var matchDegree: MatchDegree?,
    val slogans: List<String>?,
    var isFirst: Boolean = true
) : Serializable
