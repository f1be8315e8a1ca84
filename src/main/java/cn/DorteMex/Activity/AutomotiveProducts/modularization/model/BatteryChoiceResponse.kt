/*
 * Bundles car, battery service, service ensure list, send address and vehicle choice data into one
 * serializable response, with every field nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.PriviRaDetailModel
import java.io.Serializable

/**
 * Only car is a var, so it can be reassigned after creation.
 */
data class BatteryChoiceResponse(
    var car: PriviRaDetailModel?,
    val batteryServiceVo: BatteryServiceVo?,
    val serviceEnsureVoList: List<ServiceEnsureVo>?,
    val sendAddressVo: SendAddressVoBattery?,
    val choicesVehicleVo: BatteryChoicesVehicleVo?
) : Serializable
