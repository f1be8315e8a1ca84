/*
 * Custom LinearLayout that shows a gift activity inside the coupon list. It has a title and up to
 * three unit slots, and each slot is styled by its status. Every constructor inflates
 * item_coupon_gift into this view through init, and caches the views it uses most. showView then
 * fills the title and sets a click action that opens the rule URL and logs a tracking event. It
 * takes the first three activityUnits and either shows each slot through
 * setMaintBestFriendUnitView or hides it. The description row (tv_coupon_buy, tv_coupon_discount,
 * tv_coupon_end) is shared by all slots, so whichever unit is styled last with status "1" sets its
 * text.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Coupon.bean.MaintBestFriendBean
import cn.DorteMex.Activity.Coupon.bean.MaintBestFriendUnitBean
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.R
import org.json.JSONObject

/**
 * @Description: 优惠券列表有礼活动布局
 */
class CouponGiftLayoutView : LinearLayout {
    /**
     * All three constructors call init, so the child views are in place whichever constructor is
     * used.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * These lateinit fields are assigned only in init. They must not be read before a constructor
     * has finished.
     */
    private lateinit var mContext: Context

    private lateinit var tv_coupon_gift_title: TextView
    private lateinit var ll_root: LinearLayout
    private lateinit var ll_first_unit: LinearLayout
    private lateinit var ll_second_unit: LinearLayout
    private lateinit var tv_first_unit_status: THDesignTextView
    private lateinit var tv_first_unit_name: THDesignTextView
    private lateinit var ll_coupon_desc: LinearLayout

    private fun init(context: Context, attrs: AttributeSet?) {
        // Because a non-null root is passed, the layout is attached to this view and viewRoot is
        // this view itself.
        val viewRoot: View = LayoutInflater.from(context).inflate(
            R.layout.item_coupon_gift,
            this
        )
        mContext = context

        tv_coupon_gift_title = viewRoot.findViewById(R.id.tv_coupon_gift_title)
        ll_root = viewRoot.findViewById(R.id.ll_root)
        ll_first_unit = viewRoot.findViewById(R.id.ll_first_unit)
        ll_coupon_desc = viewRoot.findViewById(R.id.ll_coupon_desc)
        tv_first_unit_status = viewRoot.findViewById(R.id.tv_first_unit_status)
        tv_first_unit_name = viewRoot.findViewById(R.id.tv_first_unit_name)
        ll_second_unit = viewRoot.findViewById(R.id.ll_second_unit)
    }

    /**
     * Styles one unit slot from its status. The slot's name always gets the unit's name. Status
     * "0", "1" and "2" each set a background, the status text, size, weight, line height, margins
     * and colours. Any other status, or a null status, leaves the slot's earlier styling as it
     * was.
     */
    private fun setMaintBestFriendUnitView(
        maintBestFriendUnit: MaintBestFriendUnitBean,
        ll_unit: LinearLayout,
        tv_unit_status: THDesignTextView,
        tv_unit_name: THDesignTextView
    ) {
        val unit_status = maintBestFriendUnit.unitStatus

        // These casts require the two text views to sit directly inside LinearLayout parents. The
        // margins are edited on these objects and then set back at the end, so the change takes
        // effect.
        val statusLayoutParams: LinearLayout.LayoutParams =
            tv_unit_status.layoutParams as LinearLayout.LayoutParams
        val unitNameLayoutParams: LinearLayout.LayoutParams =
            tv_unit_name.layoutParams as LinearLayout.LayoutParams

        tv_unit_name.text = maintBestFriendUnit.unitName

        unit_status?.let {
            when (it) {
                "0" -> {
                    ll_unit.setBackgroundResource(R.drawable.img_coupon_gift_num)
                    tv_unit_status.setCompoundDrawables(null, null, null, null)
                    tv_unit_status.text = "已完成"
                    tv_unit_status.textSize = 12f
                    tv_unit_status.setFontWeight(1)
                    tv_unit_status.setLineHeightDp(12)
                    statusLayoutParams.topMargin = DisplayUtil.dpToPx(mContext, 12f)
                    unitNameLayoutParams.topMargin = DisplayUtil.dpToPx(mContext, 14f)
                    tv_unit_status.setTextColor(mContext.resources.getColor(R.color.ued_red4))
                    tv_unit_name.setTextColor(mContext.resources.getColor(R.color.white))
                }
                "1" -> {
                    // Status "1" also writes this unit's description, reward and end time into the
                    // shared description row. If several units are "1", the last slot styled wins.
                    ll_unit.setBackgroundResource(R.drawable.img_coupon_gift_underway)
                    tv_unit_status.setCompoundDrawables(null, null, null, null)
                    findViewById<THDesignTextView>(R.id.tv_coupon_buy).text =
                        maintBestFriendUnit.unitDesc
                    findViewById<THDesignTextView>(R.id.tv_coupon_discount).text =
                        maintBestFriendUnit.reward
                    // A null or blank end time clears the line, so no bare prefix is shown.
                    if (maintBestFriendUnit.endTimeValue.isNullOrBlank()) {
                        findViewById<THDesignTextView>(R.id.tv_coupon_end).text = ""
                    } else {
                        findViewById<THDesignTextView>(R.id.tv_coupon_end).text =
                            "活动截止时间：${maintBestFriendUnit.endTimeValue}"
                    }
                    tv_unit_status.text = "进行中"
                    tv_unit_status.textSize = 13f
                    tv_unit_status.setFontWeight(2)
                    tv_unit_status.setLineHeightDp(18)
                    statusLayoutParams.topMargin = DisplayUtil.dpToPx(mContext, 8f)
                    unitNameLayoutParams.topMargin = DisplayUtil.dpToPx(mContext, 11f)
                    tv_unit_status.setTextColor(mContext.resources.getColor(R.color.ued_red6))
                    tv_unit_name.setTextColor(mContext.resources.getColor(R.color.ued_red6))
                }
                "2" -> {
                    // setCompoundDrawables draws a drawable only if it has bounds. The bounds are
                    // therefore set to the drawable's own minimum size, and a null drawable leaves
                    // the left icon empty.
                    val img_coupon_waiting: Drawable? =
                        mContext.getDrawable(R.drawable.img_coupon_lock)
                    img_coupon_waiting?.setBounds(
                        0,
                        0,
                        img_coupon_waiting.minimumWidth,
                        img_coupon_waiting.minimumHeight
                    )

                    ll_unit.setBackgroundResource(R.drawable.img_coupon_gift_num)
                    // The lock icon is set only for status "2"; the other known statuses clear it.
                    tv_unit_status.setCompoundDrawables(img_coupon_waiting, null, null, null)
                    tv_unit_status.text = "待解锁"
                    tv_unit_status.textSize = 12f
                    tv_unit_status.setFontWeight(1)
                    tv_unit_status.setLineHeightDp(12)
                    statusLayoutParams.topMargin = DisplayUtil.dpToPx(mContext, 12f)
                    unitNameLayoutParams.topMargin = DisplayUtil.dpToPx(mContext, 14f)
                    tv_unit_status.setTextColor(mContext.resources.getColor(R.color.ued_red4))
                    tv_unit_name.setTextColor(mContext.resources.getColor(R.color.white))
                }
            }
        }
        // Setting layoutParams again makes the view request a new layout, so the margin changes
        // above take effect.
        tv_unit_status.layoutParams = statusLayoutParams
        tv_unit_name.layoutParams = unitNameLayoutParams
    }

