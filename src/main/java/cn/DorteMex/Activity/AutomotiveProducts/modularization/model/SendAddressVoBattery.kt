package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * SendAddressVoBattery
 */
data class SendAddressVoBattery(
    val whetherShowFactoryShipTag: Boolean?,
    val regionalAdaptation: String?,
    val extraDetails: ExtraDetails?,
    val addressId: String?,
    val sendAddressContent: String?,
) : Serializable
