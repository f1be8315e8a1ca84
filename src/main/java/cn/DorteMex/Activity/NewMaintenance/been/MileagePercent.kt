/*
 * Serializable pair of a distance and its percent, kept as text.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class MileagePercent(val distance: Int, val percent: String) : Serializable
