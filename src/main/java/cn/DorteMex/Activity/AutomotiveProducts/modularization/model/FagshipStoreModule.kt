/*
 * Describes a store with jump, advertising, background and logo URLs, brand, name, label,
 * introduction, an enabled flag and a Menu list; any field may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class FagshipStoreModule(
    val storeJumpUrl: String?,
    val advertisingMapUrl: String?,
    val backGroundUrl: String?,
    val brand: String?,
    val isEnabled: Boolean?,
    val lable: String?,
    val logoUrl: String?,
    val menu: List<Menu>?,
    val name: String?,
    val storeIntroduction: String?
) : Serializable