    /**
     * Logs a clickElement event with the activity id as taskId and a fixed track_id.
     */
    private fun trackClickRewardActivity(activityId: String?) {
        val data = JSONObject()
        data.put("taskId", activityId)
        data.put("track_id", "a1.b9.c623.clickElement")
        EventTracker.getInstance().track2("clickElement",data)
    }

    /**
     * Can be called again for a new bean. Each call replaces the click listener and resets which
     * slots are visible.
     */
    fun showView(maintBestFriendBean: MaintBestFriendBean) {
        tv_coupon_gift_title.text = maintBestFriendBean.activityName

        ll_root.setOnClickListener {
            // A null or blank rule URL makes the click do nothing, and no tracking event is
            // logged.
            if (!maintBestFriendBean.activityRuleUrl.isNullOrBlank()) {
                AppRouter.openUrl(mContext, maintBestFriendBean.activityRuleUrl)

                trackClickRewardActivity(maintBestFriendBean.activityId)
            }
        }

        // Units after the third are ignored. An empty list leaves all three values null.
        val firstMaintBestFriendUnit: MaintBestFriendUnitBean? =
            if (maintBestFriendBean.activityUnits.size > 0) maintBestFriendBean.activityUnits[0] else null
        val secondMaintBestFriendUnit: MaintBestFriendUnitBean? =
            if (maintBestFriendBean.activityUnits.size > 1) maintBestFriendBean.activityUnits[1] else null
        val thirdMaintBestFriendUnit: MaintBestFriendUnitBean? =
            if (maintBestFriendBean.activityUnits.size > 2) maintBestFriendBean.activityUnits[2] else null

        if (firstMaintBestFriendUnit != null) {
            ll_first_unit.visibility = View.VISIBLE
            ll_coupon_desc.visibility = View.VISIBLE
            // The shared description row is cleared before styling, so text from a previous bean
            // does not remain when no unit has status "1". This happens only when a first unit
            // exists.
            findViewById<THDesignTextView>(R.id.tv_coupon_buy).text = ""
            findViewById<THDesignTextView>(R.id.tv_coupon_discount).text = ""
            findViewById<THDesignTextView>(R.id.tv_coupon_end).text = ""
            setMaintBestFriendUnitView(
                firstMaintBestFriendUnit,
                ll_first_unit,
                tv_first_unit_status,
                tv_first_unit_name
            )
        } else {
            // INVISIBLE, not GONE, keeps the slot's space, so the other slots stay in their
            // positions.
            ll_first_unit.visibility = View.INVISIBLE
            ll_coupon_desc.visibility = View.INVISIBLE
        }
        // The second and third slots are looked up by id on each call rather than cached, and each
        // shows its arrow together with its unit.
        if (secondMaintBestFriendUnit != null) {
            ll_second_unit.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_second_unit_arrow).visibility = View.VISIBLE
            setMaintBestFriendUnitView(
                secondMaintBestFriendUnit,
                ll_second_unit,
                findViewById<THDesignTextView>(R.id.tv_second_unit_status),
                findViewById<THDesignTextView>(R.id.tv_second_unit_name)
            )
        } else {
            ll_second_unit.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_second_unit_arrow).visibility = View.INVISIBLE
        }
        if (thirdMaintBestFriendUnit != null) {
            findViewById<LinearLayout>(R.id.ll_third_unit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_third_unit_arrow).visibility = View.VISIBLE
            setMaintBestFriendUnitView(
                thirdMaintBestFriendUnit,
                findViewById<LinearLayout>(R.id.ll_third_unit),
                findViewById<THDesignTextView>(R.id.tv_third_unit_status),
                findViewById<THDesignTextView>(R.id.tv_third_unit_name)
            )
        } else {
            findViewById<LinearLayout>(R.id.ll_third_unit).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_third_unit_arrow).visibility = View.INVISIBLE
        }
    }
}
