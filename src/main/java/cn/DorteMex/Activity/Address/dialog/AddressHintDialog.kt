/*
 * Shows the region parsed from a detailed address, highlighted in red, with cancel and confirm
 * buttons whose clicks go to a registered listener. newInstance stores the bundle as arguments,
 * and onCreate reads the "address" entry from it. onCreateView sets up the window before inflating
 * the layout, and onViewCreated binds the views and fills in the text. The dialog width is set
 * from the screen width in initWindow and again on each resume.
 */
package cn.DorteMex.Activity.Address.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.core.android.widget.base.BaseV4DialogFragment

import cn.DorteMex.Activity.Address.bean.ParseAddressData
import cn.DorteMex.util.AppState
import cn.dortemex.kf.R

import kotlin.jvm.JvmStatic

class AddressHintDialog : BaseV4DialogFragment() {
    private var txt_content: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_sure: TextView? = null

    /**
     * Read once in onCreate; stays null when the arguments have no "address" entry.
     */
    private var address: ParseAddressData? = null
    /**
     * Optional; while it is null, both buttons do nothing, and neither handler dismisses the
     * dialog.
     */
    private var listener: AddressHintListener? = null

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle): AddressHintDialog {
            val fragment = AddressHintDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs from onCreateView, before the inflated view reaches the dialog, since requestFeature
     * must come before the window gets its content.
     */
    private fun initWindow() {
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false) // 外部点击取消
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // 设置窗口的大小及位置
        val lp = window?.attributes
        // Multiplies before dividing so integer math keeps precision: a screen width of 750 gives
        // 750 * 270 / 375 = 540.
        lp?.width = AppState.screenWidth * 270 / 375
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    fun initView() {
        txt_content = view?.findViewById(R.id.txt_content)
        txt_cancel = view?.findViewById(cn.DorteMex.android.R.id.txt_cancel)
        txt_sure = view?.findViewById(cn.DorteMex.android.R.id.txt_sure)

        // Without parsed data, the content text is left unset. Any null name part prints as "null"
        // through the string template.
        if (address != null) {
            val html = "根据您的详细地址自动识别您所在的地区为：<font color='#FF270A'>" +
                "${this.address?.provinceName} ${this.address?.cityName} " +
                "${this.address?.districtName} ${this.address?.streetName}</font>"
            txt_content?.text = Html.fromHtml(html)
        }

        txt_cancel?.setOnClickListener {
            if (listener != null) {
                listener!!.onCancel()
            }
        }
        txt_sure?.setOnClickListener {
            if (listener != null) {
                listener!!.onConfirm()
            }
        }

    }

    override fun onClick(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields null through the safe call and nullable cast.
        address = arguments?.getSerializable("address") as ParseAddressData?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initWindow()
        return inflater.inflate(cn.DorteMex.android.R.layout.layout_address_hint, container, false)
    }

    override fun onResume() {
        if (dialog?.window != null) {
            // Re-applies the same 270/375 width on every resume, so it also holds after the dialog
            // is shown.
            dialog!!.window?.setLayout(
                AppState.screenWidth * 270 / 375,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Call before the user can tap a button, or those taps are ignored.
     */
    fun setListener(listener: AddressHintListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    interface AddressHintListener {
        fun onCancel()

        fun onConfirm()
    }
}
