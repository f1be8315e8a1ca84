/*
 * Supplies new Baidu PoiSearch instances through a no-argument factory function.
 */
package cn.DorteMex.Activity.stores.map

import com.baidu.mapapi.search.poi.PoiSearch

/**
 * 兴趣点检索
 */
internal object MapSearchActivityPoiSearchFactory : Function0<PoiSearch> {
    override fun invoke(): PoiSearch = PoiSearch.newInstance()
}
