/*
 * Binds one reward activity into a fixed card: a title, a click that opens the activity's rule URL
 * and sends a tracking event, and up to three unit slots. bindData reads the first three entries
 * of activityUnits and styles each filled slot through setMaintBestFriendUnitView. It hides empty
 * slots with INVISIBLE, so the card keeps its size. Each unit's status string picks the slot
 * background, label, text size, weight, colors and top margins, and the in-progress case also
 * fills the shared description views. Each bind resets slot visibility and, when a first unit
 * exists, the description texts.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Coupon.bean.MaintBestFriendBean
import cn.DorteMex.Activity.Coupon.bean.MaintBestFriendUnitBean
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject

/**
 * itemView must contain every id looked up below, and mContext supplies routing, drawables, colors
 * and dp conversion.
 */
class CouponGiftViewHolder(itemView: View, private val mContext: Context) :
    RecyclerView.ViewHolder(itemView) {

    fun bindData(
        maintBestFriendBean: MaintBestFriendBean,
        scene: String?
    ) {
        itemView.findViewById<TextView>(R.id.tv_coupon_gift_title).text = maintBestFriendBean.activityName

        // 点击跳页面
        itemView.setOnClickListener { v ->
            if (!maintBestFriendBean.activityRuleUrl.isNullOrBlank()) {
                // Navigation and the reward tracking event happen only for a non-blank URL, while
                // the Sensors click report below runs on every tap.
                AppRouter.openUrl(mContext, maintBestFriendBean.activityRuleUrl)
                trackClickRewardActivity(maintBestFriendBean.activityId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Units beyond the third are ignored, and an empty list leaves all three slots and the
        // description row invisible.
        val bean: MaintBestFriendUnitBean? =
            if (maintBestFriendBean.activityUnits.size > 0) maintBestFriendBean.activityUnits[0] else null
        val bean2: MaintBestFriendUnitBean? =
            if (maintBestFriendBean.activityUnits.size > 1) maintBestFriendBean.activityUnits[1] else null
        val bean3: MaintBestFriendUnitBean? =
            if (maintBestFriendBean.activityUnits.size > 2) maintBestFriendBean.activityUnits[2] else null

        // The first slot also controls the description row ll_coupon_desc, so the row is shown
        // only when at least one unit exists.
        if (bean != null) {
            itemView.findViewById<LinearLayout>(R.id.ll_first_unit).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_coupon_desc).visibility = View.VISIBLE
            itemView.findViewById<THDesignTextView>(R.id.tv_coupon_buy).text = ""
            itemView.findViewById<THDesignTextView>(R.id.tv_coupon_discount).text = ""
            itemView.findViewById<THDesignTextView>(R.id.tv_coupon_end).text = ""
            setMaintBestFriendUnitView(
                bean,
                itemView.findViewById(R.id.ll_first_unit),
                itemView.findViewById(R.id.tv_first_unit_status),
                itemView.findViewById(R.id.tv_first_unit_name)
            )
        } else {
            // With no first unit the description texts are not cleared, only hidden with their
            // row.
            itemView.findViewById<LinearLayout>(R.id.ll_first_unit).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_coupon_desc).visibility = View.INVISIBLE
        }

        // The second and third slots toggle their arrow image together with the slot, so an arrow
        // never shows beside an empty slot.
        if (bean2 != null) {
            itemView.findViewById<LinearLayout>(R.id.ll_second_unit).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_second_unit_arrow).visibility = View.VISIBLE
            setMaintBestFriendUnitView(
                bean2,
                itemView.findViewById(R.id.ll_second_unit),
                itemView.findViewById(R.id.tv_second_unit_status),
                itemView.findViewById(R.id.tv_second_unit_name)
            )
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_second_unit).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.iv_second_unit_arrow).visibility = View.INVISIBLE
        }

        if (bean3 != null) {
            itemView.findViewById<LinearLayout>(R.id.ll_third_unit).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_third_unit_arrow).visibility = View.VISIBLE
            setMaintBestFriendUnitView(
                bean3,
                itemView.findViewById(R.id.ll_third_unit),
                itemView.findViewById(R.id.tv_third_unit_status),
                itemView.findViewById(R.id.tv_third_unit_name)
            )
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_third_unit).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.iv_third_unit_arrow).visibility = View.INVISIBLE
        }
    }

    private fun setMaintBestFriendUnitView(
        maintBestFriendUnitBean: MaintBestFriendUnitBean,
        ll: LinearLayout,
        status: THDesignTextView,
        name: THDesignTextView
    ) {
        // Both casts assume the views sit directly inside LinearLayouts. The margins changed below
        // take effect only through the setLayoutParams calls at the end.
        val statusParams = status.layoutParams as LinearLayout.LayoutParams
        val nameParams = name.layoutParams as LinearLayout.LayoutParams
        name.text = maintBestFriendUnitBean.unitName
        val unitStatus: String? = maintBestFriendUnitBean.unitStatus
        // A null or unrecognised status changes only the name text. Background, label, icon and
        // colors stay as an earlier bind of these views left them.
        if (unitStatus != null) {
            when (unitStatus) {
                "0" -> {
                    //完成
                    ll.setBackgroundResource(R.drawable.img_coupon_gift_num)
                    // Completed shares its styling with locked ("2"): same background, text size
                    // 12, weight 1, line height 12, 12/14 dp margins and red4/white colors. Only
                    // the label and the lock icon differ.
                    status.setCompoundDrawables(null, null, null, null)
                    status.setText("已完成")
                    status.setTextSize(12F)
                    status.setFontWeight(1)
                    status.setLineHeightDp(12)
                    statusParams.topMargin = DisplayUtil.dpToPx(mContext, 12f)
                    nameParams.topMargin = DisplayUtil.dpToPx(mContext, 14f)
                    status.setTextColor(mContext.resources.getColor(R.color.ued_red4))
                    name.setTextColor(mContext.resources.getColor(R.color.white))
                }
                "1" -> {
                    //进行中
                    ll.setBackgroundResource(R.drawable.img_coupon_gift_underway)
                    status.setCompoundDrawables(null, null, null, null)
                    // Only a unit with status "1" writes these shared description views, so they
                    // show the last in-progress unit among the three; if none is in progress they
                    // stay empty, as bindData clears them first.
                    itemView.findViewById<THDesignTextView>(R.id.tv_coupon_buy).text = maintBestFriendUnitBean.unitDesc
                    itemView.findViewById<THDesignTextView>(R.id.tv_coupon_discount).text = maintBestFriendUnitBean.reward

                    // A blank end time clears the text, so an end date from an earlier unit or
                    // bind does not remain.
                    if (!maintBestFriendUnitBean.endTimeValue.isNullOrBlank()) {
                        itemView.findViewById<THDesignTextView>(R.id.tv_coupon_end).text =
                            "活动截止时间：" + maintBestFriendUnitBean.endTimeValue
                    } else {
                        itemView.findViewById<THDesignTextView>(R.id.tv_coupon_end).text = ""
                    }

                    // In progress uses a larger, heavier label (size 13, weight 2, line height 18)
                    // and smaller top margins (8 and 11 dp instead of 12 and 14), with both texts
                    // in red6.
                    status.setText("进行中")
                    status.setTextSize(13F)
                    status.setFontWeight(2)
                    status.setLineHeightDp(18)
                    statusParams.topMargin = DisplayUtil.dpToPx(mContext, 8f)
                    nameParams.topMargin = DisplayUtil.dpToPx(mContext, 11f)
                    status.setTextColor(mContext.resources.getColor(R.color.ued_red6))
                    name.setTextColor(mContext.resources.getColor(R.color.ued_red6))
                }
                "2" -> {
                    //待解锁
                    val unLockDrawable = mContext.getDrawable(R.drawable.img_coupon_lock)
                    // Bounds must be set for setCompoundDrawables to draw anything, so the
                    // drawable's minimum size is used. If getDrawable returns null the label shows
                    // without an icon.
                    if (unLockDrawable != null) {
                        unLockDrawable.setBounds(
                            0,
                            0,
                            unLockDrawable.minimumWidth,
                            unLockDrawable.minimumHeight
                        )
                    }
                    ll.setBackgroundResource(R.drawable.img_coupon_gift_num)
                    // Only status "2" sets a compound drawable; "0" and "1" clear it, so a
                    // recycled view does not keep the lock icon from an earlier bind.
                    status.setCompoundDrawables(unLockDrawable, null, null, null)
                    status.setText("待解锁")
                    status.setTextSize(12F)
                    status.setFontWeight(1)
                    status.setLineHeightDp(12)
                    statusParams.topMargin = DisplayUtil.dpToPx(mContext, 12f)
                    nameParams.topMargin = DisplayUtil.dpToPx(mContext, 14f)
                    status.setTextColor(mContext.resources.getColor(R.color.ued_red4))
                    name.setTextColor(mContext.resources.getColor(R.color.white))
                }
            }
        }

        // Reassigning the mutated params requests a new layout, so the new top margins are
        // applied.
        status.setLayoutParams(statusParams)

        name.setLayoutParams(nameParams)
    }

    /**
     * Sends a clickElement event whose JSON carries the activity id as taskId together with a
     * fixed track_id.
     */
    private fun trackClickRewardActivity(id: String?) {
        //埋点数据
        val eventJson = JSONObject()
        eventJson.put("taskId", id)
        eventJson.put("track_id", "a1.b9.c623.clickElement")
        EventTracker.getInstance().track2("clickElement", eventJson)
    }

}
