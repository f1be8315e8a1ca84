/*
 * Wraps a single nullable MatchDegree in a Serializable holder.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchDegreeData(
    var matchDegree: MatchDegree?
) : Serializable
