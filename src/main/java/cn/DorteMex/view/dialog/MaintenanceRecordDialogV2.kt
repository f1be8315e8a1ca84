/*
 * Shows a bottom sheet where the user records a car's last maintenance by picking a month and
 * ticking maintenance items, then saves it through MaintenanceViewModel. After the view is
 * created, the car is read from the arguments, the logo and click handlers are set up, and the
 * item config is fetched and flattened into configInfoList. The time picker fills maintenanceTime.
 * Saving checks that a time and at least one ticked item exist, sends them, and closes the sheet.
 * The submitted flag decides whether dismissal sends a "close" tracking alert, and
 * requestSceneMarketingCallback runs on every dismissal.
 */
package cn.DorteMex.view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceConfigAdapter
import cn.DorteMex.Activity.NewMaintenance.been.MaintRecordProductReqBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigInfoBean
import cn.DorteMex.Activity.NewMaintenance.original.showFullAlert
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.ExpansionFoldLayout
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R
import java.io.Serializable
import net.tsz.afinal.common.observable.BaseObserver

class MaintenanceRecordDialogV2 : BaseRxV4DialogFragment() {

    private var viewModel: MaintenanceViewModel? = null
    private var carModel: PriviRaDetailModel? = null
    private var clickSaveCallback: (() -> Unit)? = null
    private var requestSceneMarketingCallback: (() -> Unit)? = null

    private var lastTimeDialog: LastMaintenanceRecordTimeDialog? = null

    /**
     * Holds the latest config response body, even from an unsuccessful call; only a successful
     * non-null body is flattened.
     */
    private var configBean: MaintenanceRecordConfigBean? = null
    /**
     * Stays null until the picker confirms; submitRecords refuses to save while it is null or
     * empty.
     */
    private var maintenanceTime: String? = null
    /**
     * Year and month start at 0 and keep the last confirmed choice, so a reopened picker starts
     * from it.
     */
    private var year = 0
    private var month = 0

    private var productAdapter: MaintenanceConfigAdapter? = null
    /**
     * The flat list the adapter shows; its isChecked flags are what onClick and submitRecords
     * read.
     */
    private val configInfoList = mutableListOf<MaintenanceRecordConfigInfoBean>()

