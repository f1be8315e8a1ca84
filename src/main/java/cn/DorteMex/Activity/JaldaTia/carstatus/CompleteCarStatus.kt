/*
 * Shows a card for a car whose model details need completing. createView inflates the layout, and
 * bindViews fills the brand label and wires the completion link. A tap asks ModelsManager which
 * field is missing at level 5. It packs the car, its list position and that status into a Bundle,
 * starts the completion flow with request code 10002, and records a tracking event.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.CarTextUtils
import com.dortemex.android.models.ModelsManager

/**
 * 车辆状态 补充车型页面
 */
class CompleteCarStatus(
    private val context: Activity,
    car: PriviRaDetailModel,
    private val position: Int,
) : CarStatusView {
    private val priviRaDetailModel: PriviRaDetailModel = car
    private lateinit var tvBrandName: TextView
    private lateinit var tvCompleteCarInfo: TextView

    private fun bindViews(parentView: View) {
        tvBrandName = parentView.findViewById(R.id.tv_brandName)
        // Uses modelDisplayName when it is non-empty. For null or empty text it falls back to the
        // brand-and-model string from CarTextUtils.
        tvBrandName.text = if (TextUtils.isEmpty(priviRaDetailModel.modelDisplayName)) {
            CarTextUtils.getBrandAndModel(priviRaDetailModel)
        } else {
            priviRaDetailModel.modelDisplayName
        }

        tvCompleteCarInfo = parentView.findViewById(R.id.tv_complete_car_info)
        tvCompleteCarInfo.setOnClickListener {

            // The level 5 here matches the carLevel put in the Bundle below, so the status
            // reflects the same level the flow is opened with.
            val completionStatus =
                ModelsManager.getInstance().getMissingFieldCode(priviRaDetailModel, 5)

            val bundle = Bundle()
            bundle.putInt("carLevel", 5)
            bundle.putString("intoType", "MyJaldaTiaActivity")
            bundle.putSerializable("car", priviRaDetailModel)
            bundle.putSerializable("position", position)
            bundle.putSerializable("CurrentItem", completionStatus)
            bundle.putSerializable("isChange", true)

            ModelsManager.getInstance().complementCar(context, bundle, 10002)

            // Runs on every tap, after the completion flow has been started.
            trackEvent("补充车型信息", priviRaDetailModel.pkid)
        }
    }

    override fun createView(): View {
        // The layout is inflated with a null parent, so the root's layout params are not applied
        // until the caller attaches the view.
        val containerView =
            LayoutInflater.from(context).inflate(R.layout.love_car_short_status, null)
        bindViews(containerView)
        return containerView
    }

}
