/*
 * Holds a nullable target, value and match flag, and appears as a list inside MatchDegree.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class Indexes(
    var isMatch: Boolean?,
    var target: String?,
    var value: String?
) : Serializable
