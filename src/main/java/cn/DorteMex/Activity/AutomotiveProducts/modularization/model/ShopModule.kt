/*
 * Immutable shop data with every field nullable; serializing it also writes the nested ShopVo and
 * list items, which must be Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ShopModule(

	val cityName: String?,
	val provinceName: String?,
	val shopVo: ShopVo?,
	val shopListJumpButtonType: Int?,
	val storeStrategyId: String?,
	val shopListJumpRouterUrl: String?,
	val serviceShopCount: Int?,
	val choicesInstallServiceList: List<ChoicesInstallServiceList?>?
) : Serializable
