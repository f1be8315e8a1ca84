/*
 * Hosts an installment payment page in a web view and reports the outcome to the caller. onCreate
 * reads redirectUrl and payInstructionId from the intent, wires the back icon and the H5 event
 * bridge, then loads redirectUrl if it is not blank. When the page navigates to a URL containing
 * the checkout success marker, the web view is hidden, progress is shown, and one second later the
 * payment status is queried over HTTP with payInstructionId. Back with no web history, a failed
 * precondition, a server reply and a network error all end in closePageAndFinish, which sets the
 * result and finishes.
 */
package com.dortemex.android.cashier.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.RxTransformers
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.Util

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.dortemex.android.cashier.entity.CashierPayStatusResultEntity
import com.dortemex.android.cashier.service.CashierService
import com.dortemex.paysdk.bridge.H5CallHelper
import com.dortemex.paysdk.bridge.WLWebView
import com.dortemex.paysdk.bridge.WLWebViewClient
import com.dortemex.paysdk.ui.adhesionprogress.DotLoadingView

import app.support.GsonUtils2

import handler.CustomerServiceHandler

import net.tsz.afinal.common.observable.BaseMaybeObserver
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 银联分期
 */
class UnionPayInstallmentActivity: BaseRxActivity(), WLWebViewClient, View.OnClickListener {
    /**
     * Shown at startup, and restored in onResume when no title has been set and the web view had
     * no history.
     */
    private val DEFAULT_TITLE = "优选收银台"
    private var mTitle: THDesignTextView? = null
    private var mIconBack: THDesignIconFontTextView? = null
    private var mProgressLoading: DotLoadingView? = null
    private var mWebView: WLWebView? = null
    /**
     * Created on the first waitAndQueryUnionPay call and reused after that; onDestroy clears its
     * pending messages.
     */
    private var mHandler: CustomerServiceHandler? = null

    /**
     * Both come from intent extras. A missing extra becomes "" and a missing bundle leaves null,
     * and the checks that use these values treat both cases as blank.
     */
    private var redirectUrl: String? = null
    private var payInstructionId: String? = null
    private val PAY_RESULT_SUCCESS = "success"//返回结果 成功
    private val PAY_RESULT_FAIL = "fail"//返回结果 失败
    private val PAY_RESULT_CANCEL = "cancel"//返回结果 取消

