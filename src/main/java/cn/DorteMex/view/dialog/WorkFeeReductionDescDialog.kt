/*
 * Shows a bottom-anchored dialog for a work fee reduction item, with one row per entry of its
 * workFeeDescList plus a total. The bean travels through the fragment arguments under "workFee".
 * onCreateView configures the window and inflates the dialog_work_fee_desc layout, onViewCreated
 * restores the bean and calls initView, and onResume sets the size.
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
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendWorkFeeReductionItemBean
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignPriceTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R

import android.graphics.drawable.ColorDrawable

class WorkFeeReductionDescDialog : BaseRxV4DialogFragment() {
    /**
     * Restored in onViewCreated; it is null when the argument is absent or not this bean type,
     * which leaves the list empty.
     */
    private var workFeeItem: OriginalRecommendWorkFeeReductionItemBean? = null

    companion object {
        /**
         * Keeping the bean in arguments lets it be read again when the fragment is recreated.
         */
        fun newInstance(workFeeItemBean: OriginalRecommendWorkFeeReductionItemBean): WorkFeeReductionDescDialog {
            return WorkFeeReductionDescDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("workFee", workFeeItemBean)
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Dismisses the dialog; the clicked view is unused.
     */
    private fun onCancelClick(v: View) {
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        requireView().findViewById<IconFontTextView>(R.id.icon_cancel)
            .setOnClickListener { onCancelClick(it) }

        workFeeItem?.workFeeDescList?.apply {
            forEach {
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.item_dialog_work_fee_desc, null)
                val tvWorkName = inflate.findViewById<TextView>(R.id.tv_work_name)
                val tvWorkFeeFacePrice = inflate.findViewById<TextView>(R.id.tv_work_fee_face_price)
                val tvWorkFeeReferencePrice = inflate.findViewById<TextView>(R.id.tv_work_fee_reference_price)
                tvWorkName.text = it.displayName
                tvWorkFeeFacePrice.text = "¥" +
                        StringUtil.formatPrice(it.packageInstallTotalFacePrice)
                // The reference price shows only for a positive value, so 0.0 or a negative value
                // hides it, though its text is still set below.
                tvWorkFeeReferencePrice.visibility =
                    if (it.packageInstallTotalReferencePrice > 0.0) View.VISIBLE else View.GONE
                tvWorkFeeReferencePrice.text = "¥" +
                        StringUtil.formatPrice(it.packageInstallTotalReferencePrice)
                // Each row is inflated without a parent and attached here, one per entry, in list
                // order.
                requireView().findViewById<LinearLayout>(R.id.ll_work_fee_detail)
                    .addView(inflate)
            }
        }
        val tvTotalWorkFee = requireView().findViewById<THDesignPriceTextView>(R.id.tv_total_work_fee)
        // The total uses the item's workFeeFacePrice, falling back to 0.0 when the item is null.
        tvTotalWorkFee.text = StringBuilder().append('¥').append(StringUtil.formatPrice(workFeeItem?.workFeeFacePrice ?:0.0)).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val win: Window? = dialog?.window
        win?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        // A transparent background, so only the inflated layout's own drawing shows.
        win?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

        val winParams = win?.attributes
        // Anchors the window to the bottom and uses the action-sheet animation; the params are
        // written back below so the window applies them.
        winParams?.run {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
        }
        win?.attributes = winParams
        return inflater.inflate(R.layout.dialog_work_fee_desc, container, false)
    }

    override fun onResume() {
        dialog?.window?.run {
            // Re-applied on each resume; on a 1000 px tall screen the height becomes 400 px.
            setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.4).toInt())
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        workFeeItem = arguments?.getSerializable("workFee") as? OriginalRecommendWorkFeeReductionItemBean
        initView()
    }
}
