/*
 * Shows a dialog that loads a given URL into an embedded web view and keeps the page hidden until
 * loading finishes. Both constructors pass straight to initView, which inflates the layout, wires
 * the web view, progress bar and button, then sizes the window. While the page loads, a chrome
 * client moves the progress bar. At 100 it hides the bar, calls the page's VersionForAndroid
 * function with a fixed version string and shows the web view. The button dismisses the dialog and
 * reports the click to analytics, with an extra order-type report when orderType is "Battery".
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView
import cn.DorteMex.android.R
import cn.DorteMex.util.AppState
import cn.DorteMex.widget.textview.TuhuBoldTextView

import app.track3.OrderTrackReporter

import com.core.android.widget.LifecycleDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

import logging.ErrorLogger

class OrderSubmitServiceDialog : LifecycleDialog {

    /**
     * Holds the inflated layout. If inflation returns null, an error is logged, but the final
     * setContentView dereferences it with !!, which then throws a NullPointerException.
     */
    var view: View? = null

    constructor(context: Context, themeResId: Int, url: String, orderType: String) : super(context, themeResId) {
        initView(context, url, orderType)
    }

    constructor(context: Context, url: String, orderType: String) : super(context) {
        initView(context, url, orderType)
    }

    /**
     * The context must be an Activity, because it is cast to one further down; any other Context
     * throws a ClassCastException.
     */
    fun initView(context: Context, url: String, orderType: String) {
        val service = Context.LAYOUT_INFLATER_SERVICE
        val inflater = context.getSystemService(service) as LayoutInflater
        view = inflater.inflate(R.layout.layout_order_submit_service, null)

        if (view != null) {
            addContentView(view!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setContentView(view!!)
        } else {
            val error = IllegalStateException("content view must not be null")
            ErrorLogger.log(error)
        }

        // Each lookup is null-safe, except that the button and progress bar are later forced with
        // !!, so the layout must contain those ids. The watch layout's id comes from a separate R
        // class.
        val webView = view?.findViewById<View>(R.id.battery_webview) as BridgeWebView?
        val progressBar = view?.findViewById<View>(R.id.battery_h5_pb) as ProgressBar?
        val layWatch = view?.findViewById<View>(cn.dortemex.kf.R.id.layout_watch) as LinearLayout?
        val background: Drawable? = layWatch?.background
        // Alpha 200 of 255 leaves the watch layout's background about 78% opaque.
        background?.alpha = 200
        val button = view?.findViewById<View>(R.id.battery_bt) as TuhuBoldTextView?
        SensorsDataAPI.sharedInstance().setViewID(button, "placeOrder_shopping_tips_pop_read")

        val webSettings: WebSettings? = webView?.settings
        webSettings?.displayZoomControls = false
        // The web view starts hidden so that a partly loaded page is never shown; the chrome
        // client below reveals it.
        webView?.visibility = View.GONE

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.progress = newProgress
                // Runs only on the exact value 100, so the version call and reveal happen once the
                // page reports full progress.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                    webView?.let {
                        JSHookAop.loadUrl(it, "javascript:VersionForAndroid('7.80.5')")
                        it.loadUrl("javascript:VersionForAndroid('7.80.5')")
                    }
                    webView?.visibility = View.VISIBLE
                }
            }
        }
        // Every URL goes through JSHookAop.loadUrl before the WebView's own loadUrl, here and for
        // the version script.
        webView?.let {
            JSHookAop.loadUrl(it, url)
            it.loadUrl(url)
        }

        button!!.setOnClickListener {
            dismiss()
            // TextUtils.equals tolerates a null on either side, so this branch runs only for the
            // exact string "Battery".
            if (TextUtils.equals("Battery", orderType)) {
                OrderTrackReporter.setViewOrderType(button, "")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        button.visibility = View.VISIBLE
        if (progressBar!!.progress == 100) {
            button.visibility = View.VISIBLE
        }

        (context as Activity).windowManager.defaultDisplay

        val lp: WindowManager.LayoutParams? = window?.attributes
        // For a 1080 px wide screen, 1080 × 0.95 = 1026 px, truncated by toInt.
        lp?.width = (AppState.screenWidth * 0.95).toInt() // 宽度为屏幕的0.95
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度可以更改
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp

        setContentView(view!!)

        // Tapping outside the dialog dismisses it, without the button's analytics call.
        setCanceledOnTouchOutside(true)
    }

}
