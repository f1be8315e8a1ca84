/*
 * Shows a bottom-anchored dialog listing packages from a serialized bean. It is built through
 * create, which puts the bean in the arguments and keeps the two callbacks as fields.
 * onViewCreated reads the bean back, and initView fills the titles, background image and
 * RecyclerView, starts exposure tracking and wires the buttons. onStart then sizes the window from
 * the package count and style type. Each button handler logs a click, may pass the package list to
 * the suspend continue callback on the main thread, and dismisses the dialog, which stops exposure
 * tracking.
 */
package cn.DorteMex.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceRetrievedAdapter
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import cn.DorteMex.Activity.NewMaintenance.original.trackListingClick
import cn.DorteMex.Activity.NewMaintenance.original.clickCustomElement
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.weidget.THDesignTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.lib.track.exposure.ExposureParams
import com.dortemex.android.lib.track.exposure.ExposureHelperBuilder
import com.dortemex.android.lib.track.exposure.RVExposureHelper
import com.dortemex.android.maintenance.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收单弹窗
 */
class MaintenanceRetrievedDialogV2 : BaseRxV4DialogFragment() {

    /**
     * Filled only by loadArguments. It is null when the argument is missing or of another type;
     * then the views get null texts and the list stays empty.
     */
    private var retrievedBean: MaintenanceOriginalDefaultRetrievedBean? = null

    /**
     * Suspend, so it is called only from lifecycleScope coroutines. It receives the same package
     * objects the adapter shows, with their checked flags as they stand at click time.
     */
    internal var continueCallback: (suspend (List<MaintenanceOriginalDefaultRetrievedPackagesBean>?) -> Unit)? =
        null
    private var noNeedCallback: (() -> Unit)? = null

    private var adapter: MaintenanceRetrievedAdapter? = null
    /**
     * Created in initView and started once the list is bound; stopped in onDismissed.
     */
    private var exposureHelper: RVExposureHelper? = null

    /**
     * 用户等级转换
     */
    private fun resolveAuthType(userGrade: String?): Int = when {
        // Substring checks run in order and the first match wins, so a grade containing both
        // "B1-1" and "B3" gives 11; null or no match gives 0. The result is sent as the
        // userauthtype exposure parameter.
        userGrade?.contains("B1-1") == true -> 11
        userGrade?.contains("B1-2") == true -> 12
        userGrade?.contains("B2") == true -> 2
        userGrade?.contains("B3") == true -> 3
        else -> 0
    }

