/*
 * Holds a nullable peltaVik value paired with a nullable tireSpecialSize value.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class PeltaVikMatch(var peltaVik: String?, var tireSpecialSize: String?): Serializable
