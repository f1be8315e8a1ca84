/*
 * Runs a one-cell screen for completing a vehicle's archive details and drives the
 * licence-certification flow that follows from it. initModule registers the cell type and builds a
 * single container. It then observes live-data keys: car-info keys rebuild the cell, and select,
 * scan and finish keys route to the car-detail screen, licence scanning, or saving. Scanning goes
 * from onScanStart through a permission request to VehicleCertificationScanner, and both its
 * success and failure callbacks reopen the certification dialog with the scan result. carInfo,
 * carNewNum and mScanResultModel are mutable state shared by the observers, dialogs and result
 * handlers. The scanner exists only after initData runs, and until then every scanner call through
 * ?. does nothing.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel
import cn.DorteMex.Activity.JaldaTia.carprofile.openCarDetail
import cn.DorteMex.Activity.JaldaTia.dialog.CarCertificationFragmentDialog
import cn.DorteMex.Activity.JaldaTia.dialog.CarCertificationResultDialog
import cn.DorteMex.Activity.JaldaTia.ui.cell.PerfectArchivesCell
import cn.DorteMex.Activity.JaldaTia.ui.view.PerfectArchivesView
import cn.DorteMex.Activity.JaldaTia.certification.CertificationListener
import cn.DorteMex.Activity.JaldaTia.certification.ScanResultListener
import cn.DorteMex.Activity.JaldaTia.viewholder.VehicleCertificationScanner
import cn.DorteMex.Activity.JaldaTia.vm.CarCertificationViewModel
import cn.DorteMex.Activity.JaldaTia.vm.PerfectArchivesViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.util.NotifyMsgHelper
import cn.dortemex.util.Util
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper2
import cn.DorteMex.util.permission.PermissionResultListener

import com.pelrofen.vlcardscansdk.ResultData
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

/**
 * Acts as the CertificationListener handed to the certification dialog in showCertificationDialog,
 * so scan-start, error-result and wait-state requests from that dialog return to the overrides
 * below.
 */