    private fun updateBottomButtons() {
        // Only styleType 1 shows the single continue row. Any other value, null included, shows
        // the row holding the add-to-cart and no-need buttons.
        if (retrievedBean?.styleType == 1) {
            requireView().findViewById<LinearLayout>(R.id.ll_retrieve_v2_bottom_ab1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_retrieve_v2_bottom_ab2).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_retrieve_v2_bottom_ab1).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_retrieve_v2_bottom_ab2).visibility =
                View.VISIBLE
        }
    }

    private fun onNoNeedClick(view: View) {
        // The callback runs before the click is logged and before dismissal.
        noNeedCallback?.invoke()
        clickCustomElement(
            "a1.b9.c951.d514.clickElement",
            "newclick",
            "我不需要"
        )
        this.dismiss()
    }

    private fun onDismissed(di: DialogInterface) {
        // Pairs with start in initView, so exposure reporting ends with the dialog.
        this.exposureHelper?.stop()
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
        clickCustomElement(
            "a1.b9.c951.d514.clickElement",
            "newclick",
            "关闭"
        )
    }

    private fun onContinueClick(view: View) {
        // When the bean or its package list is null, the callback is skipped, but the click is
        // still logged and the dialog still closes.
        retrievedBean?.retrievedPackages?.let {
            // A coroutine is needed because the callback is suspend; withContext keeps it on the
            // main thread.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    continueCallback?.invoke(it)
                }
            }
        }
        clickCustomElement(
            "a1.b9.c951.d514.clickElement",
            "newclick",
            "继续下单"
        )
        this.dismiss()
    }

    private fun onAddToCartClick(view: View) {
        // Every package is marked checked before the list is handed over, replacing whatever the
        // user toggled in the list.
        retrievedBean?.retrievedPackages?.forEach { it.checked = true }
        retrievedBean?.retrievedPackages?.let {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    continueCallback?.invoke(it)
                }
            }
        }
        clickCustomElement(
            "a1.b9.c951.d514.clickElement",
            "newclick",
            "加购去下单"
        )
        this.dismiss()
    }

    private fun loadArguments() {
        // as? turns a missing or mistyped argument into null instead of throwing.
        retrievedBean =
            this.arguments?.get("retrievedInfo") as? MaintenanceOriginalDefaultRetrievedBean
    }

    private fun initView() {
        // The list, texts and image are set up only while a context is attached; the button
        // listeners below are wired either way.
        context?.let {
            updateBottomButtons()
            // Clears every checked flag each time the view is built, so selections start empty
            // even if the bean kept earlier state.
            retrievedBean?.retrievedPackages?.forEach { it.checked = false }
            ImageLoader.getInstance(mContext).displayImage(
                retrievedBean?.backGroundImg,
                requireView().findViewById<ImageView>(R.id.iv_retrieve_v2_background)
            )
            requireView().findViewById<THDesignTextView>(R.id.tv_retrieve_v2_title).text =
                retrievedBean?.retrievedTitle
            requireView().findViewById<THDesignTextView>(R.id.tv_retrieve_v2_sub_title).text =
                retrievedBean?.retrievedSubTitle
            // styleType falls back to 1 and the package list to an empty list. The item callback
            // reads checked for that position when it fires, logging 勾选 when true and 取消勾选
            // otherwise, then refreshes the whole list.
            adapter = MaintenanceRetrievedAdapter(
                it,
                retrievedBean?.styleType ?: 1,
                retrievedBean?.retrievedPackages ?: listOf(),
                { position ->
                    trackListingClick(
                        "a1.b9.c951.clickListing",
                        retrievedBean?.retrievedPackages?.get(
                            position
                        )?.packageType ?: "",
                        if (retrievedBean?.retrievedPackages?.get(
                                position
                            )?.checked == true
                        ) "勾选" else "取消勾选"
                    )
                    notifyAdapterChanged()
                })
            // Exposure and click tracking are bound to the same RecyclerView and carry the page
            // URL, track id and resolved auth type in their params.
            exposureHelper = ExposureHelperBuilder(requireContext()).setExposureEnabled(true)
                .setClickEnabled(true).setParams(ExposureParams("listing").apply {
                    put("pageUrl", "/maintenance")
                    put("track_id", "a1.b9.c951.listing")
                    put(
                        "userauthtype",
                        resolveAuthType(retrievedBean?.userGrade).toString()
                    )
                }).setRecyclerView(requireView().findViewById(R.id.rv_retrieve_v2)).build()
            requireView().findViewById<RecyclerView>(R.id.rv_retrieve_v2).layoutManager =
                LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.rv_retrieve_v2).adapter = adapter
            // Started only after the layout manager and adapter are attached.
            exposureHelper?.start()
        }
        requireView().findViewById<IconFontTextView>(R.id.retrieve_v2_close)
            .setOnClickListener(::onCloseClick)
        requireView().findViewById<THDesignTextView>(R.id.tv_retrieve_v2_bottom_ab1_continue_button)
            .setOnClickListener(::onContinueClick)
        requireView().findViewById<THDesignTextView>(R.id.tv_retrieve_v2_bottom_ab2_continue_button)
            .setOnClickListener(::onAddToCartClick)
        requireView().findViewById<THDesignTextView>(R.id.tv_retrieve_v2_bottom_ab2_noNeed_button)
            .setOnClickListener(::onNoNeedClick)
        // Registers onDismissed so exposure tracking stops when the dialog is dismissed.
        this.setOnDismissListener(::onDismissed)
    }

    fun notifyAdapterChanged() {
        // Redraws every row; called from the item callback after each tap.
        adapter?.notifyDataSetChanged()
    }

    @SensorsDataInstrumented
    override fun onClick(p0: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window setup happens here because requestFeature must be called before the dialog's
        // content is set.
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = getAttributes()
                // Anchored at bottom centre; width and height are set later in onStart.
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.windowAnimations =
                    com.core.android.R.style.ActionSheetDialogAnimation
                setAttributes(params)
            }
        }

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.dialog_maintenance_default_retrieved_v2, container, false
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // More than three packages takes 60% of the screen height whatever the style;
            // otherwise style 1 takes 39% and other styles 45%. On a 2000 px screen, 4 packages
            // give 1200 px and 2 packages in style 1 give 780 px. retrievedBean is already loaded
            // because onViewCreated runs before onStart.
            if ((retrievedBean?.retrievedPackages?.size ?: 0) > 3) {
                it.window?.setLayout(
                    ScreenUtil.screenWidth,
                    (ScreenUtil.screenHeight * 0.6).toInt()
                )
            } else if (retrievedBean?.styleType == 1) {
                it.window?.setLayout(
                    ScreenUtil.screenWidth,
                    (ScreenUtil.screenHeight * 0.39).toInt()
                )
            } else {
                it.window?.setLayout(
                    ScreenUtil.screenWidth,
                    (ScreenUtil.screenHeight * 0.45).toInt()
                )
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Arguments must be loaded before initView, which reads retrievedBean throughout.
        loadArguments()
        initView()
    }

    companion object Factory {
        /**
         * @retrievedInfo: 服务端数据
         * @clickContinue: 继续下单回调
         * @clickNoNeed: 我不需要回调
         */
        fun create(
            retrievedInfo: MaintenanceOriginalDefaultRetrievedBean,
            clickContinue: suspend (List<MaintenanceOriginalDefaultRetrievedPackagesBean>?) -> Unit,
            clickNoNeed: () -> Unit
        ) = MaintenanceRetrievedDialogV2().also {
            // Only the bean goes into the arguments, so it must be Serializable; the callbacks are
            // kept as plain fields.
            it.arguments = Bundle().apply {
                putSerializable("retrievedInfo", retrievedInfo)
            }
            it.continueCallback = clickContinue
            it.noNeedCallback = clickNoNeed
        }
    }
}
