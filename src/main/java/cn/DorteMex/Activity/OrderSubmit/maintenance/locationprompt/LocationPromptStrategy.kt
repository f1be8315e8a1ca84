package cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt

import android.view.View
import android.widget.TextView

interface LocationPromptStrategy {
    enum class SwitchCityType {
        OPEN_LOCATION,//开启定位
        GPS_SIGNAL_WEAK,//GPS信号弱
        SWITCH_CITY,//切换城市
        GPS_REFRESH //定位刷新
    }

    /**
     * Returns a Boolean whose meaning the interface leaves to each strategy; orderType is passed
     * through so a strategy can vary its binding by order type.
     */
    fun showPrompt(
        parentView: View,
        contentView: TextView,
        positiveButton: TextView,
        orderType: String
    ): Boolean

    fun setPromptText(locationText: String)

    /** The prompt's close button: hides it (each strategy keeps its own rule for showing it again). */
    fun dismiss(parentView: View, orderType: String)

    /** The prompt's positive button (open location settings / switch to the located city). */
    fun confirm(parentView: View, orderType: String)

    fun isPromptShowing(): Boolean

    /**
     * 显示或隐藏定位提示
     */
    fun showPrompt(
        isShow: Boolean, //是否显示定位提示
        parentView: View, //父布局
        promptText: String, //提示文案
        clickListener: View.OnClickListener?
    )
}
