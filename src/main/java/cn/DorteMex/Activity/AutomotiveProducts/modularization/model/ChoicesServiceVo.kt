/*
 * Carries one service offer's label, images, name, price and id, all nullable, in a Serializable
 * value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChoicesServiceVo(
	val labelType:String?,
	val labelImageUrl:String?,
	val backgroundImageUrl:String?,
	val serviceName:String?,
	val servicePrice:Double?,
	val servicePid:String?
): Serializable
