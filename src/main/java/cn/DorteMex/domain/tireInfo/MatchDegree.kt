/*
 * Groups a degree, its tags, a title and a list of Indexes, and every field is nullable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchDegree(
    var degree: Int?,
    var degreeTag: String?,
    var indexes: List<Indexes>?,
    var isHaveMatched: Boolean?,
    var unMatchedTag: String?,
    var matchDegreeTitle: String?
) : Serializable