class PerfectArchivesModule
    (context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<PerfectArchivesViewModel>(context, bridge, config), CertificationListener {
        // Holds the Boolean last passed to onScanStart, so that a later grant in
        // onRequestPermissionsResult starts the scan the same way, and a cancelled scan for
        // request code 10006 is reported with it.
        private var isCertifyDialogStartScan = false
        private var dialog :Dialog? = null
    // Set from "_change_car_num"; it overrides carNumber when "result_car_info" arrives and is
    // compared with carInfo.carNumber on finish to decide whether a save is needed.
    var carNewNum : String? = null
        var carInfo : PriviRaDetailModel? = null
        lateinit var  baseContainer : BaseContainer
        // Recomputed in initData whenever a non-null car is passed: true only when
        // certificationStatus equals 1, otherwise false.
        var isCertified : Boolean = false//是否认证
    //认证弹窗相关
    var mCarCertificationFragmentDialog: CarCertificationFragmentDialog? = null
    var mScanInfoConfirmFragmentDialog: CarCertificationFragmentDialog? = null
    var mCarCertificationResultDialog: CarCertificationResultDialog? = null
    // Latest scan result, written by the scanner callbacks and by showCertificationErrorDialog;
    // showCertificationDialog sends it as the "model" argument unless asked to show the scan step.
    var mScanResultModel: CertificationInfoModel? = null
    var mScanLicenseViewHolder: VehicleCertificationScanner? = null
    companion object{
        /**
         * Live-data key observed in onCreated that shows or hides the loading dialog through
         * showDialog.
         */
        const val DIALOG_SHOW_OR_DISMISS = "_perfect_dialog_show_or_dismiss"
    }
    init {
        // The loading dialog is created once here and is only toggled afterwards by showDialog.
        if (dialog == null) dialog = LoadingDialogUtil.createLoadingDialog(activity)
    }
    fun closeArchivesModule(){
        // Returns without finishing when Util.isContextUnusable reports the activity unusable.
        if(Util.isContextUnusable(activity))
            return
        activity.finish()
    }

    // Each call builds a new scanner that replaces the previous one. The scanner is given
    // this.carInfo, not the parameter; both current callers assign the field first, so they match.
    fun initData(carInfo: PriviRaDetailModel?){
        if (carInfo != null) {
            isCertified = carInfo.certificationStatus == 1
            // Status -1 is reported through trackQuickCertificationResult with false; status 1 is
            // reflected only in isCertified.
            if(carInfo.certificationStatus == -1){
                VehicleDataHelper.trackQuickCertificationResult(false,carInfo)
            }
        }
        mScanLicenseViewHolder = VehicleCertificationScanner(object :
            ScanResultListener{
            override fun onScanSuccess(
                b: PriviRaDetailModel?,
                mScanResultModel: CertificationInfoModel?,
                resultData: ResultData?,
                position: Int
            ) {
                // Success and failure are handled identically: both store the result and car, then
                // reopen the dialog with needShowScan false so it receives this scan model.
                this@PerfectArchivesModule.mScanResultModel = mScanResultModel
                this@PerfectArchivesModule.carInfo = b
                showCertificationDialog(false)
            }

            override fun onScanFailure(
                b: PriviRaDetailModel?,
                mScanResultModel: CertificationInfoModel?,
                resultData: ResultData?,
                position: Int
            ) {
                this@PerfectArchivesModule.mScanResultModel = mScanResultModel
                this@PerfectArchivesModule.carInfo = b
                showCertificationDialog(false)
            }
        },this.carInfo,context as Activity)
    }

    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry?.registerCellWithView(
            "PerfectArchivesCell",
            PerfectArchivesCell::class.java,
            PerfectArchivesView::class.java
        )
        // The container id comes from mModuleConfig.index, so each module instance gets its own
        // container.
        baseContainer = BaseContainer.Builder("container-single", this@PerfectArchivesModule, mModuleConfig.index.toString()).build()
        addContainer(baseContainer, true)
        // Full car-info update: stores the car, re-runs initData (recomputing isCertified and the
        // scanner), then clears and appends, so the container always holds exactly one cell.
        observeLiveData("_car_info_data", PriviRaDetailModel::class.java) {
            this@PerfectArchivesModule.carInfo = it
            initData(carInfo)
            val cell = parseCellFromT(
                CustomCellDataParser(this@PerfectArchivesModule),
                carInfo,
                "PerfectArchivesCell",
            )
            baseContainer.clearCells()
            baseContainer.appendCell(cell, true)
        }
        // Unlike "_car_info_data", this skips null values and does not call initData, so
        // isCertified and the scanner keep their earlier state; a pending carNewNum is written
        // into the new car.
        observeLiveData("result_car_info", PriviRaDetailModel::class.java) {
            if (it != null) {
                carInfo = it
                if (!carNewNum.isNullOrEmpty()) carInfo?.carNumber = carNewNum
                val cell = parseCellFromT(
                    CustomCellDataParser(this@PerfectArchivesModule),
                    it,
                    "PerfectArchivesCell",
                )
                baseContainer.clearCells()
                baseContainer.appendCell(cell, true)
            }
        }
        observeLiveData("_change_car_num", String::class.java) {
            carNewNum = it
        }
        observeLiveData("_select_car_data", Boolean::class.java) {
            // Nothing happens while carInfo is null. true blanks paiLiang, nian and tid before
            // opening car detail with 3; false opens it with 5 and keeps those fields.
            carInfo?.let{car->
                if (it) {//重新选择车型
                    LogUtil2.e("--------certification-----点击去重新选择")
                    car.paiLiang = ""
                    car.nian = ""
                    car.tid = ""
                    openCarDetail(activity, car, "PerfectArchivesModule", 3)
                } else {
                    LogUtil2.e("--------certification-----点击去完善款型")
                    openCarDetail(activity, car, "PerfectArchivesModule", 5)
                }
                VehicleDataHelper.trackArchivesInfo(carInfo,if(it)"重选车型" else "完善车型" )
            }
        }
        observeLiveData("_scan_car_data", Boolean::class.java) {
            // Only true reacts; passing false to onScanStart marks the scan as not started from
            // the certification dialog.
            if (it) {//扫描行驶证
                LogUtil2.e("--------certification-----点击去扫描")
                VehicleDataHelper.trackQuickCertificationResult(true,carInfo)
                onScanStart(false)
            }
        }
    }

    fun needShowCertificationDialog(isShow: Boolean) {
        // Showing works only once showCertificationDialog has created the dialog; dismissing
        // tolerates a null dialog.
        if (isShow) {
            if (mCarCertificationFragmentDialog != null) {
                mCarCertificationFragmentDialog?.show(activity.supportFragmentManager, "CarCertificationFragmentDialog")
            }
        } else {
            mCarCertificationFragmentDialog?.dismiss()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result needs non-null data. For example, OK with request code 7 and extras
        // {isChange=true} closes the screen, while a missing key or a false value leaves it open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                10002 -> mViewModel?.loadCarInfo(carInfo?.pkid)
                1, 10006 -> {mScanLicenseViewHolder?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )}
                else -> {
                    val extras = data.extras
                    if (extras != null) {
                        if (extras.containsKey("isChange")) {
                            if (extras.getBoolean("isChange", false)) {
                                closeArchivesModule()
                            }
                        }
                    }
                }
            }
        }else{
            // For a non-OK result, or null data, 10002 still reloads the car and 10006 reports the
            // cancelled scan; every other code, including 1, is ignored.
            when (requestCode) {
                10002 -> mViewModel?.loadCarInfo(carInfo?.pkid)
                10006 -> {
                    mScanLicenseViewHolder?.trackScanCancel(isCertifyDialogStartScan)
                }
                
            }
        }
    }
    override fun onBindViewModel(): Class<PerfectArchivesViewModel> {
        return PerfectArchivesViewModel::class.java
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T? {
        // modelClass!! throws on a null class; each call builds a fresh CarCertificationViewModel
        // alongside the data center, and any unrelated class gets null.
        if (PerfectArchivesViewModel::class.java.isAssignableFrom(modelClass!!)) {
            return  PerfectArchivesViewModel(application,
                CarCertificationViewModel(application),getDataCenter())as T
        }
        return null
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(DIALOG_SHOW_OR_DISMISS, Boolean::class.java) { showDialog(it) }
        // A save runs only when carInfo exists and carNewNum differs from its carNumber; its
        // outcome arrives on "result_car_num_change". If both numbers are null, TextUtils.equals
        // returns true, so no save happens and the status check decides instead.
        observeLiveData("_finish_car_data", Boolean::class.java) {
            if (it) {//点击完成
                LogUtil2.e("--------certification-----点击完成")
                val newCarNum = carNewNum
                val mCarInfo = carInfo
                if(!TextUtils.equals(newCarNum,mCarInfo?.carNumber) && mCarInfo!=null )
                mViewModel?.savePerfectInfo(activity, mCarInfo, newCarNum)
                else{
                    if(mCarInfo?.certificationStatus==-1){
                        showCertificationDialog(true)
                    }else{
                        closeArchivesModule()
                    }
                }
            }
        }
        observeLiveData("result_car_num_change", Int::class.java) {
            // Hides the loading dialog first. 1 continues as on finish (status -1 opens
            // certification with the scan step, anything else closes), and any other value only
            // shows a toast.
            showDialog(false)
            if(it == 1){
                if(carInfo?.certificationStatus==-1){
                    showCertificationDialog(true)
                }else{
                    closeArchivesModule()
                }
            }else{
                NotifyMsgHelper.showToast(context,"修改失败")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is the code onScanStart uses. On success the certification dialog is
        // hidden before scanning starts with the stored flag; failure only shows the settings
        // dialog.
        PermissionHelper2.handleRequestResult(activity, requestCode, permissions, grantResults,object: PermissionResultListener{
            override fun onSuccess(requestCode: Int) {
                if (requestCode == 0) {
                    needShowCertificationDialog(false)
                    mScanLicenseViewHolder?.startScan(isCertifyDialogStartScan)
                }
            }

            override fun onFailed(requestCode: Int) {
                PermissionHelper2.showSettingDialog(
                    context, "当前操作",
                    context.getString(R.string.permissions_up_photo_type4_name)
                )
            }
        })
    }

    override fun onScanStart(b: Boolean) {
        LogUtil2.e("-------CarCertificationDialog------扫描行驶证")
        // Stored before the request so the asynchronous permission-result path can reuse it.
        // permissionReady takes the same steps as onSuccess but uses b directly; onCancel does
        // nothing.
        isCertifyDialogStartScan = b
        PermissionHelper2.withActivity(activity)
            .setRequestCode(0)
            .setPermissions(
                arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            )
            .setCallback(object : PermissionCallback2 {
                override fun permissionReady(permission: Array<String>) {
                    needShowCertificationDialog(false)
                    mScanLicenseViewHolder?.startScan(b)
                }

                override fun onCancel(permission: Array<String>) {
                }
            }, context.getString(R.string.permissions_up_photo_type2_hint))
            .request()
    }
    fun showCertificationDialog(needShowScan:Boolean) {
        // 弹出车辆证件认证对话框
        if (mCarCertificationFragmentDialog == null) {
            // One dialog instance is reused; its arguments are replaced on every call, so "model"
            // is null when needShowScan is true and the stored scan result otherwise.
            mCarCertificationFragmentDialog =
                CarCertificationFragmentDialog()
        }
        val arguments = Bundle()
        arguments.putSerializable("car", carInfo)
        if (needShowScan) {
            arguments.putSerializable(
                "model",
                null
            )
        } else {
            arguments.putSerializable(
                "model",
                mScanResultModel
            )
        }
        mCarCertificationFragmentDialog?.setArguments(arguments)
        // Registers this module as the dialog's listener, which routes onScanStart,
        // showCertificationErrorDialog and showWaitProcessDialog back here.
        mCarCertificationFragmentDialog?.withCarCertificationProcess(this)
        // The dialog shown is the one returned by withScanLicenseViewHolder. If that returns null, nothing is
        // shown.
        val dialogFragment =
            mCarCertificationFragmentDialog?.withScanLicenseViewHolder(mScanLicenseViewHolder)
        dialogFragment?.show(
            activity.supportFragmentManager,
            "CarCertificationFragmentDialog"
        )
    }


    override fun showCertificationErrorDialog(
        mScanResultModel: CertificationInfoModel?,
        b: PriviRaDetailModel?
    ) {
        // Stored so the appeal and modify handlers below read the latest result and car.
        this.mScanResultModel = mScanResultModel
        carInfo = b
        if (mCarCertificationResultDialog == null) {
            // The result dialog is created once and context!! throws if context is null; its
            // listener is replaced on every call.
            mCarCertificationResultDialog =
                CarCertificationResultDialog(context!!)
        }
        mCarCertificationResultDialog?.setCertifyResultDialogInterface(object :
            CarCertificationResultDialog.CertifyResultListener {
            override fun onAppeal(mDialog: Dialog) {
                //申诉
                LogUtil2.e("-------CarCertificationDialog------申诉，进入申诉页面")
                mDialog.dismiss()
                val scanResultModel = this@PerfectArchivesModule.mScanResultModel
                // The appeal starts only when both the car and the scan result are non-null;
                // otherwise the dialog merely closes.
                if (b != null && scanResultModel != null){
                    CarArchivesTracker.getInstance().startCertificationAppealWithData(activity,b, scanResultModel, null, 0,
                    )
                }
            }

            override fun onModify(mDialog: Dialog) {
                //返回修改,重新显示认证弹窗
                LogUtil2.e("-------CarCertificationDialog------返回修改,重新显示认证弹窗")
                mDialog.dismiss()
                // Reopens certification with needShowScan false, so the stored scan result is
                // shown again for editing.
                showCertificationDialog(false)
            }
        })
        mCarCertificationResultDialog?.show()
    }

    fun showDialog(z: Boolean) {
        if (z) {
            // Shows only when not already showing and dismisses only when showing, so repeated
            // calls with the same value change nothing.
            if (dialog!=null && dialog?.isShowing==false)
                dialog?.show()
        } else {
            if (dialog?.isShowing==true)
                dialog?.dismiss()
        }
    }

    override fun showWaitProcessDialog(showState: Boolean) {
        // Wait-state requests from the certification dialog reuse the same loading dialog as the
        // save flow.
        showDialog(showState)
    }

}
