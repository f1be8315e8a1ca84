/*
 * Shows the content of a promise dialog as a web page inside a ViewPagerWebView held by a list
 * holder. bindViewData links the web view to the hosting Activity and dialog fragment for video
 * playback. It then installs a JS bridge module, a progress listener and a loginBridge handler,
 * and only after that loads the info's router URL. When info is null, nothing is set up.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.app.Activity
import android.view.View
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder
import cn.DorteMex.Activity.tireinfo.view.ViewPagerWebView
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView
import cn.DorteMex.SafeWebViewBridge.jsbridge.DialogSystemWebVideoImpl
import cn.DorteMex.android.R
import cn.DorteMex.bridge.jsbridge.JsBridge
import cn.DorteMex.domain.tireInfo.PromiseInfo
import cn.DorteMex.util.JsBridgeHandler

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebView

/**
 * 轮胎承诺弹框内容模块，以网页展示
 */
class TirePromiseDialogDescVH(itemView: View, val fragment: DialogFragment?) :
    CommonViewHolder(itemView) {
    private val webView: ViewPagerWebView = getView(R.id.webView)
    private val pb: ProgressBar = getView(R.id.pb)
    private var systemWebVideo: DialogSystemWebVideoImpl? = null
    fun bindViewData(info: PromiseInfo?) {
        if (info != null) {
            // The video handler needs an Activity; with any other context, no
            // DialogSystemWebVideoImpl is created and the page is set up without it.
            if (context is Activity) {
                webView.setContext(context as Activity)
                val fullscreenContainerView = webView
                systemWebVideo = DialogSystemWebVideoImpl(
                    context as Activity,
                    fullscreenContainerView as BridgeWebView, fragment
                )
                val webChromeClient = webView.webChromeClient
                // Only a BridgeWebChromeClient can take the video handler; any other chrome client
                // is left as it is.
                if (webChromeClient is BridgeWebView.BridgeWebChromeClient) {
                    webChromeClient.setiSystemVideoPlay(systemWebVideo)
                }
            }
            webView.jsBridge = JsBridge.loadModule()
            webView.isScrollbarFadingEnabled = false
            webView.setProgressAndTitle(object : BridgeWebView.OnWebProgressAndTitle {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    run {
                        pb.progress = newProgress
                        // The bar is hidden once progress reaches 100, and nothing here makes it
                        // visible again.
                        if (newProgress == 100) {
                            pb.visibility = View.GONE
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String) {}
            })
            // Calls from the page to loginBridge are answered through response by
            // JsBridgeHandler.callbackUserInfo, and only while context is an Activity; the message
            // argument is not read.
            webView.registerHandler("loginBridge") { s, response ->
                if (context is Activity) {
                    JsBridgeHandler.getInstance()
                        .callbackUserInfo(
                            context as Activity,
                            response
                        )
                }
            }
            // Loading comes last, so the bridge module and handlers are already in place when the
            // page starts; with a null router, nothing is loaded.
            info.router?.let { router ->
                JSHookAop.loadUrl(webView, router)
                webView.loadUrl(
                    router
                )
            }
        }
    }
}
