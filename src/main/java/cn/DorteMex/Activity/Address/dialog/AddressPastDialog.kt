/*
 * Shows a centered, untitled dialog that previews a ParseAddressData taken from its arguments and
 * asks whether to paste it. newInstance attaches the caller's Bundle, onCreate reads "source" and
 * "address" from it, onCreateView sizes the window before inflating, and onViewCreated binds the
 * views and fills them. Each value row is shown or hidden together with its label, depending on
 * whether the value is empty. Cancel notifies the listener and then dismisses; confirm only
 * notifies, so closing the dialog after a confirm is left to the listener set through setListener.
 */
package cn.DorteMex.Activity.Address.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.core.android.widget.base.BaseV4DialogFragment

import cn.DorteMex.Activity.Address.bean.ParseAddressData
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.kf.R

import kotlin.jvm.JvmStatic

/**
 * Fields are public and nullable; views stay null until initView runs after the view is created.
 */
class AddressPastDialog : BaseV4DialogFragment() {
    /**
     * Compared with "AfterSale" to choose sender wording; any other value, including the empty
     * default, gives recipient wording.
     */
    var source: String? = null
    var address: ParseAddressData? = null

    var txt_title: TuhuBoldTextView? = null
    var txt_name: THDesignTextView? = null
    var txt_hint_name: TextView? = null
    var txt_phone: THDesignTextView? = null
    var txt_hint_phone: TextView? = null
    var txt_area: THDesignTextView? = null
    var txt_hint_area: TextView? = null
    var txt_address: THDesignTextView? = null
    var txt_hint_address: TextView? = null
    var txt_cancel: TextView? = null
    var txt_sure: TextView? = null

    var mListener: OnPastListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source", "")
        // If the Bundle has no "address", this stays null and initView leaves every row's
        // visibility and text untouched.
        address = if (arguments?.getSerializable("address") != null) {
            arguments?.getSerializable("address") as ParseAddressData
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initWindow()
        val view: View = inflater.inflate(cn.DorteMex.android.R.layout.layout_address_past, container, false)

        return view
    }

    /**
     * requestFeature has to run before the window's content is set, which is why this is called at
     * the start of onCreateView and not later.
     */
    private fun initWindow() {
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = dialog!!.window?.attributes
        // Width is 270/375 of the screen width, with the multiplication done first so integer
        // division drops only the final fraction, e.g. 1080 * 270 = 291600, then / 375 = 777 px.
        wl?.width = AppState.screenWidth * 270 / 375
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.gravity = Gravity.CENTER
        dialog!!.window?.attributes = wl
    }

    override fun onResume() {
        if (dialog?.window != null) {
            // Reapplies the same width and wrap-content height as initWindow on each resume.
            dialog!!.window?.setLayout(AppState.screenWidth * 270 / 375, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Several ids come from a different R class than the others, so each layout id must exist in
     * the R it is looked up from, or that field is null and its updates are skipped.
     */
    fun initView() {
        txt_title = view?.findViewById(R.id.txt_title)
        txt_name = view?.findViewById(cn.DorteMex.android.R.id.txt_name)
        txt_hint_name = view?.findViewById(cn.DorteMex.android.R.id.txt_hint_name)
        txt_phone = view?.findViewById(R.id.txt_phone)
        txt_hint_phone = view?.findViewById(cn.DorteMex.android.R.id.txt_hint_phone)
        txt_area = view?.findViewById(cn.DorteMex.android.R.id.txt_area)
        txt_hint_area = view?.findViewById(cn.DorteMex.android.R.id.txt_hint_area)
        txt_address = view?.findViewById(R.id.txt_address)
        txt_hint_address = view?.findViewById(cn.DorteMex.android.R.id.txt_hint_address)
        txt_cancel = view?.findViewById(cn.DorteMex.android.R.id.txt_cancel)
        txt_sure = view?.findViewById(cn.DorteMex.android.R.id.txt_sure)

        if ("AfterSale" == source) {
            txt_title?.text = "是否粘贴以下寄件信息"
            txt_hint_name?.text = "寄件人"
            txt_hint_area?.text = "所在地区"
        } else {
            txt_title?.text = "是否粘贴以下收货信息"
            txt_hint_name?.text = "收货人"
            txt_hint_area?.text = "收货地区"
        }

        address?.let {
            if (!TextUtils.isEmpty(it.userName)) {
                txt_name?.visibility = View.VISIBLE
                txt_hint_name?.visibility = View.VISIBLE
                txt_name?.text = TextUtil.nullToEmpty(it.userName)
            } else {
                txt_name?.visibility = View.GONE
                txt_hint_name?.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.mobile)) {
                txt_hint_phone?.visibility = View.VISIBLE
                txt_phone?.visibility = View.VISIBLE
                txt_phone?.text = TextUtil.nullToEmpty(it.mobile)
            } else {
                txt_hint_phone?.visibility = View.GONE
                txt_phone?.visibility = View.GONE
            }
            // Joins province, city, district and street with single spaces, skipping empty parts,
            // so no space leads or doubles: province "A", empty city, district "C" gives "A C".
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(it.provinceName)) {
                builder.append(it.provinceName)
            }
            if (!TextUtils.isEmpty(it.cityName)) {
                if (builder.isNotEmpty()) {
                    builder.append(" ")
                        .append(it.cityName)
                } else {
                    builder.append(it.cityName)
                }
            }
            if (!TextUtils.isEmpty(it.districtName)) {
                if (builder.isNotEmpty()) {
                    builder.append(" ").append(it.districtName)
                } else {
                    builder.append(it.districtName)
                }
            }
            if (!TextUtils.isEmpty(it.streetName)) {
                if (builder.isNotEmpty()) {
                    builder.append(" ").append(it.streetName)
                } else {
                    builder.append(it.streetName)
                }
            }
            // If all four parts are empty, the area row and its label are hidden.
            if (!TextUtils.isEmpty(builder.toString())) {
                txt_area?.visibility = View.VISIBLE
                txt_hint_area?.visibility = View.VISIBLE
                txt_area?.text = builder.toString()
            } else {
                txt_area?.visibility = View.GONE
                txt_hint_area?.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.detailAddress)) {
                txt_address?.visibility = View.VISIBLE
                txt_hint_address?.visibility = View.VISIBLE
                txt_address?.text = TextUtil.nullToEmpty(it.detailAddress)
            } else {
                txt_address?.visibility = View.GONE
                txt_hint_address?.visibility = View.GONE
            }
        }

        txt_cancel?.setOnClickListener {
            mListener?.onCancel()
            dismiss()
        }

        // Unlike cancel, this does not call dismiss().
        txt_sure?.setOnClickListener {
            mListener?.onSure()
        }

    }


    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(mListener: OnPastListener) {
        this.mListener = mListener
    }


    interface OnPastListener {
        fun onCancel()
        fun onSure()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): AddressPastDialog {
            val dialog = AddressPastDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
