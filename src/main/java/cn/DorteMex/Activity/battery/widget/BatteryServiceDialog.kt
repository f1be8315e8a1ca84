/*
 * Shows a dialog pinned to the bottom of the window with a title, body text and a close view. It
 * slides up from below when shown and slides back off the screen before it really closes. show and
 * dismiss share the isAnimating flag, so a call made while either slide is running is ignored. The
 * animator listeners clear that flag when the slide ends or is cancelled. A tap on the close view
 * goes through the animated dismiss, and the click is then passed to the auto-track helper.
 */
package cn.DorteMex.Activity.battery.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.util.AnimUtil
import cn.DorteMex.view.dialog.DialogBase
import cn.DorteMex.util.DensityUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BatteryServiceDialog constructor(
    private val mActivity: Activity?,
    title: String?,
    content: String?,
) : DialogBase(
    mActivity,
    R.layout.battery_service_dialog
), View.OnClickListener {
    /**
     * True from the start of a slide until its animator ends or is cancelled. It has no
     * initializer, so the init block must set it before show or dismiss can run.
     */
    private var isAnimating: Boolean
    override fun dismiss() {
        // A dismiss that arrives during either slide is dropped, not queued. For example, tapping
        // close during the 300 ms opening slide does nothing.
        if (isAnimating) {
            return
        }
        isAnimating = true
        val animatorSet = AnimatorSet()
        // Moves the dialog's view from its resting place (0) down by the full display height, so
        // it ends fully below the bottom edge.
        val animT = ObjectAnimator.ofFloat(
            this.view, View.TRANSLATION_Y,
            *floatArrayOf(0f, AnimUtil.getDisplayHeight(mActivity).toFloat())
        )
        animT.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // The dialog is only really closed while the activity is still alive. Otherwise
                // just the flag is reset.
                if (mActivity != null && !mActivity.isFinishing) {
                    // Calls DialogBase's dismiss directly, because calling this override would
                    // start another slide.
                    super@BatteryServiceDialog.dismiss()
                }
                isAnimating = false
            }

            // A cancel does the same as an end, so the flag cannot stay true and block later
            // calls.
            override fun onAnimationCancel(animator: Animator) {
                if (mActivity != null && !mActivity.isFinishing) {
                    super@BatteryServiceDialog.dismiss()
                }
                isAnimating = false
            }
        })
        animatorSet.playTogether(animT)
        animatorSet.setDuration(300L)
        animatorSet.start()
    }


    @SensorsDataInstrumented
    override fun onClick(view: View) {
        if (view.id == cn.dortemex.kf.R.id.tv_close) {
            dismiss()
        }
        // Every click is reported, including clicks on views other than the close view, after any
        // dismiss has started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun show() {
        if (isAnimating) {
            return
        }
        isAnimating = true
        val window = window
        if (window != null) {
            // The window takes 60% of the screen height and the full width. For example, a 2000 px
            // screen gives a 1200 px dialog.
            val height =
                (DensityUtil.getScreenHeight(mActivity) * 0.6).toInt()
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        }
        val animatorSet = AnimatorSet()
        // Starts one display height below the resting place and slides up to 0.
        val animT = ObjectAnimator.ofFloat(
            this.view, View.TRANSLATION_Y,
            *floatArrayOf(AnimUtil.getDisplayHeight(mActivity).toFloat(), 0f)
        )
        animT.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animator: Animator) {
                isAnimating = false
            }
        })
        animatorSet.playTogether(animT)
        animatorSet.setDuration(300L)
        animatorSet.start()
        // The slide animator is started just before the dialog itself is shown.
        super.show()
    }


    init {
        isAnimating = false
        // All three views are looked up in DialogBase's view. Only the close view gets a listener,
        // which is this class.
        val tvClose = view.findViewById<TextView>(cn.dortemex.kf.R.id.tv_close)
        val tvTitle = view.findViewById<TextView>(cn.dortemex.kf.R.id.tv_title)
        val tvContent = view.findViewById<TextView>(cn.dortemex.kf.R.id.tv_content)
        tvTitle.text = title
        tvContent.text = content
        tvClose.setOnClickListener(this)
    }
}
