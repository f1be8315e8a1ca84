/*
 * Bundles package, product, install service, card and display data into one serializable value
 * whose fields are all optional.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Every parameter defaults to null, so callers can name only the parts they have; all fields are
 * read-only after construction.
 */
data class ProductModule(val packageList: MaintPackageList? = null,
                         val packageType: Int? = null,
                         val productList: List<ProductX>? = null,
                         val installServiceList: List<Install>? = null,
                         val cardExtend: CardExtend? = null,
                         val visualPackage: VisualPackage? = null,
                         val installServiceTag: InstallServiceTag? = null) : Serializable
