/*
 * Acts as a no-argument function returning PoiSearch.newInstance(), usable wherever a () ->
 * PoiSearch is expected.
 */
package cn.DorteMex.Activity.stores.poiSearch

import com.baidu.mapapi.search.poi.PoiSearch

internal object StorePoiSearchActivityPoiSearchFactory : () -> PoiSearch {
    override operator fun invoke(): PoiSearch = PoiSearch.newInstance()
}
