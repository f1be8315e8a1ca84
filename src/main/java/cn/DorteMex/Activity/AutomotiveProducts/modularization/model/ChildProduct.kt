/*
 * Serializable record whose four nullable fields are var, so callers may reassign them after
 * construction.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChildProduct(
    var skuId: String?,
    var count: Int?,
    var partType: String?,
    var packageType: String?
) : Serializable
