/*
 * Extra order data: time strings, a tag type Int, a group id and a nested RemarkInfo, all of them
 * nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OrderExtraInfoBean: Serializable {
    /**
     * 预约时间段
     */
    var orderTime: String? = null

    var tagType: Int? = null

    /**
     * 下单时间
     */
    var orderCreateTime: String? = null

    var groupId: String? = null

    var remarkInfo: RemarkInfo? = null
}
