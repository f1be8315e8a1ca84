/*
 * Shows a bottom sheet with a report action and a cancel action for a forum topic. The topic id,
 * an optional jump URL and the circle id come from the fragment arguments. A logged-in user's
 * report click logs the event, navigates to jumpUrl or to a built route that carries the topic id,
 * and closes the sheet. A user who is not logged in is sent to the login screen, and the sheet
 * stays open.
 */
package cn.DorteMex.Activity.forum.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.ext.trackTopicReport
import cn.DorteMex.android.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

class ReportDialogFragment : BaseRxV4DialogFragment(), View.OnClickListener {

    var reportLayout: LinearLayout? = null
    var cancelView: TextView? = null
    private var topicId: Int? = null
    private var jumpUrl: String? = null
    private var circleId: Int? = null

    override fun onClick(v: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_bbs_topic_report_dialog, container, false)
    }

    /**
     * Reapplies the window settings on each start: full width, height wrapping the content, pinned
     * to the bottom, with the slide animation.
     */
    override fun onStart() {
        super.onStart()
        val win = dialog!!.window
        val params = win!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        win.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportLayout = view.findViewById(R.id.layout_to_report)
        cancelView = view.findViewById(R.id.tv_report_cancel)
        // Without arguments all three fields stay null. When arguments exist, getInt gives 0 for a
        // missing key, so the ids are then never null.
        if (arguments != null) {
            topicId = arguments?.getInt("topicId")
            jumpUrl = arguments?.getString("jumpUrl")
            circleId = arguments?.getInt("circleId")
        }
        reportLayout?.setOnClickListener {
            if (UserUtil.getInstance().isLogin()) {
                trackTopicReport(circleId, topicId)
                // A null or blank jumpUrl falls back to the built route, with topicId appended as
                // a query parameter.
                if (jumpUrl == null || jumpUrl!!.isBlank()) {
                    RouterNavigator.build("tuhu:///enhancedWebView?url=autoHome&page=tipOff&navHidden=1&fullScreen=1&topicId=$topicId")
                            .navigate(context)
                } else {
                    RouterNavigator.build(jumpUrl)
                            .navigate(context)
                }
                // Dismisses only after the report navigation; the login branch below keeps the
                // sheet open, so the user can tap again after logging in.
                dismiss()
            } else {
                RouterNavigator.build(FilterRouterAtivityEnums.login.format)
                        .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .navigate(context)
            }
        }
        cancelView?.setOnClickListener { dismiss() }
    }
}
