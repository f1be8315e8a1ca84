/*
 * Holds one LocationPromptStrategy and forwards each call to it. setSwitchCityType must be called
 * first, because until then every call does nothing and every query returns false.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt

import android.view.View
import android.widget.TextView

class LocationPromptController {

    private var strategy: LocationPromptStrategy? = null

    fun dismiss(parentView: View, orderType: String) {
        strategy?.dismiss(parentView, orderType)
    }

    fun confirm(parentView: View, orderType: String) {
        strategy?.confirm(parentView, orderType)
    }

    /**
     * Any other strategy, and also no strategy at all, reports OPEN_LOCATION.
     */
    fun getSwitchCityType(): LocationPromptStrategy.SwitchCityType =
        if (strategy is SwitchCityPromptStrategy)
            LocationPromptStrategy.SwitchCityType.SWITCH_CITY
        else
            LocationPromptStrategy.SwitchCityType.OPEN_LOCATION

    /**
     * Each call creates a fresh strategy, so the previous shown flag and bound text view are
     * discarded.
     */
    fun setSwitchCityType(locationPromptType: LocationPromptStrategy.SwitchCityType) {
        strategy = when(locationPromptType) {
            LocationPromptStrategy.SwitchCityType.OPEN_LOCATION -> GpsLocationPromptStrategy()
            LocationPromptStrategy.SwitchCityType.SWITCH_CITY -> SwitchCityPromptStrategy()
            // The weak-signal and refresh kinds are location prompts as well: the GPS prompt serves them.
            else -> GpsLocationPromptStrategy()
        }
    }

    /**
     * With no strategy set, this reports false.
     */
    fun isPromptShowing(): Boolean = strategy?.isPromptShowing() ?: false

    fun showPrompt(
        parentView: View,
        contentView: TextView,
        positiveButton: TextView,
        orderType: String
    ): Boolean =
        strategy?.showPrompt(parentView, contentView, positiveButton, orderType) ?: false
}
