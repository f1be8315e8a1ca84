/*
 * Serializable tag with remark, content and a nullable numeric tag type.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireDetailArrivedTag(var remark: String?,
                                var content: String?,
                                var tagType: Int?): Serializable
