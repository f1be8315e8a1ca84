/*
 * Drives driving-license recognition for vehicle certification. startScan opens a scanner under
 * request code 10006, and the host must forward its activity results to onActivityResult. A
 * complete scanner result has its image uploaded and is then passed on. An incomplete result
 * either uploads the image for server-side recognition or offers a photo capture screen under
 * request code 1. Each step records a TrackForVehicleCertification event stamped with the three
 * running counters. When a car is set, the final result reaches the ScanResultListener through
 * notifyScanProcess, and one loading dialog is created lazily and shared by all uploads.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil
import cn.DorteMex.Activity.JaldaTia.DrivingLicenseRecognitionActivity
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel
import cn.DorteMex.Activity.JaldaTia.bean.TrackForOCR
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean
import cn.DorteMex.Activity.JaldaTia.bean.TrackForVehicleCertification
import cn.DorteMex.Activity.JaldaTia.bean.VinCardReconBean
import cn.DorteMex.Activity.JaldaTia.certification.ScanResultListener
import cn.DorteMex.domain.ApiResBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.VehicleIdentificationHelper
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.baseutility.util.JsonUtil
import com.pelrofen.vlcardscansdk.ResultData
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.service.CarService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class VehicleCertificationScanner {

    /**
     * Used for dialogs, toasts, the loading dialog and startActivityForResult; several paths
     * dereference it with !!, so it must be non-null by the time a scan runs.
     */
    private var activity: Activity?
    private var carDetail: PriviRaDetailModel?
    private var scanLicenseProcess: ScanResultListener?

    private var view: View? = null
    /**
     * Incremented in handleScanResult each time the scanner result lacks an image path, plate
     * number or VIN. All three counters are copied by value into each TrackForVehicleCertification
     * at construction, so an event shows the counts at that moment and not any later increments.
     */
    private var scanFailCount = 0
    /**
     * Incremented only by code 0 in dispatchRecognitionResult, which means the scanner returned no
     * image path.
     */
    private var autoRecognizeFailCount = 0
    /**
     * Incremented when the user confirms the photo prompt shown after an auto-recognition failure.
     */
    private var manualRetryCount = 0
    /**
     * Set only in uploadVehicleImage, on both of its branches, and read by notifyScanProcess to
     * choose onScanFailure over onScanSuccess.
     */
    private var failReason: String? = null
    /**
     * Created on the first upload and reused; it is shown while VehicleIdentificationHelper
     * uploads and dismissed in both of that helper's callbacks.
     */
    private var progressDialog: Dialog? = null
    /**
     * When null, notifyScanProcess falls back to the channel string carprofile_Andr.
     */
    private var channel: String? = null
    /**
     * Passed unchanged to both listener callbacks.
     */
    private var scanMode = 0


    /**
     * The same activity must later forward its onActivityResult here, because both scan screens
     * report back to it.
     */
    constructor(mScanLicenseProcess: ScanResultListener, car: PriviRaDetailModel?, activity: Activity) {
        this.scanLicenseProcess = mScanLicenseProcess
        this.carDetail = car
        this.activity = activity
    }

    /**
     * Call only while the fragment is attached: its activity is read once here, and later steps
     * dereference it with !!. Results from launchLicenseScan go to that activity rather than to
     * the fragment.
     */
    constructor(mScanLicenseProcess: ScanResultListener, car: PriviRaDetailModel?, fragment: Fragment) {
        this.scanLicenseProcess = mScanLicenseProcess
        this.carDetail = car
        this.activity = fragment.activity
    }


    /**
     * Sends an already uploaded image URL as a JSON body with one imageUrl entry to vinCardRecon
     * for server recognition. The request runs on the io scheduler and its result is handled on
     * the main thread. Both outcomes are tracked, set failReason and end in notifyScanProcess with
     * the same URL, so the listener is called even when recognition fails.
     */
    private fun uploadVehicleImage(str: String?) {
        // The counters are captured when the request starts, not when the response arrives.
        val trackForVehicleCertification = TrackForVehicleCertification(
            "图片识别完成",
            scanFailCount, autoRecognizeFailCount, manualRetryCount
        )
        val veParams: MutableMap<String, String?> = HashMap()
        veParams["imageUrl"] = str
        RetrofitManager.getInstance(1)
            .createService(CarService::class.java)
            .vinCardRecon(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.toJson(veParams)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResBean<VinCardReconBean>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(apiResBean: ApiResBean<VinCardReconBean>) {
                    // Starts empty and gets fields only on success, so the failure branch forwards
                    // a ResultData with no plate, VIN or engine number.
                    val resultData = ResultData()
                    val trackOCR = TrackForOCR("行驶证图片", str)
                    // Success needs both the success flag and a non-null payload; a successful
                    // response without data takes the failure branch.
                    if (apiResBean.isSuccessful && null != apiResBean.data) {
                        resultData.engineNo = apiResBean.data!!.engineNumber
                        resultData.vin = apiResBean.data!!.vin
                        resultData.plateNo = apiResBean.data!!.plateNumber
                        resultData.registerDate = apiResBean.data!!.registerDate
                        // failReason is set on this success branch too, so notifyScanProcess
                        // delivers the server-recognized fields through onScanFailure with this
                        // reason in the model, not through onScanSuccess.
                        failReason = "SDK识别失败"
                        trackForVehicleCertification.mReason = failReason
                        trackForVehicleCertification.mResult = "成功"
                        trackForVehicleCertification.mCarNumber = resultData.plateNo
                        trackForVehicleCertification.mEngineNumber = resultData.engineNo
                        trackForVehicleCertification.mRegisterDate = resultData.registerDate
                        trackForVehicleCertification.mVin = resultData.vin
                        trackForVehicleCertification.mImageUrl = str
                        VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
                        // 服务端识别数据完整，算识别成功
                        trackOCR.mSuccess = true
                        trackOCR.mResult = JsonUtil.toJson(apiResBean.data)
                    } else {
                        failReason = "SDK和API识别失败"
                        NotifyMsgHelper.showToastText(activity, "未识别成功，请尝试手动输入", false)
                        trackForVehicleCertification.mResult = "失败"
                        trackForVehicleCertification.mReason = failReason
                        VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
                        trackOCR.mSuccess = false
                    }
                    // The OCR outcome is tracked on both branches before the listener is notified.
                    VehicleDataHelper.trackOcrResult(trackOCR)
                    notifyScanProcess(resultData, str)
                }

                // Errors are routed through onNext with a freshly constructed ApiResBean, so they
                // share its branch logic instead of having a separate path.
                override fun onError(e: Throwable) {
                    onNext(ApiResBean())
                }

                override fun onComplete() {}
            })
    }

    /**
     * Maps an outcome code to the follow-up. Code 0 (no image) offers a retry by photo. Code 1 (an
     * image with missing fields) uploads the image without scanner data so the server recognizes
     * it. Codes 2 and 4 only show a rescan toast, and code 3 sends an uploaded URL to server
     * recognition. Any other code does nothing.
     */
    private fun dispatchRecognitionResult(SCAN_FAIL: Int, str: String?) {
        when (SCAN_FAIL) {
            // Counted here rather than in handleScanResult, so every caller that passes 0
            // increments it.
            0 -> {
                autoRecognizeFailCount++
                CommonAlertDialog.Builder(activity!!)
                    .setType(2)
                    .setContent("呜呜~自动识别未成功，您还可以尝试拍照识别")
                    .setCancelText("取消")
                    .setConfirmText("拍照识别")
                    .setConfirmListener { dialog ->
                        dialog.dismiss()
                        // Counted before the capture screen opens, so a capture that is later
                        // cancelled still counts as a retry; cancelling the dialog itself only
                        // dismisses it.
                        manualRetryCount++
                        launchLicenseScan()
                    }
                    .setCancelListener { dialog -> dialog.dismiss() }.create().show()
            }
            // A null resultData makes uploadLicenseImage treat this as a photo upload and hand the
            // resulting URL to uploadVehicleImage.
            1 -> uploadLicenseImage(str, null)
            2 -> {
                NotifyMsgHelper.showToastText(activity, "未能识别，请重新扫描", false)
            }
            4 -> {
                NotifyMsgHelper.showToastText(activity, "未能识别，请重新扫描", false)
            }
            3 -> uploadVehicleImage(str)
        }
    }

    /**
     * Reads the scanner's image path and ResultData from the intent extras. A result is usable
     * only when the path, plate number and VIN are all non-empty, while engine number and the
     * other fields may be blank. For example, a present path with an empty VIN adds 1 to
     * scanFailCount and dispatches code 1, so the image is still uploaded for server recognition.
     * An empty path dispatches code 0 and the photo prompt instead.
     */
    private fun handleScanResult(intent: Intent) {
        val imagePath = intent.getStringExtra("EXTRA_KEY_RESULT_IMAGE")
        val resultData = intent.getSerializableExtra("EXTRA_KEY_RESULT") as ResultData
        val trackForScanAddCarBean = TrackForScanAddCarBean("SDK扫描结果", "车型认证行驶证扫描")
        // Built before scanFailCount is incremented below, so a first failure is tracked with
        // scanFailCount 0.
        val trackForVehicleCertification = TrackForVehicleCertification(
            "SDK扫描完成",
            scanFailCount, autoRecognizeFailCount, manualRetryCount
        )
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(resultData.plateNo) || TextUtils.isEmpty(resultData.vin)) {
            scanFailCount++
            if (TextUtils.isEmpty(imagePath)) {
                // Dispatch runs before the failure is tracked, so the prompt or upload starts
                // first.
                dispatchRecognitionResult(0, null)
            } else {
                dispatchRecognitionResult(1, imagePath)
            }
            val scanFailReason = if (TextUtils.isEmpty(imagePath)) "获取图片路径失败" else "回调信息不完整"
            // The error code extra defaults to 0 when the scanner supplied none, and it is
            // appended to the reason text.
            val errorCodeText = "ERROR_CODE：" + intent.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0)
            trackForScanAddCarBean.mResult = "SDK扫描失败"
            trackForScanAddCarBean.mReason = scanFailReason + errorCodeText
            VehicleDataHelper.trackScanAddCar(trackForScanAddCarBean)
            trackForVehicleCertification.mResult = "失败"
            trackForVehicleCertification.mReason = scanFailReason + errorCodeText
            VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
            return
        }
        CarArchivesTracker.getInstance().trackCarArchivesEvent(
            "issuccess",
            "成功",
            BaseActivity.PreviousClassName,
            "vehicle_license_scan_result",
            "VehicleCertificationActivity",
            activity
        )
        trackForVehicleCertification.mResult = "成功"
        trackForVehicleCertification.mCarNumber = resultData.plateNo
        trackForVehicleCertification.mEngineNumber = resultData.engineNo
        trackForVehicleCertification.mRegisterDate = resultData.registerDate
        trackForVehicleCertification.mVin = resultData.vin
        trackForVehicleCertification.mOwner = resultData.owner
        trackForVehicleCertification.mUseCharacter = resultData.useCharacter
        VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
        // The listener receives the uploaded URL, not this local path, once uploadLicenseImage
        // succeeds.
        uploadLicenseImage(imagePath, resultData)
    }

    /**
     * Builds a CertificationInfoModel from the car id and the recognized fields and passes it to
     * the listener, doing nothing when carDetail is null. It requires a non-null resultData, which
     * every caller in this class supplies. A non-empty failReason selects onScanFailure and copies
     * the reason into the model; otherwise onScanSuccess is called.
     */
    private fun notifyScanProcess(resultData: ResultData?, str: String?) {
        if (carDetail == null) {
            return
        }
        val certificationInfoModel = CertificationInfoModel()
        certificationInfoModel.carId = carDetail!!.pkid
        certificationInfoModel.carNo = resultData!!.plateNo
        certificationInfoModel.vinCode = resultData!!.getVin()
        certificationInfoModel.engineNo = resultData!!.engineNo
        certificationInfoModel.setChannel(if (channel == null) "carprofile_Andr" else channel)
        // At every call site str is the uploaded image URL, not a local path.
        certificationInfoModel.vehicleLicenseImgUrl = str
        certificationInfoModel.setRegistrationTime(resultData!!.registerDate)
        certificationInfoModel.useCharacter = resultData.useCharacter
        certificationInfoModel.ownerName = resultData.owner
        if (!TextUtils.isEmpty(failReason)) {
            certificationInfoModel.reason = failReason
            scanLicenseProcess?.onScanFailure(
                carDetail,
                certificationInfoModel,
                resultData,
                scanMode
            )
        } else {
            scanLicenseProcess?.onScanSuccess(
                carDetail,
                certificationInfoModel,
                resultData,
                scanMode
            )
        }
    }

    /**
     * Opens the in-app capture screen with request code 1; onActivityResult reads its imagePath
     * extra, provided the hosting activity forwards the result.
     */
    private fun launchLicenseScan() {
        val intent = Intent(activity, DrivingLicenseRecognitionActivity::class.java)
        activity!!.startActivityForResult(intent, 1)
    }


    /**
     * Uploads a local image through VehicleIdentificationHelper and continues according to whether
     * scanner data came with it. With resultData, the uploaded URL and the scanner fields go
     * straight to notifyScanProcess. With null, the URL goes to uploadVehicleImage for server
     * recognition. An empty returned URL counts as an upload failure and shows the rescan toast
     * through code 2.
     */
    private fun uploadLicenseImage(str: String?, resultData: ResultData?) {
        // The dialog is created once and reused; a call while it is already showing leaves it as
        // it is.
        if (progressDialog == null) {
            progressDialog = LoadingDialogUtil.createLoadingDialog(activity)
        }
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
        // 拍照上传图片时resultData为空
        val trackForScanAddCarBean = TrackForScanAddCarBean(
            if (resultData != null) "SDK扫描结果" else "扫描失败拍照上传",
            "车型认证行驶证扫描"
        )
        val trackForVehicleCertification = TrackForVehicleCertification(
            "API上传图片",
            scanFailCount, autoRecognizeFailCount, manualRetryCount
        )
        // Scanner fields are copied only when resultData exists; a photo upload leaves them null
        // in the event.
        trackForVehicleCertification.mCarNumber = if (resultData != null) resultData!!.plateNo else null
        trackForVehicleCertification.mEngineNumber =
            if (resultData != null) resultData!!.engineNo else null
        trackForVehicleCertification.mRegisterDate =
            if (resultData != null) resultData!!.registerDate else null
        trackForVehicleCertification.mVin = if (resultData != null) resultData!!.vin else null
        trackForVehicleCertification.mOwner = if (resultData != null) resultData!!.owner else null
        trackForVehicleCertification.mUseCharacter =
            if (resultData != null) resultData!!.useCharacter else null
        VehicleIdentificationHelper.uploadVehicleImage(
            activity,
            str,
            object : VehicleIdentificationHelper.UploadRegistrationImgCallback {
                override fun setResult(imageUrl: String) {
                    // Dismissed before branching, so the follow-up server request in
                    // uploadVehicleImage runs without the dialog.
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (resultData != null) {
                            trackForScanAddCarBean.mResult = "SDK扫描成功"
                            trackForScanAddCarBean.mVin = resultData!!.vin
                            notifyScanProcess(resultData, imageUrl)
                        } else {
                            trackForScanAddCarBean.mResult = "扫描结果拍照上传成功"
                            uploadVehicleImage(imageUrl)
                        }
                        // Tracking happens after the listener call or the server request has
                        // already been started.
                        VehicleDataHelper.trackScanAddCar(trackForScanAddCarBean)
                        trackForVehicleCertification.mImageUrl = imageUrl
                        trackForVehicleCertification.mResult = "成功"
                        VehicleDataHelper.trackQuickCertification(
                            trackForVehicleCertification
                        )
                    } else {
                        if (resultData != null) {
                            trackForScanAddCarBean.mResult = "SDK扫描失败"
                            trackForScanAddCarBean.mReason = "图片上传失败"
                        } else {
                            trackForScanAddCarBean.mResult = "扫描失败拍照上传失败"
                            trackForScanAddCarBean.mReason = "图片上传失败"
                        }
                        // Code 2 only shows the rescan toast; no retry starts automatically.
                        dispatchRecognitionResult(2, null)
                        VehicleDataHelper.trackScanAddCar(trackForScanAddCarBean)
                        trackForVehicleCertification.mResult = "失败"
                        trackForVehicleCertification.mReason = "图片上传失败"
                        VehicleDataHelper.trackQuickCertification(
                            trackForVehicleCertification
                        )
                    }
                }

                override fun onCancel() {
                    // On cancel, neither the listener nor a toast is triggered; only the dialog is
                    // dismissed and the cancel is tracked.
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    // 上传取消埋点
                    trackForScanAddCarBean.mResult = "取消"
                    VehicleDataHelper.trackScanAddCar(trackForScanAddCarBean)
                    trackForVehicleCertification.mResult = "取消"
                    VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
                }
            })
    }

    /**
     * The host must call this with its activity results. Request code 10006 belongs to the scanner
     * started by startScan, and code 1 to the capture screen from launchLicenseScan; other codes
     * are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10006) {
            // With data present, all success and failure handling happens in handleScanResult.
            if (data != null) {
                handleScanResult(data)
                return
            }
            // 埋点
            val trackForScanAddCarBean = TrackForScanAddCarBean("SDK扫描结果", "车型认证行驶证扫描")
            // Without data, this is tracked as a failure to get callback information and the user
            // is asked to rescan; no counter changes.
            trackForScanAddCarBean.mResult = "SDK扫描失败"
            trackForScanAddCarBean.mReason = "获取回调信息失败"
            VehicleDataHelper.trackScanAddCar(trackForScanAddCarBean)
            val trackForVehicleCertification = TrackForVehicleCertification(
                "SDK扫描完成",
                scanFailCount, autoRecognizeFailCount, manualRetryCount
            )
            trackForVehicleCertification.mResult = "失败"
            trackForVehicleCertification.mReason = "获取回调信息失败"
            VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
            NotifyMsgHelper.showToastText(activity, "未能识别，请重新扫描", false)
        } else if (data != null && requestCode == 1) {
            // A missing or empty imagePath is ignored, with no tracking or toast.
            val imagePath = data.getStringExtra("imagePath")
            if (!TextUtils.isEmpty(imagePath)) {
                uploadLicenseImage(imagePath, null)
            }
        }
    }

    /**
     * Only records a cancel event. isDialog chooses the overlay label or the page label, and the
     * counters are stamped as they currently stand.
     */
    fun trackScanCancel(isDialog: Boolean) {
        val trackForVehicleCertification: TrackForVehicleCertification
        if (isDialog) {
            trackForVehicleCertification = TrackForVehicleCertification(
                "浮层取消扫描",
                scanFailCount, autoRecognizeFailCount, manualRetryCount
            )
        } else {
            trackForVehicleCertification = TrackForVehicleCertification(
                "取消扫描",
                scanFailCount, autoRecognizeFailCount, manualRetryCount
            )
        }
        trackForVehicleCertification.mResult = "取消"
        VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
    }

    /**
     * Records a click event and a start event, then opens the scanner with request code 10006,
     * which onActivityResult routes to handleScanResult.
     */
    fun startScan(isDialog: Boolean) {
        // 点击埋点
        try {
            val jsonObject = JSONObject()
            jsonObject.put("elementId", "carcertify_scan")
            jsonObject.put(
                "carID",
                if (carDetail == null) "" else carDetail!!.pkid
            )
            // If building the JSON throws, this click event is skipped, but the scan below still
            // starts.
            EventTracker.getInstance().track("clickElement", jsonObject)
        } catch (e: JSONException) {
        }
        val trackForVehicleCertification = TrackForVehicleCertification(
            if (isDialog) "浮层开始扫描" else "开始扫描",
            scanFailCount, autoRecognizeFailCount, manualRetryCount
        )
        trackForVehicleCertification.mResult = "成功"
        VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
        JaldaTiaJumpUtil.getInstance().startLicenseScan(activity, 10006)
    }

    /**
     * Only records an event. isCancel chooses between an overlay-cancel event with a cancel result
     * and a submit event with a success result. When model is given, its plate, VIN, engine
     * number, registration date and image URL are copied into the event.
     */
    fun submitCertification(isCancel: Boolean, model: CertificationInfoModel?) {
        val trackForVehicleCertification: TrackForVehicleCertification
        if (isCancel) {
            trackForVehicleCertification = TrackForVehicleCertification(
                "浮层取消认证",
                scanFailCount, autoRecognizeFailCount, manualRetryCount
            )
            trackForVehicleCertification.mResult = "取消"
        } else {
            trackForVehicleCertification = TrackForVehicleCertification(
                "提交认证",
                scanFailCount, autoRecognizeFailCount, manualRetryCount
            )
            trackForVehicleCertification.mResult = "成功"
        }
        if (model != null) {
            trackForVehicleCertification.mCarNumber = model.carNo
            trackForVehicleCertification.mVin = model.vinCode
            trackForVehicleCertification.mEngineNumber = model.engineNo
            trackForVehicleCertification.mRegisterDate = model.registrationTime
            trackForVehicleCertification.mImageUrl = model.vehicleLicenseImgUrl
        }
        VehicleDataHelper.trackQuickCertification(trackForVehicleCertification)
    }

    companion object {

        const val INTENT_DATA_TAG = "_get_intent_data"
        const val NET_IMAGE_TAG = "_get_net_img"

    }
}
