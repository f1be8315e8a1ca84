/*
 * Carries optional vehicle properties plus adapta level and adapta type strings, each of which may
 * be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.automotiveProducts.VehicleProperties
import java.io.Serializable

data class BatteryChoicesVehicleVo(val property: VehicleProperties?, val adaptaLevels: String?, val adaptaType: String?) : Serializable
