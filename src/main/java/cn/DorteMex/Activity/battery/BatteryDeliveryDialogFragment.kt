/*
 * Shows a dialog with no title and a transparent background, anchored to the bottom of the screen,
 * that closes on a touch outside it or on the close row. onCreateView sets up the dialog window
 * before it inflates the layout. onResume sizes the window, and onViewCreated routes the close row
 * to onClick. Instances come from create().
 */
package cn.DorteMex.Activity.battery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.kf.R

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import android.graphics.drawable.ColorDrawable

class BatteryDeliveryDialogFragment : BaseRxV4DialogFragment() {

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_close -> dialog?.dismiss()
        }
        // Tracking runs for every click that reaches this method, including views other than the
        // close row and a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        // Window features have to be requested before content is added to the window, so this must
        // run before the inflated view is attached.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        params?.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation
        // The attributes are assigned back so the window applies the new gravity and animation.
        window?.attributes = params
        return inflater.inflate(cn.DorteMex.android.R.layout.dialog_store_delivery_structed, container, false)
    }

    override fun onResume() {
        if (dialog?.window != null) {
            // The height is a fixed fraction of the screen width. For example, a width of 1080 px
            // gives 1080 × 0.9546667 ≈ 1031.04, which truncates to 1031 px. This is reapplied on
            // every resume.
            dialog?.window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenWidth * 0.9546667f).toInt())
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the listener, so taps on the close row reach onClick above.
        view.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener(this)
    }

    companion object {

        fun create(): BatteryDeliveryDialogFragment {
            return BatteryDeliveryDialogFragment()
        }
    }
}
