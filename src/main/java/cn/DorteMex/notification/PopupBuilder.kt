/*
 * Collects a title, image URL, dismiss listener and action listener, then builds a bottom-sheet
 * style THDesignBasePopupDialog whose content is a PopupContentCreator. The creator keeps a
 * reference to this builder and reads its fields only when the view is inflated. It then wires the
 * close button, two mutually exclusive options and the enable button back to the
 * PopupActionListener. The popup dismisses itself after either button click, or on detach once
 * notifications are enabled.
 */
package cn.DorteMex.notification

import android.app.Activity
import android.content.Context
import android.content.DialogInterface.OnDismissListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignBasePopupDialog
import cn.DorteMex.weidget.THDesignCheckBox

import com.core.android.R

import app.popup.PopupContent

class PopupBuilder {

    /**
     * An empty or null title keeps the layout's own title text.
     */
    private var title: String? = ""
    /**
     * An empty or null URL leaves the top background image untouched.
     */
    private var url: String? = ""
    private var tipList: ArrayList<String>? = ArrayList()
    private var dismissListener: OnDismissListener? = null
    private var listener: PopupActionListener? = null

    /**
     * The popup animates from the bottom, has a max height of 60 and cannot be closed by tapping
     * outside. The dismiss listener is the one set before build is called.
     */
    fun build(): THDesignBasePopupDialog {
        return THDesignBasePopupDialog.Builder()
            .setAnimType("fromBottom")
            .setMaxHeight(60)
            .setCancelableOnTouchOutside(false)
            .setDismissListener(dismissListener)
            .build(PopupContentCreator(this))
    }

    fun setTitle(title: String?): PopupBuilder {
        this.title = title
        return this
    }

    fun setUrl(url: String?): PopupBuilder {
        this.url = url
        return this

    }

    fun setTipList(tipList: ArrayList<String>?): PopupBuilder {
        this.tipList = tipList
        return this
    }

    fun setDismissListener(dismissListener: OnDismissListener): PopupBuilder {
        this.dismissListener = dismissListener
        return this
    }

    fun setListener(listener: PopupActionListener?): PopupBuilder {
        this.listener = listener
        return this
    }

    /**
     * onEnableClick receives whether the all-notifications option was chosen, together with that
     * option's label.
     */
    interface PopupActionListener {
        fun onCloseClick()
        fun onDismiss()
        fun onEnableClick(enabled: Boolean, selectContent: String)
    }

    /**
     * Holds the builder itself rather than copies of its values, so the values read are those
     * present at createView time.
     */
    class PopupContentCreator(private val popupBuilder: PopupBuilder) : PopupContent() {
        override fun createView(
            context: Context?,
            inflater: LayoutInflater,
            container: ViewGroup?,
        ): View {
            val view = inflater.inflate(
                R.layout.layout_common_notification_popup,
                container,
                false
            )
            //标题
            val tv_title = view.findViewById<TextView>(R.id.tv_title)

            //背景图
            val img_bg_top = view.findViewById<ImageView>(R.id.img_bg_top)

            //关闭弹框
            val tv_close = view.findViewById<TextView>(R.id.tv_close)

            val ll_tip_1 = view.findViewById<LinearLayout>(R.id.ll_tip_1)
            val cb_1 = view.findViewById<THDesignCheckBox>(R.id.cb_1)
            val ll_tip_2 = view.findViewById<LinearLayout>(R.id.ll_tip_2)
            val cb_2 = view.findViewById<THDesignCheckBox>(R.id.cb_2)
            //去开启
            val btn_open = view.findViewById<THDesignButtonView>(R.id.btn_open)

            // The title is only overridden when one was set; otherwise the inflated text stays.
            if (!popupBuilder.title.isNullOrEmpty()) {
                tv_title.text = popupBuilder.title
            }

            if (!popupBuilder.url.isNullOrEmpty()) {
                // Loads the image with 8 rounded corners on the top edge only.
                GlideImageLoader.withContext(context)
                    .loadRoundedCorners(
                        popupBuilder.url ?: "",
                        img_bg_top,
                        8,
                        GlideRoundTransform.CornerType.TOP
                    )
            }
            // The listener is notified before dismissal, so it runs while the dialog still exists.
            tv_close.setOnClickListener {
                popupBuilder.listener?.onCloseClick()
                dialog.dismiss()
            }
            // Tapping a tip row checks its box, and the change listeners below then uncheck the
            // other box.
            ll_tip_1.setOnClickListener {
                cb_1.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK)
            }
            ll_tip_2.setOnClickListener {
                cb_2.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK)
            }
            // Checking one box unchecks the other, so at most one option is selected.
            cb_1.setCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    cb_2.setStatus(THDesignCheckBox.CheckBoxStatus.UNCHECK)
                }
            }
            cb_2.setCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    cb_1.setStatus(THDesignCheckBox.CheckBoxStatus.UNCHECK)
                }
            }
            // The permission prompt runs before the choice is read and reported.
            btn_open.setOnClickListener {
                RemindNotifyDialogUtil
                    .getInstance(context)
                    .promptNotificationPermission(context)
                // The all-notifications label is used when the second box is checked. Otherwise
                // the logistics, appointment and refund reminders label is used, including when
                // neither box is checked.
                val selectContent = if (cb_2.isChecked) {
                    "全部通知"
                } else {
                    "仅开启物流、预约、退款提醒"
                }
                popupBuilder.listener?.onEnableClick(cb_2.isChecked, selectContent)
                dialog.dismiss()
            }
            return view
        }

        /**
         * If the user has enabled notifications by the time the content detaches, the popup is
         * dismissed.
         */
        override fun onDetach(activity: Activity?) {
            if (NotifyMsgHelper.isNotificationEnabled(activity)) {
                dialog.dismiss()
            }
        }
    }
}
