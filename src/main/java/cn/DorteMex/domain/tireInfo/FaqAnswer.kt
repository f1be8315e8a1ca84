/*
 * Pairs nullable answer content with a nullable integer type, so either may be absent.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class FaqAnswer(
    var content: String?,
    var type:Int?
) : Serializable
