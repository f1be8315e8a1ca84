/*
 * Wraps a single tab type integer, defaulting to 0, in a Serializable value.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class DetailTabData(var tabType: Int = 0) : Serializable
