/*
 * Pairs a detail-page URL with a list of FaqVo entries; either may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class FaqModule(
    val faqDetailPageUrl: String?,
    val faqVoList: List<FaqVo>?
) : Serializable
