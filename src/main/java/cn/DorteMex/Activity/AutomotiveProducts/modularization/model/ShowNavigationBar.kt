/*
 * A title, a type and a display flag, all nullable, held as a serializable value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ShowNavigationBar(

	val title: String?,
	val type: String?,
	val showFlag: Boolean?
) : Serializable
