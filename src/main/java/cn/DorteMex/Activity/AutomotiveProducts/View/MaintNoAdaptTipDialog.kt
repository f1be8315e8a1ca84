/*
 * Shows a full-screen dialog that explains why a product does not fit and offers one or two
 * follow-up buttons. Builder collects the ChoicesModuleX data and a ButtonClickListener, and
 * create() inflates the layout and fills the tip text. It then picks between a single button and a
 * two-button row, reports an exposure event, and wires every button to dismiss, notify the
 * listener and report a click. setData must be called before create(), because button visibility
 * is decided there. The listener and the data are read again inside each click handler, so a
 * listener set after create() still receives clicks.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesModuleX
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.LifecycleDialog

/**
 * @Description:
 * 详情页-不适配文案dialog
 */
class MaintNoAdaptTipDialog : LifecycleDialog {
    constructor(context: Context) : super(context)
    /**
     * create() uses this constructor to apply the bottom dialog theme.
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId)



    class Builder(activity: Activity
    ) {
        private var activity: Activity? = activity
        // Stays null until setData. With null data, create() still builds the dialog and falls
        // into the else branch, so only the single button is shown.
        private var data: ChoicesModuleX? = null
        private var listener: ButtonClickListener? = null

        @SuppressLint("SetTextI18n")
        fun create(): MaintNoAdaptTipDialog {
            //获取LayoutInflater，初始化dialog的视图
            val inflater = LayoutInflater.from(activity)
            // The layout is inflated without a parent, so its root layout params are lost.
            // setContentView below supplies MATCH_PARENT params instead.
            @SuppressLint("InflateParams") val layout = inflater
                .inflate(R.layout.dialog_layout_maint_detail_no_adapt_tip, null)
            val dialog = MaintNoAdaptTipDialog(activity
                ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context"),
                cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
            //初始化参数
            dialog.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            dialog.ownerActivity = activity!!

            val tvNoAdaptTip = layout.findViewById<THDesignTextView>(R.id.tv_no_adapt_tip)
            val llButton = layout.findViewById<LinearLayout>(R.id.ll_button)
            val tvLookMore = layout.findViewById<THDesignButtonView>(R.id.tv_look_more)
            val tvChangeCar = layout.findViewById<THDesignButtonView>(R.id.tv_change_car)
            val tvClose = layout.findViewById<THDesignIconFontTextView>(cn.dortemex.kf.R.id.tv_close)
            val tvOneLookMore = layout.findViewById<THDesignButtonView>(R.id.tv_look_more_one)

            tvNoAdaptTip.text=StringUtils.toDisplayText(data?.adaptationPartMsg)
            // Branch order matters because the adaptation flag wins over the car count. For
            // example, a flag of true with userCarNum 3 shows the single button. A flag of false
            // or null with userCarNum 2 shows the two-button row. A userCarNum of 1 or null shows
            // the single button.
            when {
                //适配标记为true
                data?.adaptationPartFlag != null && data?.adaptationPartFlag == true -> {
                    llButton.isVisible = false
                    tvOneLookMore.isVisible = true
                    // Exposure is tracked once, at build time. Its label lists the buttons that
                    // are actually visible.
                    ProductTrackUtils.trackTipButtonExposure(data?.mainProductCategory,"看看其他商品")
                }
                data?.userCarNum != null && data?.userCarNum!! > 1 -> {
                    llButton.isVisible = true
                    tvOneLookMore.isVisible = false
                    ProductTrackUtils.trackTipButtonExposure(data?.mainProductCategory,"看看其他商品,切换车型")
                }
                else -> {
                    llButton.isVisible = false
                    tvOneLookMore.isVisible = true
                    ProductTrackUtils.trackTipButtonExposure(data?.mainProductCategory,"看看其他商品")
                }
            }
            // Every handler dismisses first, then calls the listener, then tracks the click. A
            // null listener still lets the dialog close and be tracked.
            tvClose.setOnClickListener {
                dialog.dismiss()
                listener?.onCancel()
                ProductTrackUtils.trackTipButtonClick(data?.mainProductCategory,"关闭")
            }
            tvLookMore.setOnClickListener {
                dialog.dismiss()
                listener?.onBack()
                ProductTrackUtils.trackTipButtonClick(data?.mainProductCategory,"看看其他商品")
            }
            // Both look-more buttons report the same onBack callback and the same tracking label,
            // so callers cannot tell them apart.
            tvOneLookMore.setOnClickListener {
                dialog.dismiss()
                listener?.onBack()
                ProductTrackUtils.trackTipButtonClick(data?.mainProductCategory,"看看其他商品")
            }
            tvChangeCar.setOnClickListener {
                dialog.dismiss()
                listener?.onChangeCar()
                ProductTrackUtils.trackTipButtonClick(data?.mainProductCategory,"切换车型")
            }

            //调整dialog背景大小
            val dialogWindow = dialog.window
            // The window can be null. In that case the size, gravity and background set below are
            // skipped.
            if (null != dialogWindow) {
                val lps = dialogWindow.attributes
                lps.height = ViewGroup.LayoutParams.MATCH_PARENT// 设置高度
                lps.width = ViewGroup.LayoutParams.MATCH_PARENT// 设置宽度
                dialogWindow.setGravity(Gravity.CENTER)
                // Replaces the theme's window background, so only the inflated layout draws
                // anything.
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The attributes object is assigned back so the new width and height take effect.
                dialogWindow.attributes = lps
            }
            dialog.setCanceledOnTouchOutside(false)
            // Together with the previous line, this blocks back-press and outside-touch dismissal.
            // Only the three buttons can close the dialog.
            dialog.setCancelable(false)
            return dialog
        }

        fun setData(data: ChoicesModuleX): Builder {
            this.data=data
            return this
        }

        fun setButtonClickListener(onMaintNoAdaptTipButtonClickListener: ButtonClickListener?): Builder {
            listener=onMaintNoAdaptTipButtonClickListener
            return this
        }
    }

    /**
     * One callback per button action: change car, look at other products, close.
     */
    interface ButtonClickListener {
        /** * 切换车型  */
        fun onChangeCar()

        /** * 看看其他商品  */
        fun onBack()

        /** * 关闭  */
        fun onCancel()
    }
}
