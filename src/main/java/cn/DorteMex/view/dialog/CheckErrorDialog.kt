/*
 * Shows a web page in a dialog fragment that sits at the bottom of the screen, with an optional
 * title and a close icon. The companion factories put the url and title into the arguments bundle.
 * onViewCreated then wires the close icon and reads those arguments to load the page, register the
 * "loginBridge" handler and drive a progress bar. onCreateView styles the window before inflating,
 * onStart sizes it, and onDestroyView destroys the web view.
 */
package cn.DorteMex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView
import cn.DorteMex.android.R
import cn.DorteMex.util.JsBridgeHandler
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class CheckErrorDialog : BaseRxV4DialogFragment() {

    companion object {

        /**
         * Only the "url" key is set, so the title view keeps whatever text the layout gives it.
         */
        @JvmStatic
        fun newInstance(url: String): CheckErrorDialog {
            return CheckErrorDialog().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                }
            }
        }

        @JvmStatic
        fun newInstanceWithTitle(url: String, title: String?): CheckErrorDialog {
            return CheckErrorDialog().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps look views up through requireView(), so they can only run here, after
        // onCreateView has returned the inflated layout.
        initView()

        bindArguments()
    }

    /**
     * With no "url" argument nothing is loaded and no progress listener is set; the title step
     * runs either way.
     */
    private fun bindArguments() {
        (arguments?.get("url") as String?)?.let { url ->
            requireView().findViewById<BridgeWebView>(R.id.webview).run {
                context = activity
                // The page can call "loginBridge". The data argument is ignored, and the JS
                // callback is handed to JsBridgeHandler's user-info reply along with the host
                // activity.
                registerHandler("loginBridge") { data, function ->
                    JsBridgeHandler.getInstance().callbackUserInfo(activity, function)
                }
                loadUrl(url)
                setWebChromeClient(object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        requireView().findViewById<ProgressBar>(R.id.battery_h5_pb).run {
                            setProgress(newProgress)
                            // The bar is only ever hidden here, so once a page reaches 100 it
                            // stays gone for any later load in the same view.
                            if (newProgress == 100) {
                                visibility = View.GONE
                            }
                        }
                    }
                })
            }
        }

        (arguments?.get("title") as String?)?.let { title ->
            requireView().findViewById<TuhuBoldTextView>(R.id.tv_title).run {
                text = title
            }
        }
    }

    private fun initView() {
        requireView().findViewById<IconFontTextView>(R.id.iv_cancel).run {
            setOnClickListener {
                this@CheckErrorDialog.dismiss()
            }
        }
    }

    // Clicks are handled by the individual listeners set in initView
    override fun onClick(view: View?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is configured before inflating because requestFeature only works before the
        // dialog's content view is set.
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Changes to the attributes take effect only once they are written back through
                // setAttributes; the gravity pins the dialog to the bottom edge, centered across.
                attributes?.run {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation
                    window?.setAttributes(this)
                }
            }
        }
        return inflater.inflate(R.layout.dialog_checkerror, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<BridgeWebView>(R.id.webview).destroy()
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once the dialog is being shown: full screen width, and
        // for a 2000 px tall screen a height of 1600 px.
        dialog?.window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())
    }

}