    /**
     * Set only once a save passes validation, so the dismissal that follows sends no "close"
     * alert.
     */
    private var submitted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as the dialog.
        viewModel = ViewModelProviders.of(this, null).get(MaintenanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            val window = it.window
            window?.apply {
                // Window features must be requested before content is added, so this runs before
                // the layout is inflated and returned.
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                // Anchors the sheet to the bottom and slides it with the action-sheet animation.
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
                attributes = params
            }
        }
        return inflater.inflate(R.layout.dialog_maintenance_record_v2, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Widens the window to full screen width while keeping its height fitted to the
            // content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @SuppressLint("AutoDispose")
    private fun loadConfig() {
        // Config type 0 is requested; the callback may run after the view is gone, which is why
        // populateConfigList looks views up through the nullable view.
        viewModel?.getMaintenanceRecordConfig(0)?.subscribe(object : BaseObserver<Response<MaintenanceRecordConfigBean>>() {
            override fun onResponse(
                success: Boolean,
                maintenanceRecordConfigBeanResponse: Response<MaintenanceRecordConfigBean>
            ) {
                configBean = maintenanceRecordConfigBeanResponse.data
                if (maintenanceRecordConfigBeanResponse.isSuccessful && null != configBean) {
                    populateConfigList()
                }
            }
        })
    }

    /**
     * Resets the time label to its placeholder and grey colour. It then flattens every category's
     * items into configInfoList, skipping null lists and null items, and rebinds a new adapter to
     * the fold layout.
     */
    private fun populateConfigList() {
        view?.findViewById<THDesignTextView>(R.id.tv_record_v2_time)?.let {
            it.text = "请选择上次保养时间"
            it.setTextColor(mContext.resources.getColor(R.color.ued_blackblue6))
        }
        val configList = configBean?.maintainConfigList
        if (configList.isNullOrEmpty()) return
        for (item in configList) {
            val configInfos = item.maintConfigInfoList
            if (configInfos.isNullOrEmpty()) continue
            for (info in configInfos) {
                if (info == null) continue
                // Oil and oil filter are preselected
                info.isChecked = TextUtils.equals(info.configCode, "Oil") ||
                        TextUtils.equals(info.configCode, "OilFilter")
                // Each item takes its parent category's kind so the saved request can carry it.
                info.categoryKind = item.configKind
                configInfoList.add(info)
            }
        }
        // Old item views are cleared before the new adapter builds its own.
        view?.findViewById<ExpansionFoldLayout>(R.id.el_record_v2_products)?.removeAllViews()
        productAdapter = MaintenanceConfigAdapter().apply {
            setData(configInfoList)
        }
        view?.findViewById<ExpansionFoldLayout>(R.id.el_record_v2_products)?.setAdapter(productAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView needs carModel for the logo, and the config load comes last so
        // its result fills views that already exist.
        loadCarFromArguments()
        initView()
        loadConfig()
    }

    private fun loadCarFromArguments() {
        // Uses the same "car" key as newInstance; the safe cast gives null if the argument is
        // missing or of another type.
        carModel = arguments?.get("car") as? PriviRaDetailModel
    }

    private fun initView() {
        ImageLoader.getInstance(mContext).let {
            // Uses the car's logo URL when present, otherwise the bundled car model drawable.
            if (!StringUtil.isEmpty(carModel?.vehicleLogin)) {
                it.loadImage(
                    carModel?.vehicleLogin,
                    requireView().findViewById<ImageView>(R.id.iv_car_brand_icon)
                )
            } else {
                it.loadResource(
                    R.drawable.carmodel,
                    requireView().findViewById<ImageView>(R.id.iv_car_brand_icon)
                )
            }
        }

        // All three clickable views send their clicks to this fragment's onClick.
        requireView().findViewById<RelativeLayout>(R.id.rl_record_v2_time_line)
            .setOnClickListener(this)
        requireView().findViewById<THDesignTextView>(R.id.tv_record_v2_save_button)
            .setOnClickListener(this)
        requireView().findViewById<IconFontTextView>(R.id.tv_record_v2_close)
            .setOnClickListener(this)
        setOnDismissListener {
            onDismissed(it)
        }
    }

    private fun onDismissed(di: DialogInterface?) {
        // Sends a "close" tracking alert only when no save got past validation.
        if (!submitted) {
            showFullAlert(
                "",
                "",
                "养护记录",
                "",
                "关闭",
                "a1.b9.c1612.alert"
            )
        }
        // Runs on every dismissal, whether the user saved, tapped close or touched outside.
        requestSceneMarketingCallback?.invoke()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_record_v2_time_line ->
                showTimePicker()
            R.id.tv_record_v2_close -> dismiss()
            R.id.tv_record_v2_save_button -> {
                // Called before the alert, and the alert is sent even when validation fails and
                // nothing is saved.
                submitRecords()
                showFullAlert(
                    configInfoList.filter { it.isChecked }.map { it.configName }.joinToString(","),
                    "",
                    "养护记录",
                    "",
                    "点击",
                    "a1.b9.c1612.alert"
                )
            }
        }
        // Tracking runs for every click, including clicks on views not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SuppressLint("AutoDispose")
    private fun submitRecords() {
        // Only checked items become request beans, each carrying its category kind, code and name.
        val configs = configInfoList.filter { it.isChecked }
            .map {
                MaintRecordProductReqBean().apply {
                    categoryKind = it.categoryKind
                    this.productCategory = it.configCode
                    productCategoryName = it.configName
                }
            }
        // If the time or the item list is missing, a prompt is shown on the dialog's window and
        // the sheet stays open.
        if (maintenanceTime.isNullOrEmpty() || configs.isEmpty()) {
            NotifyMsgHelper.showMessage(
                mContext,
                "请完善信息",
                dialog?.window?.decorView
            )
            return
        }
        submitted = true
        // The trip distance comes from the car, so a null car sends a null distance.
        val responseObservable = viewModel?.saveMaintenanceRecord(
            configs,
            carModel?.tripDistance,
            0,
            maintenanceTime,
            carModel
        )
        responseObservable?.subscribe(object : BaseObserver<Response<Boolean>>() {
            override fun onResponse(success: Boolean, booleanResponse: Response<Boolean>?) {
                if (success
                    && null != booleanResponse
                    && booleanResponse.code == 10000
                ) {
                    clickSaveCallback?.invoke()
                }
            }
        })
        // The sheet closes right after subscribing, without waiting for the reply, which also
        // triggers onDismissed.
        dismiss()
    }

    private fun showTimePicker() {
        // A new picker is built on each tap and seeded with the last confirmed year and month.
        lastTimeDialog = LastMaintenanceRecordTimeDialog(
            mContext,
            object : LastMaintenanceRecordTimeDialog.Callback {
                override fun onCancel() {
                    lastTimeDialog?.dismissDialog()
                }

                override fun onConfirm(showtext: String, year: Int, month: Int) {
                    view?.findViewById<THDesignTextView>(R.id.tv_record_v2_time)?.let {
                        it.text = showtext
                        it.setTextColor(mContext.resources.getColor(R.color.ued_blackblue9))
                    }
                    // Months are zero-padded to two digits, so year Y with month 3 gives "Y-03"
                    // and with month 11 gives "Y-11".
                    maintenanceTime = "$year-${if (month < 10) "0$month" else "$month"}"
                    this@MaintenanceRecordDialogV2.year = year
                    this@MaintenanceRecordDialogV2.month = month
                }
            }, year, month, false
        )
        lastTimeDialog?.apply {
            setCancelable(true)
            setPickersEnabled(true)
            show()
        }
    }

    companion object {
        fun newInstance(
            model: PriviRaDetailModel?,
            clickSave: () -> Unit,
            requestSceneMarketing: () -> Unit
        ): MaintenanceRecordDialogV2 {
            return MaintenanceRecordDialogV2().apply {
                val bundle = Bundle()
                // A model that is not Serializable is stored as null, so the dialog then has no
                // car.
                bundle.putSerializable("car", model as? Serializable)
                // The callbacks are set on the instance's fields, not put in the arguments bundle.
                clickSaveCallback = clickSave
                requestSceneMarketingCallback = requestSceneMarketing
                arguments = bundle
            }
        }
    }
}
