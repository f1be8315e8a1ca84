/*
 * Holds what a choices section shows (product, vehicle, service, delivery address, shop, counts
 * and flags) as one Serializable record whose fields may all be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.tireInfo.HuabeiStageBean
import java.io.Serializable

/**
 * The first five properties are var, so callers can set them after construction; the rest are
 * fixed once built.
 */
data class ChoicesModule(
    var car: PriviRaDetailModel?,
    var isFromHub: Boolean?,
    var freightVo: FreightVo?,
    var huabeiStageBean: HuabeiStageBean?,
    var showShopVoFlg: Boolean?,
    val choicesProductVo: ChoicesProductVo?,
    val choicesVehicleVo: ChoicesVehicleVo?,
    val choicesServiceVo: ChoicesServiceVo?,
    val sendAddressVo: SendAddressVo?,
    val serviceEnsureVoList: List<ServiceEnsureVo>?,
    val shopVo: ShopVo?,
    val arrivedTag: ArrivedTag?,
    val showPopFlg: Boolean?,
    val count: Int?,
    val routerUrl: String?
) : Serializable
