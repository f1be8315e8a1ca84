/*
 * Shows a bottom-anchored dialog that displays rule text passed in as an HTML string. newInstance
 * stores the string in the fragment arguments. onViewCreated then calls initView, which wires the
 * cancel view and renders the text into the TextView. onCreateView sets up the window before
 * inflation, and onStart sizes the window to a fixed fraction of AppState.lastVersionCode.
 */
package cn.DorteMex.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.util.AppState

import com.dortemex.android.maintenance.R
import android.widget.TextView


class GreetValueCardRuleDialog : BaseRxV4DialogFragment() {

    /**
     * Each read looks the view up through requireView, so these properties work only while the
     * fragment's view exists.
     */
    private val tv_cancel: View
        get() = requireView().findViewById<View>(R.id.tv_cancel)

    private val tv_rule: TextView
        get() = requireView().findViewById<TextView>(R.id.tv_rule)

    private fun initView() {
        tv_cancel.setOnClickListener {
            dismiss()
        }
        // The key must match the one written by newInstance, or the lookup gives null.
        val rule: String? = arguments?.getString("greatValueCardRuleContent")
        // The string is parsed as HTML, so any tags in it show up as formatting rather than as
        // literal text.
        tv_rule.text = Html.fromHtml(rule)
    }

    override fun onClick(v: View?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog: Dialog? = this.dialog
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        if (window != null) {
            // requestFeature must come before the window gets its content, so this setup runs
            // before the layout is inflated.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wl = window.attributes
            wl.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wl.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
            window.attributes = wl
        }
        return inflater.inflate(R.layout.dialog_greet_value_card_rule, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // The width is AppState.launchCount and the height is 0.6 of AppState.lastVersionCode,
        // truncated, so 1000 gives 600.
        window?.setLayout(
            AppState.launchCount,
            (AppState.lastVersionCode * 0.6).toInt()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        fun newInstance(greatValueCardRuleContent: String): GreetValueCardRuleDialog {
            val args = Bundle()
            args.putString("greatValueCardRuleContent", greatValueCardRuleContent)
            val fragment = GreetValueCardRuleDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
