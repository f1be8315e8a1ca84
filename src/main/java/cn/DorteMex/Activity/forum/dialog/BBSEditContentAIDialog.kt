package cn.DorteMex.Activity.forum.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil

/**
 * Bottom dialog of the topic editor with one switch: whether the content is marked as AI
 * generated (the topic's ai_generate). It opens with the "checkStatus" argument and reports each
 * change to the listener; the editor keeps the state.
 */
class BBSEditContentAIDialog : BaseRxV4DialogFragment() {

    private var onCheckChangedListener: OnCheckChangedListener? = null

    fun setOnCheckChangedListener(listener: OnCheckChangedListener?) {
        onCheckChangedListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogDimEnabled)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val win = dialog?.window ?: return
        val params = win.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        win.attributes = params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val padding = DensityUtil.dp2px(context, 16.0f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)
        val aiSwitch = Switch(context)
        aiSwitch.text = "内容由AI生成"
        aiSwitch.isChecked = arguments?.getBoolean("checkStatus", false) ?: false
        aiSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckChangedListener?.onCheckChanged(isChecked)
        }
        root.addView(
            aiSwitch,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return root
    }

    override fun onClick(v: View?) {
    }

    interface OnCheckChangedListener {
        fun onCheckChanged(isChecked: Boolean)
    }
}
