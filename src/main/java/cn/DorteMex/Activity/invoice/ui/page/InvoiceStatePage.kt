/*
 * Shows an order's invoice status page built from five registered modules, and downloads the
 * invoice PDF either to open it or to share it. onPageCreate registers the modules, reads orderId,
 * calls getInvoiceMessage and observes two LiveData keys. The fetched InvoiceStateBean is
 * published to the modules' keys and kept in stateBean for openInvoiceActivity. A link posted on
 * the wechat or download key sets isDownloadInvoice and downloadUrl, then retryDownload starts
 * downloadInvoice. The download callback posts to messageHandler, which opens or shares the file
 * depending on isDownloadInvoice, so that flag must be set before each download.
 */
package cn.DorteMex.Activity.invoice.ui.page

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.invoice.InvoiceActivity
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean
import cn.DorteMex.Activity.invoice.bean.InvoiceProcessInfoBean
import cn.DorteMex.Activity.invoice.bean.InvoiceStateBean
import cn.DorteMex.Activity.invoice.bean.PreInvoiceInfoBean
import cn.DorteMex.Activity.invoice.ui.module.InvoiceFaqModule
import cn.DorteMex.Activity.invoice.ui.module.InvoicePreInfoModule
import cn.DorteMex.Activity.invoice.ui.module.InvoiceProcessListModule
import cn.DorteMex.Activity.invoice.ui.module.InvoiceStateMessageModule
import cn.DorteMex.Activity.invoice.ui.module.InvoiceStateNoticeModule
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.PreSaleBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.widget.NewColorCommonAlertDialog
import cn.dortemex.util.StorageUtil
import cn.dortemex.util.Util

import com.airbnb.lottie.LottieAnimationView
import com.core.android.CoreApplication
import com.core.android.widget.LifecycleDialog
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig

import app.core.support.AppContextHolder

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import app.share4.ShareManager

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderBillService
import net.tsz.afinal.http.AjaxFileCallBack
import net.tsz.afinal.http.OkHttpWrapper
import net.tsz.afinal.http.OkhttpReqAgent
import net.tsz.afinal.http.RequestHelper
import net.tsz.afinal.http.RetrofitManager

import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import org.json.JSONException
import org.json.JSONObject

import app.scheduler.MainScheduler

import schedulers.RxSchedulers

