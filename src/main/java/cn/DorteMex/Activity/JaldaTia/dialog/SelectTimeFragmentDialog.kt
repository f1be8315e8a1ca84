/*
 * Shows a bottom-anchored dialog where the user picks a date and submits it to a listener.
 * onViewCreated reads the "timeData" argument, looks up the views and then wires their clicks.
 * Tapping the time row opens a date picker, and confirming a non-blank date stores it, shows it
 * and enables the submit button. Submit passes the shown text to the listener set by bindListener.
 * The fields hold the dialog's state and are set only after the view exists.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.util.TimeUtil
import cn.dortemex.view.NewDateDickerDialog

import com.dortemex.android.models.R

/**
 * 选择时间弹框
 * */
@Deprecated("")
class SelectTimeFragmentDialog : BaseRxV4DialogFragment() {

    var closeIcon: TextView? = null
    var layoutSelectTime: RelativeLayout? = null
    var timeTextView: TextView? = null
    var submitButton: TextView? = null

    /**
     * When null, a submit click does nothing.
     */
    var listener: OnTimeSelectedListener? = null
    var datePickerDialog: NewDateDickerDialog? = null
    /**
     * Current selection: null if there are no arguments, "" if the key is missing, and replaced by
     * each non-blank date the picker confirms.
     */
    var timeData:String? = null
    interface OnTimeSelectedListener {
        fun onTimeSelected(time: String?)
    }

    fun bindListener(listener: OnTimeSelectedListener?) {
        this.listener = listener
    }

    /**
     * Enabled with the gradient background only when timeData has non-whitespace text; null or ""
     * gives the grey, disabled state.
     */
    private fun updateSubmitButton() {
        if (timeData.isNullOrBlank()) {
            submitButton?.isEnabled = false
            submitButton?.setBackgroundResource(R.drawable.bg_rectangle_d9d9d9_radius20)
        } else {
            submitButton?.isEnabled = true
            submitButton?.setBackgroundResource(R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius20)
        }
    }

    private fun showDatePicker() {
        // Seeds the picker with today's date in yyyy-MM-dd form, so with nothing chosen it opens
        // on today.
        if (timeData.isNullOrBlank()) {
            timeData = TimeUtil.getCurrentTime("yyyy-MM-dd")
        }
        datePickerDialog = NewDateDickerDialog(
            activity,
            R.style.myDialogTheme21,
            timeData,
            true,
            true,
            false
        )
        datePickerDialog?.setIEnsure(object : NewDateDickerDialog.EnsureListener {
            override fun onDateEnsure(string: String?) {
                // A blank result is ignored and the earlier selection is kept, but the picker is
                // dismissed either way.
                if (!string.isNullOrBlank()) {
                    timeData = string
                    timeTextView?.text = string
                    updateSubmitButton()
                }
                datePickerDialog?.dismiss()
            }

            override fun onCancel() {
                datePickerDialog?.dismiss()
            }
        })
        datePickerDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        datePickerDialog?.setCanceledOnTouchOutside(true)
        // The window is pinned to the bottom before show(), and its width is widened to match the
        // parent after show(), so the picker spans the screen.
        datePickerDialog!!.window?.let {
            it.setGravity(Gravity.BOTTOM)
            datePickerDialog?.show()
            val p: WindowManager.LayoutParams = it.attributes //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT //宽度填满屏幕
            it.setAttributes(p)
        }
    }

    private fun initData() {
        updateSubmitButton()
        timeTextView?.text = timeData

        layoutSelectTime?.setOnClickListener {
            showDatePicker()
        }
        // Sends the label's text, which equals timeData after a confirm; the dialog stays open.
        submitButton?.setOnClickListener {
            listener?.onTimeSelected(
                timeTextView?.text.toString()
            )
        }
        closeIcon?.setOnClickListener {
            dismiss()
        }
    }

    private fun initView(view: View) {
        closeIcon = view.findViewById(R.id.icon_close)
        layoutSelectTime = view.findViewById(R.id.layout_select_time)
        timeTextView = view.findViewById(R.id.tv_select_time)
        submitButton = view.findViewById(R.id.btn_select_time_submit)
    }

    override fun onClick(v: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless full-screen style lets the inflated layout draw its own background, and
        // onStart then sizes the window.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_car_select_time_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size, bottom gravity and slide animation are
        // applied here on each start.
        val window = dialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key becomes "", which keeps submit disabled, and absent arguments leave
        // timeData null.
        arguments?.let {
            if(it.getString("timeData") != null){
                timeData =  it.getString("timeData")
            }else{
                timeData = ""
            }
        }
        // The views must be found before initData, which reads and wires them.
        initView(view)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
