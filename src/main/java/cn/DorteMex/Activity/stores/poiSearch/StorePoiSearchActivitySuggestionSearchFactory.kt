/*
 * Acts as a no-argument function that yields SuggestionSearch.newInstance() on every invoke, so
 * callers can take any () -> SuggestionSearch.
 */
package cn.DorteMex.Activity.stores.poiSearch

import com.baidu.mapapi.search.sug.SuggestionSearch

internal object StorePoiSearchActivitySuggestionSearchFactory : () -> SuggestionSearch {
    override operator fun invoke(): SuggestionSearch = SuggestionSearch.newInstance()
}
