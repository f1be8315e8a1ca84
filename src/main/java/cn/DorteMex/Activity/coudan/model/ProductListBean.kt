/*
 * Holds one product's listing data as an immutable Serializable value in which every field may be
 * null, so readers must handle any missing value.
 */
package cn.DorteMex.Activity.coudan.model

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductPropertiesBean
import cn.DorteMex.domain.draderex.Label
import java.io.Serializable

/**
 * Serializing succeeds only if the PropertiesBean and Label elements are serializable too;
 * equality compares all sixteen properties.
 */
data class ProductListBean(
    val serviceName: String?,
    val serviceId: String?,
    val thirdCategoryCode: String?,
    val thirdCategoryName: String?,
    val adapterLevel: Int?,
    val adapterEnum: String?,
    val productProperties: List<ProductPropertiesBean.PropertiesBean>?,
    val commentInfo: String?,
    val rankInfoValue: String?,
    val productTabs: List<Label>?,
    val productShowPriceLevel: Int?,
    val productShowPrice: Double?,
    val psoriasisImage: String?,
    val productImage: String?,
    val productName: String?,
    val pid: String?
) : Serializable
