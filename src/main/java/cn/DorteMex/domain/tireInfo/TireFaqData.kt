/*
 * One FAQ entry: a question string, its answer list, an index and a nullable showStatus.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireFaqData(
    var index: Int,
    var showStatus: Int?,
    var answers: List<FaqAnswer>?,
    var questions: String?
): Serializable
