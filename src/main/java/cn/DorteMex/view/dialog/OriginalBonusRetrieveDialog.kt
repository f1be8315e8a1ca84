/*
 * Shows a centered dialog with HTML-formatted text passed in through its arguments, and close,
 * open-manual and pay actions. newInstance stores the text in the bundle, and onCreateView removes
 * the title and makes the background transparent. onViewCreated then reads the text back and wires
 * the buttons, and onResume sizes the window to 80% by 50% of the screen. The callbacks are plain
 * fields, not bundle entries, so setActionCallbacks must run on each instance before the buttons
 * are tapped.
 */
package cn.DorteMex.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.original.showTrackedElement
import cn.DorteMex.Activity.NewMaintenance.original.trackElementContent
import cn.DorteMex.util.ScreenUtil
import com.dortemex.android.maintenance.R

class OriginalBonusRetrieveDialog : BaseRxV4DialogFragment() {

    // 挽回文案
    private var retrieveContent: String? = ""

    /**
     * Both callbacks stay null until setActionCallbacks runs; the click handlers use safe calls,
     * so tapping with a null callback only dismisses.
     */
    private var goPayCallback: (() -> Unit)? = null
    private var openOriginalManualCallback: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // Close only dismisses and records the click; neither action callback runs.
            dismiss()
            trackElementContent("a1.b624.c590.d135.clickElement", "close_alert", "")
        }

        // A missing or null argument becomes an empty string, so fromHtml always receives text.
        view.findViewById<TextView>(R.id.tv_retrieve_content).text =
            Html.fromHtml(retrieveContent ?: "")

        view.findViewById<TextView>(R.id.tv_open_original_manual_dialog).setOnClickListener {
            openOriginalManualCallback?.invoke()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener {
            goPayCallback?.invoke()
            dismiss()
        }
    }


    fun setActionCallbacks(
        openOriginalManualDialog: () -> Unit,
        goPay: () -> Unit
    ) {
        openOriginalManualCallback = openOriginalManualDialog
        goPayCallback = goPay
    }

    override fun onResume() {
        val window = dialog?.window
        // Size follows ScreenUtil; a 1080 by 2340 screen gives 864 by 1170 pixels.
        if (null != window) dialog?.window?.setLayout(
            (ScreenUtil.screenWidth * 0.8).toInt(),
            (ScreenUtil.screenHeight * 0.5).toInt()
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrieveContent = arguments?.getString("retrieveContent")

        initView(view)
        showTrackedElement("a1.b624.c590.showElement", "alerexp")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // Window features must be requested before content is added, so the title is removed here,
        // before the layout is inflated.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        // 设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = window?.attributes
        window?.attributes = wl
        return inflater.inflate(R.layout.dialog_original_bonus_retrieve, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
    }


    companion object {

        fun newInstance(retrieveContent: String?): OriginalBonusRetrieveDialog {
            return OriginalBonusRetrieveDialog().apply {
                arguments = bundleOf(
                    "retrieveContent" to retrieveContent
                )
            }
        }
    }


}
