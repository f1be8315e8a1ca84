/*
 * Shows a bottom dialog that lists the given strategy models in a RecyclerView, with a data source
 * line built from the car's model display name. create stores the list and the car in the
 * arguments as Serializable values. onViewCreated reads them back before initView uses them, and
 * onStart later sizes the window by the list's length. When the list has items, initView builds an
 * exposure helper on the RecyclerView, attaches the adapter and starts the helper, and the dismiss
 * listener stops it.
 */
package cn.DorteMex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.adapter.CheckErrorReportAdapter
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ScreenUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.lib.track.exposure.RVExposureHelper
import com.dortemex.android.lib.track.exposure.ExposureParams
import com.dortemex.android.lib.track.exposure.ExposureHelperBuilder
import com.dortemex.android.maintenance.R

import java.io.Serializable

class CheckErrorInfoDialog() : BaseRxV4DialogFragment() {
    private var currentCar: PriviRaDetailModel? = null
    private var recommendStrategyList: List<PackageRecommendStrategyModel>? = null
    private var checkErrorReportAdapter: CheckErrorReportAdapter?=null
    /**
     * This is built only when the list has items, so it stays null for an empty or missing list,
     * and the dismiss listener then does nothing.
     */
    private var rvExposureHelper: RVExposureHelper?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.let {
                it.requestFeature(Window.FEATURE_NO_TITLE)
                // The transparent window background leaves only the inflated layout's own drawing
                // visible, placed at the bottom and centred horizontally.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes = it.attributes
                attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                attributes.windowAnimations =
                    com.core.android.R.style.ActionSheetDialogAnimation
                it.attributes = attributes
            }
        }
        return inflater.inflate(R.layout.dialog_check_error, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // onViewCreated runs before onStart, so the list is already read here. With 2 or more
            // items the window takes 80% of screen height (1600 px on a 2000 px screen); otherwise
            // it takes 60% (1200 px), including when the list is null.
            if((recommendStrategyList?.size?:0)>1) {
                window?.setLayout(
                    ScreenUtil.screenWidth,
                    (ScreenUtil.screenHeight * 0.8).toInt()
                )
            }else{
                window?.setLayout(
                    ScreenUtil.screenWidth,
                    (ScreenUtil.screenHeight * 0.6).toInt()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiveIntent()
        initView()
    }

    private fun receiveIntent() {
        // as? gives null when a key is missing or holds another type; for the list only the List
        // type is checked, not its elements.
        recommendStrategyList = arguments?.get("recommendStrategyList") as? List<PackageRecommendStrategyModel>
        currentCar = arguments?.get("currentCar") as? PriviRaDetailModel
    }

    private fun initView() {
        // Without a context the list setup is skipped, but the data source text and the dismiss
        // listener below are still set.
        if (context != null){
            if (recommendStrategyList.isNullOrEmpty().not()) {

                val exposureContract = ExposureParams("listing")
                exposureContract.put("pageUrl", "/maintenance")
                exposureContract.put("track_id", "a1.b9.c981.listing")
                rvExposureHelper = ExposureHelperBuilder(context!!)
                    .setExposureEnabled(true)
                    .setVisibleCheckEnabled(true)
                    .setParams(exposureContract)
                    .setRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_check_error_package))
                    .build()
                // The list is known to be non-null and non-empty here from the check above.
                checkErrorReportAdapter = CheckErrorReportAdapter(context!!, recommendStrategyList!!)
                requireView().findViewById<RecyclerView>(R.id.rv_check_error_package).layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.rv_check_error_package).adapter = checkErrorReportAdapter

                // start runs after the adapter is set, so the exposure pass sees the items
                // that are now bound.
                rvExposureHelper?.start()
            }
        }
        // When currentCar or its display name is null, StringBuilder appends the text null in its
        // place.
        requireView().findViewById<TextView>(R.id.tv_data_source).text =
            StringBuilder("数据源：").append(currentCar?.modelDisplayName).append("｜到店检测报告").toString()

        // stop is called on dismiss, and only if a helper was built.
        setOnDismissListener {
            if (rvExposureHelper!=null){
                rvExposureHelper?.stop()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Clicks here are only reported to the Sensors tracking helper; no view action follows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun create(currentCar: PriviRaDetailModel?, recommendStrategyModel: List<PackageRecommendStrategyModel>): CheckErrorInfoDialog {
            val fragment = CheckErrorInfoDialog()
            val args = Bundle()
            // The casts throw ClassCastException if the list or the car is not Serializable; a
            // null car is stored and read back as null.
            args.putSerializable("recommendStrategyList", recommendStrategyModel as Serializable)
            args.putSerializable("currentCar", currentCar as Serializable?)
            fragment.arguments = args
            return fragment
        }
    }

}
