/*
 * Serializable pair of check item code and check time, defaulting empty.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class LastErrorItem(
	val checkItemCode: String? = "",
	val checkTime: String? = ""
) : Serializable
