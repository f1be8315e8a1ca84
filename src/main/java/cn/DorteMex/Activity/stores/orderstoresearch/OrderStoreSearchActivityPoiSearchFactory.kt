/*
 * Creates a new Baidu PoiSearch instance on each call, serving as a zero-argument factory.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import com.baidu.mapapi.search.poi.PoiSearch

internal object OrderStoreSearchActivityPoiSearchFactory : Function0<PoiSearch> {
    override fun invoke() = PoiSearch.newInstance()
}
