/*
 * Serializable request holding only a nullable pid, so data class equality compares pid alone.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireFaqReq(var pid: String?): Serializable
