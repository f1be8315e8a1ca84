/*
 * Serializable record of a surface with its group, services and image; only selectFlag, subTitle
 * and paintingImg can be reassigned after construction.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

data class Surface(
    val groupAlias: String?,
    val groupName: String?,
    val numOfStandardSurface: Double?,
    var selectFlag: Boolean?,
    val serviceList: List<Service>?,
    var subTitle: String?,
    val surfaceAlias: String?,
    val surfaceName: String?,
    var paintingImg: Int?
): Serializable
