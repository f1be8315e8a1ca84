/*
 * Offers to switch to nearby stores when the GPS city differs from the city the user has selected.
 * It shows only for users in a given A/B test group and while the shared FastRepairConfig.enabled
 * flag is on. showPrompt compares the two cities and binds the text view. confirm copies the
 * located city, province and address into LocationUtil2 and posts a sticky ChangeStoreLocation
 * event. dismiss turns off the shared flag, so later showPrompt calls on any instance return false
 * until something sets it again.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.config.FastRepairConfig
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker
import cn.DorteMex.abtest.ABResultDao
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.store.ChangeStoreLocation
import cn.DorteMex.location.LocationUtil2
import cn.dortemex.baseutility.util.LocationHelper

import org.greenrobot.eventbus.EventBus

class SwitchCityPromptStrategy : LocationPromptStrategy {

    /**
     * The A/B group is looked up once, when the object is built, so a later change in the group
     * does not affect this instance.
     */
    private val changeShopAskEnabled =
        ABResultDao.getInstance().isInTestGroup(ABTestCode.MaintenanceOrderChangeShopAsk)

    private var shown: Boolean = false

    /** The text view the prompt was last bound to (showPrompt); setPromptText writes into it. */
    private var promptTextView: TextView? = null

    /**
     * Lets outside code set the shown flag directly without touching the view's visibility.
     */
    var isSwitchPromptShown: Boolean
        get() = shown
        set(value) {
            shown = value
        }

    override fun dismiss(parentView: View, orderType: String) {
        // This is a shared flag, so the effect outlasts this instance.
        FastRepairConfig.enabled = false
        parentView.visibility = View.GONE
        shown = false
        OrderSubmitTracker.trackSwitchCityAction(orderType, "关闭")
    }

    override fun isPromptShowing(): Boolean = shown

    override fun setPromptText(locationText: String) {
        promptTextView?.text = locationText
    }

    override fun showPrompt(
        isShow: Boolean,
        parentView: View,
        promptText: String,
        clickListener: View.OnClickListener?
    ) {
        parentView.visibility = if (isShow) View.VISIBLE else View.GONE
        setPromptText(promptText)
        parentView.setOnClickListener(clickListener)
        shown = isShow
    }

    @SuppressLint("SetTextI18n")
    override fun showPrompt(
        parentView: View,
        contentView: TextView,
        positiveButton: TextView,
        orderType: String
    ): Boolean {
        promptTextView = contentView
        // The selected city is read with "" as its default, so any non-blank GPS city differs from
        // it when no city is stored.
        val cityPermissionCity = LocationUtil2.getCity(parentView.context, "")
        val gpsCity = LocationHelper.getCity()
        // All four must hold. For example, with the test group on and the flag enabled, GPS city
        // "A" against selected "B" shows the prompt, while "A" against "A" hides it.
        if (changeShopAskEnabled && FastRepairConfig.enabled &&
            gpsCity.isNullOrBlank().not() &&
            gpsCity != cityPermissionCity
        ) {
            parentView.visibility = View.VISIBLE
            contentView.text = "定位显示您当前在“$gpsCity”是否切换到附近的门店？"
            positiveButton.text = "切换"
            shown = true
            OrderSubmitTracker.trackSwitchCity(orderType)
            return true
        }
        parentView.visibility = View.GONE
        shown = false
        return false
    }

    override fun confirm(parentView: View, orderType: String) {
        // Use the located city as the selected city.
        LocationUtil2.setPc(parentView.context, LocationHelper.getCity())
        LocationUtil2.setPp(parentView.context, LocationHelper.getProvince())
        LocationUtil2.setPd(parentView.context, LocationHelper.getAddress())
        // The city and province IDs are cleared to "" because they belonged to the previous
        // selection.
        LocationUtil2.setCityId(parentView.context, "")
        LocationUtil2.setProvinceId(parentView.context, "")
        LocationUtil2.setLocation(parentView.context, LocationHelper.getAddress())
        // Post ChangeStoreLocation event.
        EventBus.getDefault().postSticky(
            ChangeStoreLocation(
                LocationHelper.getCity(),
                LocationHelper.getAddress(),
                true,
                true
            )
        )

        // Unlike the GPS strategy's confirm, this one hides the prompt and resets the shown flag
        // itself.
        parentView.visibility = View.GONE
        shown = false
        OrderSubmitTracker.trackSwitchCityAction(orderType, "切换")
    }
}
