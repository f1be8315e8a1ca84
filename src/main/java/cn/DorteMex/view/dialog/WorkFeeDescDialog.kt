/*
 * Shows a bottom-anchored dialog listing the rows of a work fee item and its total. newInstance
 * stores the bean in the arguments under "workFee". onCreateView styles the window and inflates
 * the layout, onViewCreated reads the bean back and fills the views through initView, and onResume
 * sizes the window.
 */
package cn.DorteMex.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendWorkFeeItemBean
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignPriceTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R

import android.graphics.drawable.ColorDrawable

class WorkFeeDescDialog : BaseRxV4DialogFragment() {
    /**
     * Null until onViewCreated restores it, and stays null if the argument is missing or of
     * another type.
     */
    private var workFeeItem: OriginalRecommendWorkFeeItemBean? = null

    companion object {
        fun newInstance(workFeeItemBean: OriginalRecommendWorkFeeItemBean): WorkFeeDescDialog {
            return WorkFeeDescDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("workFee", workFeeItemBean)
                }
            }
        }
    }

    /**
     * Does nothing; the cancel icon gets its own listener in initView.
     */
    override fun onClick(v: View?) {
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        requireView().findViewById<IconFontTextView>(R.id.icon_cancel)
            .setOnClickListener { onCancelClick(it) }

        // Appends one row per entry to ll_work_fee_detail; a null item or a null list adds no
        // rows.
        workFeeItem?.workFeeDescList?.apply {
            forEach {
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.item_dialog_work_fee_desc, null)
                val tvWorkName = inflate.findViewById<TextView>(R.id.tv_work_name)
                val tvWorkFeeFacePrice = inflate.findViewById<TextView>(R.id.tv_work_fee_face_price)
                // Held as a plain View because only its visibility is set, since this dialog never
                // shows reference prices.
                val tvWorkFeeReferencePrice :View = inflate.findViewById<TextView>(R.id.tv_work_fee_reference_price)
                tvWorkName.text = it.displayName
                tvWorkFeeFacePrice.text = "¥" +
                        StringUtil.formatPrice(it.packageInstallTotalFacePrice)
                tvWorkFeeReferencePrice.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_work_fee_detail)
                    .addView(inflate)
            }
        }
        val tvTotalWorkFee = requireView().findViewById<THDesignPriceTextView>(R.id.tv_total_work_fee)
        // The total is workFeeMoney rather than a sum of the rows; with no item it shows the
        // formatted 0.0.
        tvTotalWorkFee.text = StringBuilder().append('¥').append(StringUtil.formatPrice(workFeeItem?.workFeeMoney ?:0.0)).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val win: Window? = dialog?.window
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        win?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        win?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

        val winParams = win?.attributes
        winParams?.run {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
        }
        win?.attributes = winParams
        return inflater.inflate(R.layout.dialog_work_fee_desc, container, false)
    }

    override fun onResume() {
        dialog?.window?.run {
            // Full screen width and 40% of the screen height, so a 2000 px tall screen gives (2000
            // * 0.4).toInt() = 800 px.
            setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.4).toInt())
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initView, which reads it.
        workFeeItem = arguments?.getSerializable("workFee") as? OriginalRecommendWorkFeeItemBean
        initView()
    }
}