class InvoiceStatePage(activity: FragmentActivity?, bundle: Bundle?) : BasePage(activity, bundle) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var lyt_review_invoice: RelativeLayout
    private lateinit var txt_review_invoice: TextView
    private lateinit var icon_back: IconFontTextView

    // 订单currentId
    private var orderId: String? = null

    // 加载框
    private var loadingDialog: Dialog? = null

    // 发票文件保存路径
    private var filePath: String? = null
    /**
     * Created lazily on the first download and reused for every later one, with the user agent
     * applied once at creation.
     */
    private var reqAgent: OkhttpReqAgent? = null

    // 文件下载成功
    private var downloadSuccess = false

    // 发票下载连接
    private var downloadUrl: String? = null

    // Link that the fixed-name share file was last downloaded from
    private var sharedFileUrl: String? = null

    // 开票说明弹窗展示
    private var explainShown = false
    /**
     * Fixed name for the share file, so every share download overwrites the same path;
     * saveOrDownload relies on this to find and reuse it.
     */
    private val defaultFileName = "15000352888833919.pdf" //默认名称
    /**
     * Started after a successful status fetch while explainShown is false; showExplainDialog
     * cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    // 发票状态信息
    private var stateBean: InvoiceStateBean? = null

    // 是否是保存发票到本地
    private var isDownloadInvoice = false
    /**
     * Message codes posted from the download callback to messageHandler; any other code falls
     * through to the default handling.
     */
    private val msgDownloadOk = 1
    private val msgDownloadFailed = 2
    /**
     * Handler() binds to the Looper of the thread that constructs the page, so dismissing the
     * dialog and opening or sharing run there whatever thread the download callback uses.
     */
    private val messageHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Recording success lets saveOrDownload reuse the share file; isDownloadInvoice was
            // set before the download began and picks between opening and sharing.
            if (msg.what == msgDownloadOk) {
                downloadSuccess = true
                dismissLoadingDialog()
                if (isDownloadInvoice) {
                    openPdf()
                } else {
                    sharePdf()
                }
            } else if (msg.what == msgDownloadFailed) {
                // Clearing the flag forces the next share to download again; no message is shown
                // to the user on failure.
                downloadSuccess = false
                dismissLoadingDialog()
            } else {
                super.handleMessage(msg)
            }
        }
    }

    //加载窗
    fun createLoadingDialog(mContext: Context?, msg: String?): Dialog? {
        // Builds a cancelable dialog around the layout's dialog_view, owned by the page's
        // activity; mContext must be non-null or the !! throws.
        val spaceshipImage: LottieAnimationView?
        val v = LayoutInflater.from(mContext)
            .inflate(cn.dortemex.kf.R.layout.loading_dialog, null)
        val layout = v.findViewById<LinearLayout>(cn.dortemex.kf.R.id.dialog_view)
        spaceshipImage = v.findViewById<LottieAnimationView>(cn.dortemex.kf.R.id.aeLoading)
        val loadingDialog = LifecycleDialog(
            mContext!!,
            cn.dortemex.kf.R.style.loading_dialog
        )
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(
            layout,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        // The back key can cancel the dialog, because setCancelable is true, but a touch outside
        // it cannot.
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setOwnerActivity(activity)
        // Every dismissal, whether by cancel or by dismissLoadingDialog, stops the animation so it
        // does not keep running after the dialog is gone.
        loadingDialog.setOnDismissListener { dialog2: DialogInterface ->
            stopLoadingAnimation(
                spaceshipImage,
                dialog2
            )
        }
        return loadingDialog
    }

    /**
     * A null view returns early; otherwise listeners are removed before the animation is paused
     * and cancelled, so no listener fires during the stop.
     */
    private fun stopLoadingAnimation(spaceshipImage: LottieAnimationView?, dialog2: DialogInterface) {
        if (spaceshipImage == null) return
        spaceshipImage.removeAllAnimatorListeners()
        spaceshipImage.pauseAnimation()
        spaceshipImage.cancelAnimation()
    }

    /**
     * Posts {"sceneType":"ReApply","orderId":...} and handles the reply on the main thread. A
     * non-empty route is opened through AppRouter; status false, a null response, null data or an
     * empty route all fall back to openInvoiceActivity.
     */
    fun reapplyInvoice() {
        val json = JSONObject()
        try {
            json.put("sceneType", "ReApply")
            json.put("orderId", orderId)
        } catch (e: JSONException) {
            // A JSONException is only reported, and the body is still sent with whatever fields
            // were put.
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
        RetrofitManager.getInstance(9)
            .createService(OrderBillService::class.java)
            .getApplyInvoicePageRouter(body)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<PreSaleBean?>?>() {
                override fun onResponse(status: Boolean, response: Response<PreSaleBean?>?) {
                    if (status && null != response && null != response.data && !TextUtils.isEmpty(response.data!!.route)) {
                        AppRouter.openUrl(context, response.data!!.route)
                    } else {
                        openInvoiceActivity()
                    }
                }
            })
    }

    /**
     * Dismisses and clears the dialog only while the activity exists and is not finishing;
     * otherwise the reference is kept. Because showExplainDialog also stores its dialog here, this
     * closes whichever dialog is current.
     */
    fun dismissLoadingDialog() {
        //加载弹窗
        if (null != loadingDialog && null != activity && !activity.isFinishing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    fun downloadInvoice(shareUrl: String?) {
        if (TextUtils.isEmpty(shareUrl)) {
            return
        }
        if (null != shareUrl && (shareUrl.startsWith("http") || shareUrl.startsWith("https"))) {
            try {
                // The loading dialog is shown before file preparation so that the catch below can
                // dismiss it if setup throws.
                loadingDialog = createLoadingDialog(activity, "")
                loadingDialog!!.show()
                val file = createInvoiceFile()
                // Deleting any old file first means the download writes a fresh copy; in share
                // mode this is the fixed-name file.
                if (file.exists()) {
                    file.delete()
                }
                filePath = file.path
                // Only share downloads record their link, and it is recorded before completion, so
                // saveOrDownload also checks downloadSuccess before reusing the file.
                if (!isDownloadInvoice) {
                    sharedFileUrl = shareUrl
                }
                if (null == reqAgent) {
                    reqAgent = OkhttpReqAgent(OkHttpWrapper.getResClient())
                    reqAgent!!.newRequest(RequestHelper.getUA(AppContextHolder.getContext()))
                }
                reqAgent!!.download(
                    shareUrl,
                    filePath,
                    object : AjaxFileCallBack {
                        override fun onFailure(errorNo: Int, strMsg: String) {
                            val message = Message.obtain()
                            message.what = msgDownloadFailed
                            messageHandler.sendMessage(message)
                        }

                        override fun onSuccess(t: File) {
                            val message = Message.obtain()
                            message.what = msgDownloadOk
                            messageHandler.sendMessage(message)
                        }

                        override fun onProgress(progress: Int) {}
                    }
                )
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                dismissLoadingDialog()
            }
        } else {
            NotifyMsgHelper.showMessage(
                activity,
                "不是有效的发票链接！",
                false
            )
        }
    }

    /**
     * Picks the target from isDownloadInvoice: saving uses a subfolder of the app files directory
     * and a fourteen-digit yyyyMMddHHmmss name, while sharing uses a fixed path on external
     * storage with defaultFileName. It creates the directory if missing but not the file. In save
     * mode each call in a new second yields a new name.
     */
    fun createInvoiceFile(): File {
        val dir =
            if (isDownloadInvoice) File(
                StorageUtil.getFilesDirOrInternal(activity, null),
                "tuhuInvoice"
            ) else File(
                StorageUtil.getExternalStorageDirectory(activity).toString() + "/tuhu/invoice/"
            )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file =
            if (isDownloadInvoice) File(
                dir.path,
                SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".pdf"
            ) else File(
                dir.path + File.separator + defaultFileName
            )
        return file
    }

    /**
     * Posts {"orderId":...}, with schedulers applied through the activity. On success it stores
     * stateBean, starts the timer and pushes parts of the bean to the module LiveData keys.
     */
    fun getInvoiceMessage() {
        val json = JSONObject()
        json.put("orderId", orderId)
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json.toString()
        )
        RetrofitManager.getInstance(9)
            .createService(OrderBillService::class.java)
            .getInvoiceMessage(body).subscribeOn(RxSchedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Response<InvoiceStateBean?>?>() {
                override fun onResponse(
                    status: Boolean,
                    response: Response<InvoiceStateBean?>?
                ) {
                    if (status && null != response && null != response.data) {
                        stateBean = response.data
                        // Each successful fetch made while the explanation is still unshown
                        // creates and starts a new timer and replaces the stored reference.
                        if (!explainShown) {
                            countDownTimer = InvoiceCountDownTimer(this@InvoiceStatePage)
                            countDownTimer!!.start()
                        }
                        // The FAQ module receives the whole bean, and each of the other keys
                        // receives one part of it.
                        dataCenter.getOrCreateLiveData(
                            InvoiceFaqModule.INVOCIE_FAQ,
                            InvoiceStateBean::class.java
                        ).value = response.data
                        dataCenter.getOrCreateLiveData(
                            InvoicePreInfoModule.PRE_INVOCIE_MESSAGE,
                            PreInvoiceInfoBean::class.java
                        ).value = response.data!!.preInvoiceInfo
                        // The invoice list is published under a raw List type.
                        dataCenter.getOrCreateLiveData(
                            InvoiceStateMessageModule.INVOICE_MESSAGE,
                            List::class.java
                        ).value = response.data!!.invoiceList
                        dataCenter.getOrCreateLiveData(
                            InvoiceStateNoticeModule.STATUS_MESSAGE,
                            InvoiceProcessInfoBean::class.java
                        ).value =
                            response.data!!.invoiceProcessInfo
                        dataCenter.getOrCreateLiveData(
                            InvoiceProcessListModule.STATUS_MESSAGE,
                            InvoiceProcessInfoBean::class.java
                        ).value =
                            response.data!!.invoiceProcessInfo
                        // buttonValue is a bit set whose lowest bit controls the reopen entry: 3
                        // (binary 11) shows it, 2 (binary 10) hides it, and null leaves the
                        // visibility unchanged.
                        val buttonValue = response.data?.buttonValue
                        if (buttonValue != null) {
                            if ((buttonValue and 1) == 1) {
                                //重开发票入口
                                lyt_review_invoice.visibility = View.VISIBLE
                            } else {
                                lyt_review_invoice.visibility = View.GONE
                            }
                        }
                    } else if (null != response && !TextUtils.isEmpty(response.message)) {
                        NotifyMsgHelper.showToast(
                            context, response.message
                        )
                    }
                }

                // Network or parse errors show the throwable's message after the base observer's
                // handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    NotifyMsgHelper.showToast(
                        context, e.message
                    )
                }
            })
    }

    /**
     * Save mode always downloads again into a new timestamped file after closing any dialog. Share
     * mode goes through saveOrDownload so that an earlier share file can be reused.
     */
    fun retryDownload() {
        if (isDownloadInvoice) {
            dismissLoadingDialog()
            downloadInvoice(downloadUrl)
        } else {
            saveOrDownload()
        }
    }

    /**
     * Shows the saved path, then opens the file with an ACTION_VIEW intent typed application/pdf.
     * It does nothing when filePath is empty.
     */
    private fun openPdf() {
        if (!MyCenterUtil.isEmptyString(filePath)) {
            NotifyMsgHelper.showToast(
                activity, java.lang.StringBuilder("发票已保存到").append(
                    filePath
                ).toString()
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val file = File(filePath)
            val uri: Uri
            // From Android N the file is exposed through FileProvider with authority packageName +
            // ".fileprovider" and a read grant; older versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    AppContextHolder.getAppContext(),
                    CoreApplication.getInstance().packageName + ".fileprovider",
                    file
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(file)
            }
            intent.setDataAndType(uri, "application/pdf")
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
            }
        }
    }

    fun saveOrDownload() {
        // Sharing reuses the file only if the last download succeeded, the fixed-name file is
        // still on disk and it came from the same link. Otherwise it downloads again.
        if (downloadSuccess && createInvoiceFile().exists() && sharedFileUrl == downloadUrl) {
            sharePdf()
        } else {
            // Closing the current dialog first keeps downloadInvoice from overwriting
            // loadingDialog while another dialog is still shown.
            dismissLoadingDialog()
            downloadInvoice(downloadUrl)
        }
    }

    // 分享 pdf 文件
    private fun sharePdf() {
        if (!MyCenterUtil.isEmptyString(filePath)) {
            // The share title is built as the prefix plus the current yyyyMMddHHmmss time plus
            // .pdf, so it differs from the fixed file name on disk.
            val shareTitle = java.lang.StringBuilder("途虎电子发票")
                .append(SimpleDateFormat("yyyyMMddHHmmss").format(Date()))
                .append(".pdf").toString()
            val shareManger = ShareManager.getInstance()
            // Passes the activity, the local path and the title to ShareManager.shareFileToWeixin.
            shareManger.shareFileToWeixin(activity, filePath, shareTitle)
        }
    }

    /**
     * These lateinit views must be bound before getContainerView is called or the status response
     * handler writes lyt_review_invoice.
     */
    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.invoice_list)
        lyt_review_invoice = view.findViewById(R.id.lyt_review_invoice)
        txt_review_invoice = view.findViewById(R.id.txt_review_invoice)
        icon_back = view.findViewById(R.id.icon_back)
        icon_back.setOnClickListener { v: View -> onBackClick(v) }
        txt_review_invoice.setOnClickListener { v: View ->
            onReviewClick(v)
        }
    }

    private fun onBackClick(v: View) {
        // The page's activity finishes before the click is recorded for analytics.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onReviewClick(v: View) {
        showReopenDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onWechatInvoice(data: String?) {
        // The mode is set before retryDownload because createInvoiceFile and messageHandler both
        // read isDownloadInvoice.
        isDownloadInvoice = false
        downloadUrl = data
        retryDownload()
    }

    private fun onDownloadInvoice(data: String?) {
        // Save mode: retryDownload will download to a new timestamped file and open it when done.
        isDownloadInvoice = true
        downloadUrl = data
        retryDownload()
    }

    /**
     * Shows the explanation dialog at most once per page. It cancels the timer, closes the loading
     * dialog and stores the new dialog in loadingDialog, so dismissLoadingDialog can close it
     * later. If the context is invalid, nothing happens and explainShown stays false.
     */
    internal fun showExplainDialog() {
        if (!explainShown && !Util.isContextInvalid(context)) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            dismissLoadingDialog()
            explainShown = true
            val builder = ExplainSingleDialog.Builder(
                context, R.layout.explain_dialog_e
            )
            builder.dialogCallback = InvoiceExplainCallback()
            loadingDialog = builder.build()
            loadingDialog?.show()
        }
    }

    //跳转新开发票页
    fun openInvoiceActivity() {
        // Derived from stateBean: an orderList of 3 ids gives orderNumber 3 and three
        // InvoiceByUserOrderBean entries with one id each, while a null stateBean or empty list
        // gives 0 and an empty list.
        var orderNumber = 0
        //订单数量
        if (null != stateBean && null != stateBean!!.orderList && stateBean!!.orderList!!.isNotEmpty()) {
            orderNumber = stateBean!!.orderList!!.size
        }
        //订单列表
        val orderInvoiceList = ArrayList<InvoiceByUserOrderBean>()
        if (null != stateBean && null != stateBean!!.orderList && stateBean!!.orderList!!.isNotEmpty()) {
            orderInvoiceList.clear()
            for (i in stateBean!!.orderList!!.indices) {
                val invoiceBean = InvoiceByUserOrderBean()
                invoiceBean.orderId = stateBean!!.orderList!![i]
                orderInvoiceList.add(invoiceBean)
            }
        }
        //订单总价
        val intent = Intent(activity, InvoiceActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("orderInvoiceByUser", orderInvoiceList)
        bundle.putInt("orderInvoiceNumber", orderNumber)
        // The total amount is null when the status fetch has not succeeded.
        bundle.putString("orderPrice", stateBean?.totalAmount)
        bundle.putString("orderId", orderId)
        intent.putExtra("showAddedValue", true)
        intent.putExtra("invoiceClickLayout", true)
        intent.putExtras(bundle)
        // Started for a result with request code 130.
        startActivityForResult(intent, 130)
    }

    /**
     * Shows an HTML-formatted reopen notice, and only its confirm button leads to reapplyInvoice.
     */
    fun showReopenDialog() {
        val builder = NewColorCommonAlertDialog.Builder(activity)
        builder.title = "重开发票提醒"
        builder.message =
            "1、发票仅支持重开一次<br>2、增值税发票重开需<font color=\"#ff270a\">自行寄回原增值税专用发票</font>，邮寄地址请查看发票详情页"
        builder.isHtml = true
        builder.confirmText = "确定"
        builder.confirmListener = NewColorCommonAlertDialog.OnConfirmListener { dialog: DialogInterface ->
            onReapplyConfirm(dialog)
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }


    private fun onReapplyConfirm(dialog: DialogInterface) {
        // The dialog is closed before the request starts, so a slow reply leaves no dialog on
        // screen.
        dialog.dismiss()
        reapplyInvoice()
    }

    /**
     * The registered modules render into the invoice RecyclerView.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled. On success it shares or downloads; on failure it shows a
        // permission dialog whose buttons retry or leave the page.
        PermissionHelper.dispatchResult(activity, requestCode, permissions, grantResults, object : PermissionResultListener {
            override fun onSuccess(requestCode: Int) {
                if (requestCode == 0) {
                    saveOrDownload()
                }
            }

            override fun onFailed(requestCode: Int) {
                if (requestCode == 0) {
                    PermissionHelper.showPermissionDialog(
                        context,
                        java.lang.StringBuilder("分享PDF文件").append(
                            context.resources.getString(cn.dortemex.kf.R.string.permissions_save_file_hint)
                        )
                            .toString(),
                        "",
                        context.resources.getString(cn.dortemex.kf.R.string.cancel),
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            onRetryConfirm(
                                dialog,
                                which
                            )
                        },
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            onExitConfirm(
                                dialog,
                                which
                            )
                        }
                    )
                }
            }
        })
    }

    private fun onRetryConfirm(dialog: DialogInterface, which: Int) {
        // Retrying runs saveOrDownload again and then closes the dialog.
        saveOrDownload()
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun onExitConfirm(dialog: DialogInterface, which: Int) {
        // Leaving closes the dialog and backs out of the page through the activity's back
        // handling.
        dialog.dismiss()
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)
        // Each ModuleConfig takes moduleEvents.size before it is added, so the indices run 0 to 4
        // in insertion order: notice 0, pre-info 1, message 2, process list 3 and FAQ 4.
        val moduleEvents = ArrayList<ModuleConfig>()
        registerModule(InvoiceStateNoticeModule::class.java)
        registerModule(InvoicePreInfoModule::class.java)
        registerModule(InvoiceStateMessageModule::class.java)
        registerModule(InvoiceProcessListModule::class.java)
        registerModule(InvoiceFaqModule::class.java)
        moduleEvents.add(
            ModuleConfig(
                "InvoiceStateNoticeModule",
                "1",
                "InvoiceStatusModule",
                moduleEvents.size
            )
        )//发票处理状态
        moduleEvents.add(
            ModuleConfig(
                "InvoicePreInfoModule",
                "4",
                "preInvoiceModule",
                moduleEvents.size
            )
        ) //申请发票信息
        moduleEvents.add(
            ModuleConfig(
                "InvoiceStateMessageModule",
                "2",
                "InvoiceModule",
                moduleEvents.size
            )
        )//以开发发票信息
        moduleEvents.add(
            ModuleConfig(
                "InvoiceProcessListModule",
                "3",
                "InvoiceProcessModule",
                moduleEvents.size
            )
        ) //发票进展信息
        moduleEvents.add(
            ModuleConfig(
                "InvoiceFaqModule",
                "5",
                "InvoiceFAQModule",
                moduleEvents.size
            )
        )//发票常见问题
        setModuleList(moduleEvents)
        // orderId must be read before getInvoiceMessage, because the request body and the
        // INVOICE_ORDERID key both use it.
        orderId = dataCenter.intentBundle.getString("orderId")
        getInvoiceMessage()
        dataCenter.getOrCreateLiveData(
            InvoiceStateMessageModule.INVOICE_ORDERID,
            String::class.java
        ).value =
            orderId
        // 保存发票给微信好友
        dataCenter.getOrCreateLiveData(
            InvoiceStateMessageModule.INVOICE_WECHAT,
            String::class.java
        ).observe(lifecycleOwner) { data -> onWechatInvoice(data as String?) }
        // 保存发票到该地址
        dataCenter.getOrCreateLiveData(
            InvoiceStateMessageModule.INVOICE_DOWNLOAD,
            String::class.java
        ).observe(lifecycleOwner) { data -> onDownloadInvoice(data as String?) }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.activity_invoice_state, parent, false)
    }
}
