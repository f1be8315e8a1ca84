/*
 * Carries one page of map store results: the shop list, page count, and a default shop and match
 * flag that stay mutable after construction.
 */
package cn.DorteMex.domain.store.bean

import cn.DorteMex.domain.ShopBean
import java.io.Serializable

data class MapStoreListBean(
    val rankId: String? = null,
    val shopList: List<ShopBean>? = null,
    val totalPage: Int = 0,
    var defaultShop: TabStoreBean? = null,
    var matchResult: Boolean = false
) : Serializable
