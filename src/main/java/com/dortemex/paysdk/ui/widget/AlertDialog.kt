/*
 * Shows a centered alert with one message and one button. showDialog stores the message and click
 * listener in companion fields, builds an instance 270dp wide with content height, and shows it.
 * When the base class binds the view, the message fills the text view, and a button press calls
 * the listener with this dialog and the button.
 */
package com.dortemex.paysdk.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.dortemex.paysdk.R
import com.dortemex.paysdk.app.PayInit
import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment
import com.dortemex.paysdk.utils.WLDensityUtils

class AlertDialog : BaseDialogFragment() {

    companion object {
        /**
         * These companion fields are shared by every instance, so bindData reads whatever the
         * latest newInstance call stored.
         */
        lateinit var dialogClickListener: DialogClickListener
        lateinit var msg: String
        private fun newInstance(dialogClickListener: DialogClickListener,msg:String): AlertDialog {
            this.msg = msg
            this.dialogClickListener = dialogClickListener
            val instance = AlertDialog()
            val width = WLDensityUtils.dp2px(PayInit.context, 270f)
            instance.configs(layoutId = R.layout.layout_alert_dialog, width = width, height = ViewGroup.LayoutParams.WRAP_CONTENT, lp = LayoutIndexs.Center)
            return instance
        }

        fun showDialog(fm: FragmentManager, msg: String, dialogClickListener: DialogClickListener) {
            newInstance(dialogClickListener,msg).show(fm)
        }
    }

    override fun initView(view: View): ViewHolder {
        val alertDialogHolder = ViewHolder()
        alertDialogHolder.alertMsg = view.findViewById(R.id.aletText)
        alertDialogHolder.clickButton = view.findViewById(R.id.iKnow)

        return alertDialogHolder
    }

    override fun bindData(viewHolder: BaseDialogFragment.ViewHolder) {
        // The base class passes back the holder built by initView, so this check matches the
        // AlertDialog holder.
        if (viewHolder is ViewHolder) {
            viewHolder.alertMsg.text = msg
            viewHolder.clickButton.setOnClickListener {
                // The click does not dismiss the dialog here; the listener receives the dialog so
                // that it can close it.
                if (dialogClickListener != null ) dialogClickListener.onDialogClick(this,viewHolder.clickButton)
            }
        }
    }

    interface DialogClickListener {
        fun onDialogClick(dialog: BaseDialogFragment, view: View)
    }

    class ViewHolder : BaseDialogFragment.ViewHolder() {
        lateinit var alertMsg: TextView
        lateinit var clickButton: TextView
    }



}
