/*
 * Holds one page of order store results, where shop list and default shop stay raw Gson JSON of
 * any shape, while frequent shop is typed.
 */
package cn.DorteMex.domain.store.bean

import com.google.gson.JsonElement
import java.io.Serializable

data class OrderStoreListBean(
    val rankId: String? = null,
    val tips: Tips? = null,
    val shopList: JsonElement? = null,
    val totalPage: Int = 0,
    var defaultShop: JsonElement? = null,
    var frequentShop: TabStoreBean? = null,
    var title: String? = null,
) : Serializable
