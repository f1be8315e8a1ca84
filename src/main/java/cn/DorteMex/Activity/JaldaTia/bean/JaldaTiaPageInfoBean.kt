/*
 * Serializable row of a page-info list, keyed by an integer type. Its content, arrow flag and cell
 * kind stay mutable so callbacks can edit rows in place.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import java.io.Serializable

data class JaldaTiaPageInfoBean(
    val carPageInfoType: Int,
    val carPageInfoValue: String,
    val hasCarPageInfoTip: Boolean,
    var carPageInfoContent: String ?= "",
    var showRightArrow: Boolean = true,
    var cellInfoType : JaldaTiaPageInfoHolderType = JaldaTiaPageInfoHolderType.CONTENT
) :Serializable
