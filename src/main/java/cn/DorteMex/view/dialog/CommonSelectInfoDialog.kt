/*
 * Shows a bottom dialog with a list of strings in a PickerView and hands the chosen string to a
 * listener. onViewCreated copies the constructor's data into currentData, binds the buttons and
 * the picker, and preselects the argument selectedInfo when it is in the list. The cancel button
 * only dismisses the dialog. The ensure button reports the entry of currentData at the picker's
 * index and then dismisses.
 */
package cn.DorteMex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.dortemex.kf.R
import cn.DorteMex.view.PickerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CommonSelectInfoDialog(val data : ArrayList<String>) : BaseRxV4DialogFragment(),View.OnClickListener {
    private var selectedInfo: String?=null
    private var onClickEnsureListener: OnEnsureListener?=null
    /**
     * This is the working copy given to the picker; the ensure click indexes into this list, so it
     * must keep the order the picker shows.
     */
    private val currentData = arrayListOf<String>()
    private var pickerView: PickerView?=null
    private var cancelChange: TextView?=null
    private var ensureChange: TextView?=null

    /**
     * This must run with the inflated layout before any click, since the ensure branch
     * dereferences pickerView with !!.
     */
    fun initView(contentView: View) {
        this.cancelChange = contentView.findViewById(R.id.cancel_change)
        this.ensureChange = contentView.findViewById(R.id.ensure_change)
        this.pickerView = contentView.findViewById(R.id.pickerView)
        cancelChange?.setOnClickListener(this)
        ensureChange?.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_change -> {
                this.dismiss()
            }
            R.id.ensure_change -> {
                // For example, data [A, B, C] with the picker on index 2 sends C; an index outside
                // currentData makes get throw. The listener runs before dismiss.
                onClickEnsureListener?.onEnsure(currentData.get(this.pickerView!!.getmCurrentSelected()))
                this.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //将重力位置设置在底部
        val window = dialog!!.window!!
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.windowAnimations = cn.DorteMex.android.R.style.ActionSheetDialogAnimation
        dialog!!.window!!.attributes = wlp
        return inflater.inflate(
            R.layout.dialog_select_use_character,
            container, false
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.run {
            // This is applied on each resume: full width and a height wrapped to the layout, on
            // top of the bottom gravity set in onCreateView.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data is copied into currentData each time the view is created; the list is cleared first
        // so a recreated view holds each item once.
        currentData.clear()
        data.toCollection(currentData)
        initView(view)
        pickerView?.setData(currentData)
        // For example, data [A, B] with selectedInfo B selects index 1; a value not in the list
        // gives -1, and the picker's own default selection stays.
        if (arguments != null && arguments!!.containsKey("selectedInfo")) {
            selectedInfo = arguments?.getString("selectedInfo")
            if (currentData.indexOf(selectedInfo)!=-1) {
                pickerView!!.setSelected(currentData.indexOf(selectedInfo))
            }
        }

    }

    /**
     * With a null listener, the ensure button only dismisses the dialog.
     */
    fun setOnClickEnsureListener(onClickEnsureListener: OnEnsureListener?) {
        this.onClickEnsureListener = onClickEnsureListener
    }

    interface OnEnsureListener {
        fun onEnsure(info: String)
    }
}
