/*
 * Pairs a nullable tag id with its value and is Java-serializable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class OptionTag(
    var tagId: String?,
    var tagValue: String?
): Serializable
