/*
 * Request holding only a nullable pid; it has the same shape as TireFaqReq but is a distinct type.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireSpecificationReq(var pid: String?): Serializable