    /**
     * Updated from the web view's history after each finished page; only onResume reads it.
     */
    private var canGoBack = false
    private var hasTitle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_pay_installment)
        setStatusBar(resources.getColor(cn.dortemex.kf.R.color.white))
        StatusBarUtil.setDarkStatusIcon(this)

        // Intent data must be read before loadUnionPayView needs redirectUrl, and initView must
        // run before it so that mWebView exists.
        initIntentData()

        initView()

        loadUnionPayView()
    }

    private fun initIntentData() {
        val intent = intent
        val extras = intent?.extras
        redirectUrl = extras?.getString("redirectUrl", "")
        payInstructionId = extras?.getString("payInstructionId", "")
    }

    private fun initView() {
        mIconBack = findViewById(R.id.icon_back)
        mTitle = findViewById(cn.dortemex.kf.R.id.tv_title)
        mProgressLoading = findViewById(R.id.float_pay_webview_process)
        mIconBack?.setOnClickListener(this)
        mWebView = findViewById(R.id.float_pay_webview)
        // Registers this activity for the page-start, page-finish, error and URL-override
        // callbacks below.
        mWebView?.setmWebViewClient(this)
        registerEvent()

        setTitle(DEFAULT_TITLE)
    }

    /**
     * 加载银联分期 InstallmentUrl
     */
    private fun loadUnionPayView() {
        // A blank or missing URL leaves nothing loaded.
        if (!redirectUrl.isNullOrBlank()) {
            mWebView?.visibility = View.VISIBLE
            mWebView?.apply {
                val url = redirectUrl
                // The analytics hook receives the same URL just before the real load.
                JSHookAop.loadUrl(this, url)
                loadUrl(url)
            }
        }
    }

    /**
     * 返回
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onWebBack()
            // Back keys never reach super here, so onWebBack alone chooses between going back in
            // the web history and closing with "cancel".
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onWebBack() {
        if (mWebView != null && mWebView!!.canGoBack()) {
            mWebView?.goBack()
        } else {
            closePageAndFinish(PAY_RESULT_CANCEL)
        }
    }

    /**
     * 关闭
     */
    private fun closePageAndFinish(payResult: String?) {
        closePage(payResult)
        finish()
    }

    /**
     * 返回值
     */
    private fun closePage(payResult: String?) {
        // The caller gets the outcome as a "pay_result" string extra ("success", "fail" or
        // "cancel") under result code 10021.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("pay_result", payResult)
        intent.putExtras(bundle)
        setResult(10021, intent)
    }

    /**
     * 设置Title
     */
    private fun setTitle(title: String?) {
        // Blank titles are ignored, so an empty page title keeps the previous text and leaves
        // hasTitle unchanged.
        if (!title.isNullOrBlank()) {
            mTitle?.text = title
            hasTitle = true
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The tracking call runs for every click, after the back handling.
        if (v.id == R.id.icon_back) {
            onWebBack()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun registerEvent() {
        H5CallHelper.getInstance().initEventsBox().startBatchRegister(mWebView)
    }

    override fun onResume() {
        super.onResume()
        // Falls back to the default title only when no non-blank title has been set and the last
        // finished page had no history behind it.
        if (!hasTitle && !canGoBack) {
            setTitle(DEFAULT_TITLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all callbacks and messages stops a delayed status query from firing after the
        // activity is gone.
        if (mHandler != null) {
            mHandler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onPagerStart(webView: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(webView: WebView?, url: String?, isReceivedLogo: Boolean, isReceivedTitle: Boolean) {
        // Saved for onResume; a null web view counts as having no history.
        canGoBack = mWebView?.canGoBack() ?: false
        if (webView?.title != null && webView?.title?.contains("http") != true) {
            setTitle(webView?.title)
        }
        // Progress is hidden on finish and on both error callbacks, so a failed load does not
        // leave it showing.
        hideProgress()
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        hideProgress()
    }

    override fun onReceivedHttpError(webView: WebView?, resourceRequest: WebResourceRequest?, resourceResponse: WebResourceResponse?) {
        hideProgress()
    }

    /**
     * 拦截支付成功的回调链接
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        val uri: Uri? = Uri.parse(url)
        // Only URLs containing the literal checkout marker with payStatus=success are intercepted;
        // any other URL returns false and loads normally in the web view.
        if (!TextUtils.isEmpty(url) && url?.contains("shopapp:///checkout?payWay=ALIPAY_ZHIMACREDIT&payStatus=success") == true) {
            // Returning true keeps the web view from trying to load the custom scheme itself.
            waitAndQueryUnionPay()
            return true
        }
        return false
    }

    /**
     * 显示Progress
     */
    private fun showProgress() {
        // Posting to the view's queue applies the visibility change on the UI thread, whichever
        // thread calls this.
        mProgressLoading?.post {
            mProgressLoading?.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏Progress
     */
    private fun hideProgress() {
        mProgressLoading?.post {
            mProgressLoading?.visibility = View.GONE
        }
    }

    /**
     * 查询银联支付结果
     */
    @SuppressLint("AutoDispose")
    private fun queryUnionPayStatus(payWayCode: String?) {
        // Besides the pay-way check, a blank payInstructionId fails at once. Because clearData
        // nulls the id after any reply, a repeated query after that ends here with "fail".
        if ("UMS_INSTALMENT" != payWayCode || payInstructionId.isNullOrBlank()) {
            closePageAndFinish(PAY_RESULT_FAIL)
            return
        }
        val requestData = HashMap<String, String>()
        requestData["payInstructionId"] = payInstructionId ?: ""
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body is a JSON object with a single key, e.g. {"payInstructionId":"P123"}.
        val json = GsonUtils2.toJson(requestData)
        val body = json.toRequestBody(mediaType)

        RetrofitManager.getInstance(9)
                .createService(CashierService::class.java)
                .getUnionPayStatus(body)
                .compose(RxTransformers.defaultTransformer())
                .subscribe(object : BaseMaybeObserver<Response<CashierPayStatusResultEntity>>(null) {

                    override fun onResponse(status: Boolean, result: Response<CashierPayStatusResultEntity>?) {
                        // Returns early if the activity is no longer usable when the reply
                        // arrives, so no result is set or finish called on it.
                        if (Util.isContextInvalid(this@UnionPayInstallmentActivity)) {
                            return
                        }
                        clearData()
                        var payResult = PAY_RESULT_FAIL
                        // The result is "success" only with a non-null reply, code 10000, non-null
                        // data and a paymentStatus of exactly "SUCCESS". Code 10000 with
                        // "PROCESSING", or a lowercase "success", yields "fail".
                        if (result != null && result.code == 10000 && result.data != null) {
                            val paymentStatus = result.data?.paymentStatus ?: ""
                            payResult = if ("SUCCESS" == paymentStatus) {
                                PAY_RESULT_SUCCESS
                            } else {
                                PAY_RESULT_FAIL
                            }
                        }
                        closePageAndFinish(payResult)
                    }

                    override fun onErrorMessage(showMsg: String?) {
                        super.onErrorMessage(showMsg)
                        if (Util.isContextInvalid(this@UnionPayInstallmentActivity)) {
                            return
                        }
                        // Network or server errors close the page the same way as an unsuccessful
                        // status.
                        clearData()
                        closePageAndFinish(PAY_RESULT_FAIL)
                    }
                })
    }

    /**
     * 等待并查询银联支付状态
     */
    private fun waitAndQueryUnionPay() {
        // Hiding the web view keeps the intercepted success page out of sight while the status is
        // checked.
        mWebView?.visibility = View.GONE
        showProgress()
        // The handler is built only once; later calls reuse it and queue another message.
        if (mHandler == null) {
            mHandler = CustomerServiceHandler(
                    Handler.Callback { msg ->
                        if (mHandler == null || mHandler?.getReference() == null) {
                            // Without a handler or a reference, the message is reported as not
                            // handled.
                            return@Callback false
                        }
                        val mPayResult = mHandler?.getReference()?.get() as Activity? ?: return@Callback false
                        // Only message 1001, sent below, triggers the query; other messages that
                        // pass the reference check are accepted but do nothing.
                        if (msg.what == 1001) {
                            queryUnionPayStatus("UMS_INSTALMENT")
                        }
                        true
                    }, this)
        }
        // The status query runs one second after the success URL is intercepted.
        mHandler?.sendEmptyMessageDelayed(1001, 1000L)
    }

    /**
     * 清空Data
     */
    private fun clearData() {
        payInstructionId = null
    }
}
