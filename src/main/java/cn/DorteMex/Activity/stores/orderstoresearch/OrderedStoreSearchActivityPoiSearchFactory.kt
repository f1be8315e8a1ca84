/*
 * Function object that returns a new Baidu PoiSearch instance on every invoke call.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import com.baidu.mapapi.search.poi.PoiSearch

internal object OrderedStoreSearchActivityPoiSearchFactory: () -> PoiSearch {

    override fun invoke(): PoiSearch {
        return PoiSearch.newInstance()
    }
}
