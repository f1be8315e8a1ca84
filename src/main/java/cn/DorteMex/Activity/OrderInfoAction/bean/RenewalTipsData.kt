/*
 * Holds three nullable renewal text fields as one serializable value.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

/**
 * Any field may be null, so readers must handle missing text.
 */
data class RenewalTipsData(
    val renewalSubmit: String?,
    val renewalDesc: String?,
    val renewalTitle: String?,
) :Serializable
