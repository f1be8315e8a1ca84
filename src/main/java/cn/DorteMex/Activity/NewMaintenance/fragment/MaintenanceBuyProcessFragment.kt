/*
 * A fragment shows a web page for the maintenance buy process, taking its URL from the arguments
 * set by newInstance. onViewCreated configures the WebView and cookies first, then loads the URL,
 * so the settings are in place before the page is requested. The WebView is destroyed again in
 * onDestroyView.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.Activity.NewMaintenance.utils.WebViewConfigurator
import cn.DorteMex.ui.EventTracker
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebView
import com.dortemex.android.maintenance.R

class MaintenanceBuyProcessFragment : BaseRxFragment() {

    companion object {
        fun newInstance(url: String): MaintenanceBuyProcessFragment {
            val buyProcessFragment = MaintenanceBuyProcessFragment()
            val bundle = Bundle().apply {
                putString("url", url)
            }
            buyProcessFragment.arguments = bundle
            return buyProcessFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent and attachToRoot false returns the layout unattached, as
        // the fragment host adds it later.
        return inflater.inflate(R.layout.fragment_buyprocess, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying the WebView here releases it together with the fragment's view.
        view!!.findViewById<WebView?>(R.id.webview)?.destroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initWebView()
        initData()
    }

    private fun initWebView() {
        val webView = view!!.findViewById<WebView>(R.id.webview)
        WebViewConfigurator.configure(webView)
        EventTracker.getInstance().showUpX5WebView2(
            view!!.findViewById<WebView?>(R.id.webview),
            true
        )
        CookieManager.getInstance().setAcceptCookie(true)
    }

    private fun initData() {
        // Nothing loads when the "url" argument is missing or empty.
        arguments?.getString("url")?.takeIf { it.isNotEmpty() }?.let {
            val webView = view!!.findViewById<WebView>(R.id.webview)
            // The URL goes to the analytics SDK's JS hook before the WebView itself loads it.
            JSHookAop.loadUrl(webView, it)
            webView.loadUrl(it)
        }
    }
}
