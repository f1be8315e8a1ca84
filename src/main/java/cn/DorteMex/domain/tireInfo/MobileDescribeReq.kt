/*
 * Request keyed by skuId and a non-null type, where platform is 3 unless the caller passes another
 * value.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MobileDescribeReq(var skuId: String?, var type: Int, var platform: Int=3) : Serializable
