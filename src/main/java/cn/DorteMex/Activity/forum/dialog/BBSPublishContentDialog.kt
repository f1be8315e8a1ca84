/*
 * Shows a full-width bottom dialog that hosts a BBSCreateTopicButtonView. The dialog style is set
 * in onCreate and the layout is inflated in onCreateView. onViewCreated adds the button view and
 * configures it from the arguments. onActivityCreated then sizes the window to the visible display
 * height. mOnPublishContentClickListener is read only once, in onViewCreated, so the host must set
 * it before the view is created for it to take effect.
 */
package cn.DorteMex.Activity.forum.dialog

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.forum.tools.view.BBSCreateTopicButtonView
import cn.DorteMex.android.R

class BBSPublishContentDialog : BaseRxV4DialogFragment(), View.OnClickListener {

    var bodyLayout: FrameLayout? = null
    var createButtonView: BBSCreateTopicButtonView? = null
    /** Set by the host to handle publish and close itself; without it both close the dialog. */
    var mOnPublishContentClickListener: BBSCreateTopicButtonView.OnPublishContentClickListener? = null

    /**
     * 计算 Window 窗口的可视高度
     */
    private fun computeVisibleHeight(activity: Activity): Int {
        // getWindowVisibleDisplayFrame gives the part of the window that system decorations, such
        // as the status bar or soft keyboard, do not cover; its height is returned.
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        return r.height()
    }

    /**
     * Runs after onViewCreated. The window attributes are applied first, and then setLayout
     * replaces their MATCH_PARENT height with the measured one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val win = dialog!!.window
        val params = win!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        win.attributes = params

        // 高度取窗口可视高度，取不到时铺满
        var softKeyboardHeightVal = computeVisibleHeight(activity!!)
        if (softKeyboardHeightVal == 0) {
            softKeyboardHeightVal = ViewGroup.LayoutParams.MATCH_PARENT
        }
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, softKeyboardHeightVal)
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the inflated layout provides the whole
        // look.
        setStyle(STYLE_NO_FRAME, R.style.DialogDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_bbs_publish_content_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bodyLayout = view.findViewById(R.id.layout_publish_content_body)
        // The button view is given this fragment as its second argument and null as its third.
        val buttonView = BBSCreateTopicButtonView(activity!!, this, null)
        buttonView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        bodyLayout!!.addView(buttonView)

        // Without arguments, the button view is still added but gets no source, topic info, button
        // setup or listener.
        if (arguments != null) {
            // Missing int keys read as 0 and missing strings as null.
            val source = arguments!!.getInt("sourceType")
            val boardID = arguments!!.getInt("boardId")
            val boardName = arguments!!.getString("boardName")
            val carRelevantID = arguments!!.getInt("carRelevantID")
            val carRelevantName = arguments!!.getString("carRelevantName")
            buttonView.setSourceType(source)
            buttonView.setTopicInfo(boardID, boardName, carRelevantID, carRelevantName)
            buttonView.createBtnWithBottom(false, "home")
            // A listener set by the host is used as is; otherwise both callbacks just dismiss this
            // dialog.
            buttonView.setOnPublishContentClickListener(mOnPublishContentClickListener ?: object : BBSCreateTopicButtonView.OnPublishContentClickListener {
                override fun onPublished() {
                    dismiss()
                }

                override fun onDismissed() {
                    dismiss()
                }
            })
        }
    }
}
