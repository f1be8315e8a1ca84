/*
 * Base for dialogs that slide in at the bottom at full width. A subclass supplies the layout, an
 * optional height and two setup hooks. onCreate sets a frameless full-screen style, onCreateView
 * inflates getLayoutRes(), and onViewCreated calls initView(view) before initData(). onStart then
 * sizes and anchors the window.
 */
package cn.DorteMex.Activity.forum.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import com.dortemex.android.bbs.R

abstract class BBSBaseBottomShowDialog : BaseRxV4DialogFragment() {

    abstract fun getLayoutRes(): Int

    /**
     * Returning null makes the window WRAP_CONTENT tall.
     */
    abstract fun getHeight(): Int?

    abstract fun initData()

    abstract fun initView(view: View)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    /**
     * These attributes are reapplied on every start, once the dialog's window exists.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow: Window = (dialog!!.window)!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = getHeight() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // 设置显示动画
        lp.windowAnimations = R.style.BottomDialogAnimation

        dialogWindow.attributes = lp

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        initData()
    }

}
