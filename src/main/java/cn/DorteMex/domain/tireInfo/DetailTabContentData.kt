/*
 * Bundles three nullable detail lists with a selected index and a type, both of which default to
 * 0.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class DetailTabContentData(
    var tireDetail:List<MobileDescribeData>?,
    var serviceDetail: List<MobileDescribeData>?,
    var faqDetail: List<TireFaqData>?,
    var selectedIndex: Int = 0,
    var type:Int = 0
) : Serializable
