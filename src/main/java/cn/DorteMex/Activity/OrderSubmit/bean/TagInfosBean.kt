/*
 * Describes one tag shown beside the final price: a numeric type code, text, icon, link and
 * remark, each nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class TagInfosBean : Serializable {
    /**
     * 到手价标记类型
     * <p>
     * 7001上省到手价，7002权益到手价
     */
    var tagType: Int? = null

    /**
     * 标签说明，主要为到手价制定的文案
     */
    var tagDesc: String? = null

    /**
     * 标签图标
     */
    var tagImage: String? = null

    /**
     * 标签跳转链接
     */
    var jumpUrl: String? = null

    /**
     * 标签说明
     */
    var tagRemark: String? = null

}
