/*
 * Function object that returns a new SuggestionSearch from the Baidu map SDK on every invoke call,
 * usable wherever () -> SuggestionSearch is expected.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import com.baidu.mapapi.search.sug.SuggestionSearch

internal object OrderedStoreSearchActivitySuggestionSearchFactory: () -> SuggestionSearch {

    override fun invoke(): SuggestionSearch {
        return SuggestionSearch.newInstance()
    }
}
