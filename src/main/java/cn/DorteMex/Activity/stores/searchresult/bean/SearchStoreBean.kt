/*
 * Search result page: the matching stores, how many pages there are and whether anything matched.
 */
package cn.DorteMex.Activity.stores.searchresult.bean

import cn.DorteMex.domain.store.bean.TabStoreBean

import java.io.Serializable

data class SearchStoreBean(
    var shopList: List<TabStoreBean>?,
    var totalPage: Int = 0,
    var matchResult: Boolean = false
) : Serializable
