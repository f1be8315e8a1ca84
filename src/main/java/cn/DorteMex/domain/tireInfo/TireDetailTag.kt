/*
 * Serializable tag with the same fields as the arrived tag plus a router, all nullable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireDetailTag(var remark: String?,
                         var router: String?,
                         var content: String?,
                         var tagType: Int?): Serializable
