/*
 * Holds one store product's display and pricing fields; every property is mutable and nullable,
 * defaulting to null, so partly filled data is accepted.
 */
package cn.DorteMex.domain

import cn.DorteMex.domain.store.BeautyItem.ProductLabel
import java.io.Serializable

data class StoreCaseProduct(
    var activityId: String? = null,
    var originalPrice: String? = null,
    var pid: String? = null,
    var price: Double? = null,
    var productLabels: List<ProductLabel>? = null,
    var salesStrategyType: String? = null,
    var serviceCaseImage: String? = null,
    var serviceName: String? = null,
    var serviceTime: String? = null,
    var serviceType: String? = null,
): Serializable
