/*
 * One key/value pair of strings, both nullable; data class equality compares both.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireProperty(var key: String?, var value: String?): Serializable
