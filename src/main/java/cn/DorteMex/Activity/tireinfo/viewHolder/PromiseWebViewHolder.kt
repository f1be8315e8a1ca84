/*
 * Loads a promise page into an embedded web view that has a JS bridge. When the holder's context
 * is an Activity, loadPromise wires in that context and a video helper. It then attaches a
 * progress bar that hides at 100, registers a loginBridge handler that replies with user info, and
 * finally loads the router URL. The dialog fragment given to the constructor is passed on to the
 * video helper.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.Activity.tireinfo.view.ViewPagerWebView
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView
import cn.DorteMex.SafeWebViewBridge.jsbridge.DialogSystemWebVideoImpl
import cn.DorteMex.android.R
import cn.DorteMex.bridge.jsbridge.JsBridge
import cn.DorteMex.domain.tireInfo.PromiseInfo
import cn.DorteMex.util.JsBridgeHandler
import com.tencent.smtt.sdk.WebView

class PromiseWebViewHolder : BaseViewHolder {
    private val webView: ViewPagerWebView = getView(R.id.webView) as ViewPagerWebView
    private val progressBar: ProgressBar = getView(R.id.pb) as ProgressBar
    /**
     * This may be null; it is only handed to the web video helper.
     */
    private val fragment: DialogFragment?
    private var videoHelper: DialogSystemWebVideoImpl? = null

    constructor(itemView: View, fragment: DialogFragment?) : super(itemView) {
        this.fragment = fragment
    }

    fun loadPromise(promiseInfo: PromiseInfo?) {
        promiseInfo?.apply {
            context?.apply {
                if (this is Activity) {
                    webView.setContext(this)
                    // The helper is created anew on each load and is attached only if the web
                    // view's chrome client is a BridgeWebChromeClient.
                    videoHelper = DialogSystemWebVideoImpl(this, webView, getFragment())
                    (webView.webChromeClient as? BridgeWebView.BridgeWebChromeClient)?.apply {
                        setiSystemVideoPlay(videoHelper)
                    }
                }
            }
            val bridge = JsBridge.loadModule()
            webView.jsBridge = bridge
            webView.isScrollbarFadingEnabled = false
            webView.setProgressAndTitle(object : BridgeWebView.OnWebProgressAndTitle {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.progress = newProgress
                    if (newProgress == 100) {
                        progressBar.visibility = View.GONE
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String) {}
            })
            // The callback is answered only when the holder's context is an Activity; otherwise
            // the page gets no reply.
            webView.registerHandler("loginBridge") { _, callBackFunction ->
                (context as? Activity)?.apply {
                    JsBridgeHandler.getInstance().callbackUserInfo(this, callBackFunction)
                }
            }
            // A null router loads nothing, although the bridge and listeners above are still set.
            router?.apply {
                webView.loadUrl(this)
            }
        }
    }

    fun getFragment(): DialogFragment? {
        return fragment
    }
}
