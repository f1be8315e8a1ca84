/*
 * Shows a bottom-anchored dialog that lists the PackageRecommendStrategyModel entries which
 * newInstance stores in the fragment arguments. onViewCreated calls receiveIntent first to restore
 * that list, then calls initView. initView attaches the RecyclerView adapter and an
 * RVExposureHelper only when the list is non-empty, and it always wires the title and cancel
 * clicks. onCreateView prepares the window before inflating the layout, and onStart sizes the
 * window, giving it more height when more than one strategy is present. Each show, tip tap and
 * dismissal sends an "alert" event through trackAlert.
 */
package cn.DorteMex.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceExpiredAttentionAdapter
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.AppState
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil

import com.dortemex.android.lib.track.exposure.ExposureHelperBuilder
import com.dortemex.android.lib.track.exposure.ExposureParams
import com.dortemex.android.lib.track.exposure.RVExposureHelper
import com.dortemex.android.maintenance.R

import java.io.Serializable


import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView

class ExpiredAttentionDialog : BaseRxV4DialogFragment() {

    /**
     * Each read looks the view up again through requireView, so these properties work only while
     * the fragment's view exists.
     */
    private val rv_expired_attention_package: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.rv_expired_attention_package)

    private val ll_title: View
        get() = requireView().findViewById<View>(R.id.ll_title)

    private val tv_cancel: View
        get() = requireView().findViewById<View>(R.id.tv_cancel)

    /**
     * This stays null until receiveIntent runs, and both initView and onStart read it.
     */
    private var recommendStrategyList: List<PackageRecommendStrategyModel>? = null

    private var expiredAttentionAdapter: MaintenanceExpiredAttentionAdapter? = null

    /**
     * The helper is built only for a non-empty list, so the dismiss listener reaches it through a
     * safe call.
     */
    private var rvExposureHelper: RVExposureHelper? = null

    private fun initView() {
        // With no context, or with a missing or empty list, no layout manager or adapter is set
        // and the list stays blank. The click listeners and the show event below are still
        // installed.
        context?.let { context ->
            recommendStrategyList?.takeIf { it.isNotEmpty() }?.let { strategyList ->
                val orderConfirmContract = ExposureParams("listing")
                orderConfirmContract.put("pageUrl", "/maintenance")
                orderConfirmContract.put("track_id", "a1.b9.c980.listing")
                // The helper tags what it reports with the listing params built above. start is
                // called only after the adapter has been attached.
                rvExposureHelper = ExposureHelperBuilder(context)
                    .setExposureEnabled(true)
                    .setVisibleCheckEnabled(true)
                    .setParams(orderConfirmContract)
                    .setRecyclerView(rv_expired_attention_package)
                    .build()
                expiredAttentionAdapter = MaintenanceExpiredAttentionAdapter(context, strategyList)
                rv_expired_attention_package.layoutManager = LinearLayoutManager(context)
                rv_expired_attention_package.adapter = expiredAttentionAdapter
                rvExposureHelper?.start()
            }
        }
        ll_title.setOnClickListener {
            showTipPopupWindow(it)
            trackAlert("感叹号")
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
        trackAlert("展示")
        // The listener stops the exposure helper that initView started, after tracking the close.
        setOnDismissListener {
            trackAlert("关闭")
            rvExposureHelper?.stop()
        }
    }

    private fun receiveIntent() {
        // A missing key, or a value that is not a List, gives null, which initView treats the same
        // way as an empty list.
        recommendStrategyList = arguments?.get("recommendStrategyList") as? List<PackageRecommendStrategyModel>
    }

    /**
     * Each tap on the title builds a new popup, and the popup's own cancel view dismisses it.
     */
    private fun showTipPopupWindow(view: View) {
        val contentView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.pop_expire_attention, null, false)
        val mPop =
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPop.isTouchable = true
        // Returning false passes every touch on to the popup's normal handling.
        mPop.setTouchInterceptor { _, _ -> false }
        // These explicit sizes of 290 by 84 dp replace the WRAP_CONTENT values given to the
        // constructor.
        mPop.width = DisplayUtil.dpToPx(context, 290f)
        mPop.height = DisplayUtil.dpToPx(context, 84f)
        // The popup is placed below the tapped view, shifted 106 dp to the left and 4 dp down.
        mPop.showAsDropDown(
            view,
            -DisplayUtil.dpToPx(mContext, 106f),
            DisplayUtil.dpToPx(mContext, 4f)
        )
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            mPop.dismiss()
        }
    }

    override fun onClick(v: View?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog: Dialog? = this.dialog
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        if (window != null) {
            // requestFeature has to run before the window gets its content, which is why the
            // window is set up here before inflation and not in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wl = window.attributes
            wl.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wl.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
            window.attributes = wl
        }
        return inflater.inflate(R.layout.dialog_expired_attention, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (window != null) {
            // onStart runs after onViewCreated, so the list has already been read here. With two
            // or more strategies the height is 0.8 of AppState.lastVersionCode; otherwise it is
            // 0.4. For example, 1000 gives 800 or 400 pixels after truncation.
            if ((recommendStrategyList?.size ?: 0) > 1) {
                window.setLayout(
                    AppState.launchCount,
                    (AppState.lastVersionCode * 0.8).toInt()
                )
            } else {
                window.setLayout(
                    AppState.launchCount,
                    (AppState.lastVersionCode * 0.4).toInt()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiveIntent()
        initView()
    }

    /**
     * Sends one "alert" event with the given action label, using the maintenance page URL and a
     * fixed alert track id.
     */
    fun trackAlert(action: String) {
        val data = JSONObject()
        data.put("action", action)
        data.put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
        data.put("track_id", "a1.b9.c980.alert")
        EventTracker.getInstance().track2("alert", data)
    }

    companion object {
        fun newInstance(recommendStrategyModel: List<PackageRecommendStrategyModel>): ExpiredAttentionDialog {
            val args = Bundle()
            // The runtime list must itself be Serializable, or this cast throws
            // ClassCastException.
            args.putSerializable("recommendStrategyList", recommendStrategyModel as Serializable)
            val fragment = ExpiredAttentionDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
