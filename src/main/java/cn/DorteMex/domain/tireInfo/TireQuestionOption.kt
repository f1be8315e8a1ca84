/*
 * Selectable option with code and value strings, a nullable isSelected, and isClicked defaulting
 * to false.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireQuestionOption(
    var optionCode: String?,
    var optionValue: String?,
    var isSelected: Boolean?,
    var isClicked: Boolean = false // 点击状态
) : Serializable
