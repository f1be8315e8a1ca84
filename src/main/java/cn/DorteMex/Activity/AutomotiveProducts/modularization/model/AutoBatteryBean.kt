/*
 * A Serializable holder that pairs a button bar module with a battery choice response, both null
 * by default.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class AutoBatteryBean : Serializable {
    var batteryButtonResponse: CommonButtonBarModule? = null
    var batteryChoiceResponse: BatteryChoiceResponse? = null
}
