package cn.DorteMex.Activity.dradeRex.bean

import com.google.gson.JsonElement
import java.io.Serializable

/**
 * 为你推荐-结果
 **/
data class DradeRexResponse(
    var rankId:String?,
    var pageIndex: Int?,
    var recommendList: JsonElement?,
    var gylAbTestInfos: List<JsonElement>?,
    var useFeed: Boolean?,
    var useHighlyOptimized: Boolean?,
    var useClickTop: Boolean?,
    var localRequestId: String?,
    var dslData:JsonElement?
):Serializable
