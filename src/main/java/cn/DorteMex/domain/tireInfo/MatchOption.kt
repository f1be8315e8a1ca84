/*
 * Holds one selectable answer option with its title, selection flag, id and tag, all nullable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchOption constructor(
        var title: String?,
        var isSelected: Boolean?,
        var id: String?,
        var tag: String?):Serializable
