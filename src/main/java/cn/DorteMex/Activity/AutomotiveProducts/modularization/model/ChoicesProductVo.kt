/*
 * Describes the chosen product's service, with its id, price, name, install options and product
 * images, as a Serializable record whose fields may all be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChoicesProductVo(
    val choicesContent: String?,
    val servicePid: String?,
    val servicePrice: Double?,
    val serviceName: String?,
    val choicesInstallServiceList: List<ChoicesInstallServiceList>?,
    val imageProductList: List<imageProduct>?,
    val imageDisplayContent: String?
) : Serializable
