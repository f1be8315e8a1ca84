package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * 预约提货基本信息- 物流信息
 */
class AppointmentTransportInfo : Serializable {
    /**
     * 标题
     */
    var title: String? = null
    /**
     * 描述
     */
    var description: String? = null
    /**
     * 物流时间
     */
    var expressTime: String? = null
    /**
     * 距离日期
     */
    var arrivedDateDifference: Long = 0
    /**
     * title后描述
     */
    var orderTags: List<String>? = null

}
