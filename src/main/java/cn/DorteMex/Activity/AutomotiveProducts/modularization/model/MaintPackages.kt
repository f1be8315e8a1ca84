/*
 * Names one package and nests its Install and ProductX lists; every field defaults to null, so it
 * can be built with no arguments.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MaintPackages(
    val installItems: List<Install>? = null,
    val productItems: List<ProductX>? = null,
    val packageName: String? = null,
    val packageType: String? = null,

) : Serializable
