/*
 * Supplies new Baidu SuggestionSearch instances through a no-argument function, one fresh instance
 * per call.
 */
package cn.DorteMex.Activity.stores.map

import com.baidu.mapapi.search.sug.SuggestionSearch

/**
 * 搜索建议
 */
internal object MapSearchActivitySuggestionSearchFactory : Function0<SuggestionSearch> {
    override fun invoke(): SuggestionSearch = SuggestionSearch.newInstance()
}
