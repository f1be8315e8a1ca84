/*
 * Serializable holder for one page-counted store list result.
 */
package cn.DorteMex.domain.store.bean

import com.google.gson.JsonElement
import java.io.Serializable

/**
 * shopList stays unparsed JSON; only the two shop fields can be reassigned later.
 */
data class TabStoreListBean(
    val rankId: String? = null,
    val tips: Tips? = null,
    val shopList: JsonElement? = null,
    val totalPage: Int = 0,
    var defaultShop: TabStoreBean? = null,
    var frequentShop: TabStoreBean? = null
) : Serializable {

}
