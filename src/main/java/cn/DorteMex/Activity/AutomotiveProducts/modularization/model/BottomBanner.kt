/*
 * Groups bottom banner text, style and link with an optional list of BannerList entries.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BottomBanner(

    val bannerCssType: String? = null,
    val bannerContent: String? = null,
    val bannerJumpUrl: String? = null,
    val routerDesc: String? = null,
    val bannerList: List<BannerList>? = null

) : Serializable
