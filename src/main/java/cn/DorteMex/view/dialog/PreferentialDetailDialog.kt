/*
 * Shows a bottom sheet that lists discount entries and shows a total price, a total discount and
 * an optional work-fee hint. newInstance packs the list as a Serializable, both totals and the
 * work-fee flag into the bundle. onViewCreated reads them back, and initView then inflates one row
 * per entry and fills the summary views. onCreateView anchors the window at the bottom with an
 * action-sheet animation, and onResume stretches it to the full screen width and half the screen
 * height.
 */
package cn.DorteMex.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignPriceTextView
import cn.DorteMex.widget.TuhuMediumTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R
import kotlin.math.abs

class PreferentialDetailDialog : BaseRxV4DialogFragment() {

    /**
     * Becomes null when the argument is missing or not a List; the safe-call forEach then adds no
     * rows.
     */
    private var preferentialLabelList: List<PreferentialMoney>? = listOf()
    private var totalTakePrice = 0.0
    private var totalPrice = 0.0
    private var hasWorkFee = false

    @SuppressLint("SetTextI18n")
    private fun initView() {
        requireView().findViewById<IconFontTextView>(R.id.icon_cancel).setOnClickListener {
            dismiss()
        }

        preferentialLabelList?.forEach {
            // Each row is inflated with no parent, so its layout params come from addView's
            // defaults rather than from the item layout's root.
            val item = LayoutInflater.from(context).inflate(
                R.layout.item_dialog_preferential_detail,
                null
            )
            item.findViewById<TextView>(R.id.tv_preferential_name).text = it.name
            item.findViewById<TextView>(R.id.tv_preferential_subtitle).let { tvSubtitle ->
                tvSubtitle.isVisible = !it.subtitle.isNullOrBlank()
                tvSubtitle.text = it.subtitle
            }

            item.findViewById<TextView>(R.id.tv_preferential_value).let { tvValue ->
                if ((it.value ?: 0.0) > 0) {
                    tvValue.text = "¥" + StringUtil.formatPrice(it.value)
                } else {
                    tvValue.text = "-¥" + StringUtil.formatPrice(abs(it.value ?: 0.0))
                }
            }

            requireView().findViewById<LinearLayout>(R.id.ll_preferential_detail).addView(item)
        }

        requireView().findViewById<TuhuMediumTextView>(R.id.tv_total_price).text = "¥" + StringUtil.formatPrice(totalPrice)
        // The discount total is set as the raw Double string with no ¥ or StringUtil formatting,
        // so 15.0 becomes "15.0".
        requireView().findViewById<THDesignPriceTextView>(R.id.tv_total_preferential).text = totalTakePrice.toString()
        requireView().findViewById<TextView>(R.id.tv_work_fee_hint).isVisible = hasWorkFee
    }

    override fun onResume() {
        val window = dialog?.window
        if (null != window) dialog?.window?.setLayout(
            ScreenUtil.screenWidth,
            (ScreenUtil.screenHeight * 0.5).toInt()
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferentialLabelList = arguments?.getSerializable("preferentialLabelList") as? List<PreferentialMoney>
        // getDouble already returns 0.0 for a missing key, so the fallback applies only when
        // arguments is null.
        totalTakePrice = arguments?.getDouble("totalTakePrice")?:0.0
        totalPrice = arguments?.getDouble("totalPrice")?:0.0
        hasWorkFee = arguments?.getBoolean("hasWorkFee")?:false

        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        // 设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = window?.attributes
        wl?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        wl?.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
        window?.attributes = wl
        return inflater.inflate(R.layout.dialog_categoryitem_preferential, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
    }

    companion object {
        fun newInstance(
            preferentialLabelList: List<PreferentialMoney>,
            totalPrice: Double,
            totalTakePrice: Double,
            hasWorkFee: Boolean
        ): PreferentialDetailDialog {
            val bundle = Bundle()
            // The cast throws ClassCastException if the passed list's class does not implement
            // Serializable.
            bundle.putSerializable("preferentialLabelList", preferentialLabelList as java.io.Serializable?)
            bundle.putDouble("totalPrice", totalPrice)
            bundle.putDouble("totalTakePrice", totalTakePrice)
            bundle.putBoolean("hasWorkFee", hasWorkFee)
            val dialog = PreferentialDetailDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
