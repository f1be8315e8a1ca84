package cn.DorteMex.Activity.dradeRex.bean

import com.google.gson.k
import java.io.Serializable

/**
 * 为你推荐-结果
 **/
data class DradeRexResponse(
    var rankId:String?,
    var pageIndex: Int?,
    var recommendList: k?,
    var gylAbTestInfos: List<k>?,
    var useFeed: Boolean?,
    var useHighlyOptimized: Boolean?,
    var useClickTop: Boolean?,
    var localRequestId: String?,
    var dslData:k?
):Serializable
