/*
 * Inflates a coupon-line layout into this FrameLayout, keeps references to its child views, and
 * fills them from an OrderModuleCouponLineInfo when loadData is called. The init block inflates
 * the layout, so the views exist before any caller can reach loadData. Each loadData call shows
 * either a running countdown or static content text, and it shows or hides the action button
 * depending on its label. It also binds the button to the given callback. setVisible switches the
 * whole component between shown and removed from layout.
 */
package cn.DorteMex.marketing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.DorteMex.domain.OrderModuleCouponLineInfo
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SceneCouponLineComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These stay null until initView runs from init, and stay null if the layout has no matching
     * id; every use goes through ?. so a missing view is silently skipped.
     */
    var ll_scene_coupon_line_group: LinearLayout? = null
    var tv_scene_coupon_line_name: THDesignTextView? = null
    var tv_scene_coupon_line_left: THDesignTextView? = null
    var time_scene_coupon_line: THDesignCountDownTimerView? = null
    var tv_scene_coupon_line_desc: THDesignTextView? = null
    var tv_scene_coupon_line_submit: THDesignButtonView? = null

    init {
        initView()
    }

    private fun initView() {
        // Passing this as root attaches the layout's children directly under this component, which
        // is what lets the findViewById calls below find them.
        inflate(context, R.layout.scene_confirm_coupon_line, this)
        ll_scene_coupon_line_group = findViewById(R.id.ll_scene_coupon_line_group)
        tv_scene_coupon_line_name = findViewById(R.id.tv_scene_coupon_line_name)
        tv_scene_coupon_line_left = findViewById(R.id.tv_scene_coupon_line_left)
        time_scene_coupon_line = findViewById(R.id.time_scene_coupon_line)
        tv_scene_coupon_line_desc = findViewById(R.id.tv_scene_coupon_line_desc)
        tv_scene_coupon_line_submit = findViewById(R.id.tv_scene_coupon_line_submit)
    }

    fun loadData(onSubmit: () -> Unit, info: OrderModuleCouponLineInfo?) {
        tv_scene_coupon_line_left?.text = (info?.title ?: "")
        tv_scene_coupon_line_name?.text = (info?.description ?: "")
        val countDownTime = info?.countDownTime
        // Only a positive value starts the timer: null, 0 or a negative value hides it and shows
        // content instead, e.g. countDownTime 0 shows the desc text.
        if (countDownTime != null && countDownTime > 0) {
            time_scene_coupon_line?.visibility = View.VISIBLE
            tv_scene_coupon_line_desc?.visibility = View.GONE
            time_scene_coupon_line?.startTimer(countDownTime)
        } else {
            time_scene_coupon_line?.visibility = View.GONE
            tv_scene_coupon_line_desc?.visibility = View.VISIBLE
            tv_scene_coupon_line_desc?.text = (info?.content ?: "")
        }
        val actionButton = info?.actionButton
        // A null or "" label hides the button; any other label is shown as its text.
        if (!actionButton.isNullOrEmpty()) {
            tv_scene_coupon_line_submit?.visibility = View.VISIBLE
            tv_scene_coupon_line_submit?.setText(actionButton)
        } else {
            tv_scene_coupon_line_submit?.visibility = View.GONE
        }
        // The listener is set even when the button is hidden. Each call replaces the previous one,
        // so only the latest loadData's onSubmit runs.
        tv_scene_coupon_line_submit?.setOnClickListener {
            onSubmit.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    fun setVisible(v:Boolean){
        // GONE rather than INVISIBLE, so a hidden component takes no layout space.
        visibility = if(v){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

}
