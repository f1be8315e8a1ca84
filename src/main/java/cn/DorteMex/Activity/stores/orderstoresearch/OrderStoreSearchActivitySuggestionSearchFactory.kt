/*
 * Creates a new Baidu SuggestionSearch instance on each call, serving as a zero-argument factory.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import com.baidu.mapapi.search.sug.SuggestionSearch

internal object OrderStoreSearchActivitySuggestionSearchFactory : Function0<SuggestionSearch> {
    override fun invoke() = SuggestionSearch.newInstance()
}
