/*
 * Serializable suggestion request whose fields all start null and are assigned one by one after
 * construction.
 */
package cn.DorteMex.Activity.search.bean

import java.io.Serializable

/**
 * 搜索联想词——请求参数
 */
class SuggestBeanReq : Serializable {
    var channelType: String? = null
    var prefix: String? = null
    var tid: String? = null
    var type: String? = null
    var vehicleId: String? = null
}
