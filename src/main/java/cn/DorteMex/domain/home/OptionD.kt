/*
 * Serializable option record holding a code, value and sort order, all non-null strings.
 */
package cn.DorteMex.domain.home

import java.io.Serializable

data class OptionD(
    val optionCode: String,
    val optionValue: String,
    val sortOrder: String
) : Serializable
