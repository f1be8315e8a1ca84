/*
 * Shows the dialog_car_certification_result layout and hands taps on its modify and appeal buttons
 * to an optional CertifyResultListener, passing the dialog itself. Set the listener through
 * setCertifyResultDialogInterface or mDialogInterface before the user taps. With no listener, taps
 * only reach the Sensors Data click tracking.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.LifecycleDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.R

class CarCertificationResultDialog(context: Context) : LifecycleDialog(context),
	View.OnClickListener {

	var mDialogInterface: CertifyResultListener? = null

	init {
		// The content view must be set before initView, because findViewById searches this
		// inflated layout.
		setContentView(R.layout.dialog_car_certification_result)
		initView()
		calculationSize()
	}

	fun calculationSize() {
		val screenWidth = ScreenUtil.screenWidth
	}

	fun initView() {
		findViewById<THDesignTextView>(R.id.tv_certification_result_modify).setOnClickListener(this)
		findViewById<THDesignTextView>(R.id.tv_certification_result_appeal).setOnClickListener(this)
	}

	@SensorsDataInstrumented
	override fun onClick(v: View) {
		// A click from any other view id triggers no callback but is still tracked below.
		when (v.id) {
			R.id.tv_certification_result_modify -> {
				mDialogInterface?.onModify(this)
			}
			R.id.tv_certification_result_appeal -> {
				mDialogInterface?.onAppeal(this)
			}
			else -> {
			}
		}
		// Tracking runs after the callback, and for every click, even when no listener is set.
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}

	fun setCertifyResultDialogInterface(dialogInterface: CertifyResultListener) {
		mDialogInterface = dialogInterface
	}

	/**
	 * Both callbacks receive the dialog so the receiver can dismiss it, since onClick never
	 * dismisses.
	 */
	interface CertifyResultListener {

		fun onModify(dialog: Dialog)

		fun onAppeal(dialog: Dialog)

	}

}
