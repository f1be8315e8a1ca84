/*
 * Acts as a no-argument function that returns GeoCoder.newInstance() each time it is invoked.
 */
package cn.DorteMex.Activity.stores.poiSearch

import com.baidu.mapapi.search.geocode.GeoCoder

internal object StorePoiSearchActivityGeoCoderFactory : () -> GeoCoder{
    override operator fun invoke(): GeoCoder = GeoCoder.newInstance()
}
