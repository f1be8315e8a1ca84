package cn.DorteMex.Activity.AutomotiveProducts.Entity

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopInfoShopModule
import java.io.Serializable

/**
 * The shop chosen for a tire detail (chosenModule.shopBaseInfo): the shop itself and the ids of the
 * services it offers. Nullable like its neighbours; Serializable because it travels inside
 * ChosenModule and TireShopBean.
 */
data class ShopInfo(
    val shopInfo: ShopInfoShopModule?,
    val serviceIds: List<String>?
) : Serializable {
    // What the tire purchase sheet reads besides the shop: its pick state (set by the sheet), its
    // delivery and its services. JSON keys not in the tree: the field names, like the neighbours.
    var selected: Boolean = false
    val freightInfo: FreightInfo? = null
    val serviceInfos: List<ServiceInfo>? = null
}
