package cn.DorteMex.Activity.AutomotiveProducts.Entity

import java.io.Serializable

/**
 * The shop's address (ShopInfoX.addressInfo), shown under the shop name. Nullable and
 * Serializable like its neighbours.
 */
data class AddressInfo(
    val address: String?
) : Serializable
