/*
 * Groups a title, a list of PromiseInfo items and a hide flag, all nullable, so readers must check
 * each for null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.tireInfo.PromiseInfo
import java.io.Serializable

data class ActivityTagInfo(
    val title: String?,
    val items: List<PromiseInfo>?,
    val hiddenFloatLayer: Boolean?
) : Serializable
