/*
 * Serializable wrapper around one optional BatteryOnTimeArrive, which stays null when absent.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BatteryServiceVo(val batteryOnTimeArrive: BatteryOnTimeArrive?) : Serializable
