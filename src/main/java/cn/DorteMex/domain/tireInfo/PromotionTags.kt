/*
 * Serializable promotion tag whose fields are all nullable, so any may be absent.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class PromotionTags(var type: Int?, var isSelected: Boolean?,var desc: String?,var title: String?,var cutPrice: String?) : Serializable
