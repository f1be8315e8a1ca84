/*
 * Carries one element's image, link, activity, price and tag values; every property is nullable,
 * so a missing value stays null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Serializing an instance fails unless the ImageTagModel, MktInfoBean and LabelBean objects it
 * holds are also serializable.
 */
data class ElementInfoBean(
    val Image: String?,
    val LinkUrl: String?,
    val ImageTagModels: List<ImageTagModel>?,
    val Pid: String?,
    val ActivityId: String?,
    val ActivityType: String?,
    val Content: String?,
    val MemberPlusTag: Boolean?,
    val Price: String?,
    val TakePriceType: String?,
    val Description: String?,
    val MarketingPrice: String?,
    val MemberPlusPrice: String?,
    val ProductBannerImage: String?,
    val ProductType: Int?,
    val RootCategoryName: String?,
    val MktInfo: MktInfoBean?,
    val Tabs: List<LabelBean>?,
    val ImageTabs: List<String>?
) :Serializable
