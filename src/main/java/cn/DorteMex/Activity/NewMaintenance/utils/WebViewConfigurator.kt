/*
 * Applies one fixed set of settings to a Tencent X5 WebView. It turns on JavaScript, DOM storage,
 * geolocation, wide viewport, multiple windows and an 8 MB app cache in the application cache
 * directory, and it adds an app marker to the user agent. On API 21 and above it also accepts
 * third-party cookies.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.os.Build
import com.core.android.CoreApplication
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import app.core.support.AppContextHolder

object WebViewConfigurator {

    @JvmStatic
    fun configure(webView: WebView) {
        webView.settings.apply setting@{
            // 腾讯 webView 配置
            this.javaScriptEnabled = true
            this.pluginState = WebSettings.PluginState.ON_DEMAND
            this.allowContentAccess = true
            this.setAllowFileAccessFromFileURLs(false)
            // The suffix is appended to the WebView's current user agent, so calling configure
            // twice on one WebView adds the suffix twice.
            this.userAgentString = userAgentString + " talbeLix " + AppContextHolder.getVersionName() + "_Plus"
            this.cacheMode = WebSettings.LOAD_DEFAULT
            this.allowFileAccess = true
            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.setSupportMultipleWindows(true)
            // 设置应用缓存的路径
            this.setAppCachePath(CoreApplication.getInstance().cacheDir.absolutePath)
            // 设置应用缓存的最大尺寸
            this.setAppCacheMaxSize(1024 * 1024 * 8L)
            this.setAppCacheEnabled(true)
            // 启用DOM存储API
            this.setDomStorageEnabled(true)
            // 启用地理定位
            this.setGeolocationEnabled(true)
            this.javaScriptEnabled = true
            this.defaultTextEncodingName = "utf-8"

            // Lets media start playing without a user tap.
            this.mediaPlaybackRequiresUserGesture = false
            // Third-party cookies and mixed content are only set on LOLLIPOP (API 21) and above;
            // older devices keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                // 混合内容兼容模式
                this.mixedContentMode = 2
            }
        }
    }
}
