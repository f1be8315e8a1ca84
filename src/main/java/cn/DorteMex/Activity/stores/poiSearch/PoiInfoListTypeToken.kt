/*
 * A Gson type token that captures ArrayList<PoiInfo>, so a JSON array can be read into that
 * generic list type.
 */
package cn.DorteMex.Activity.stores.poiSearch

import cn.DorteMex.domain.PoiInfo
import com.google.gson.reflect.TypeToken

class PoiInfoListTypeToken : TypeToken<ArrayList<PoiInfo>>()
