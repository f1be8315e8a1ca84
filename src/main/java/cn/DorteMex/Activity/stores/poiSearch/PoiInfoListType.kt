/*
 * Gives Gson the full generic type ArrayList<PoiInfo>, which erasure would otherwise drop, for
 * deserializing a JSON list.
 */
package cn.DorteMex.Activity.stores.poiSearch

import cn.DorteMex.domain.PoiInfo

import com.google.gson.reflect.TypeToken

internal class PoiInfoListType :
    TypeToken<java.util.ArrayList<PoiInfo>>()
