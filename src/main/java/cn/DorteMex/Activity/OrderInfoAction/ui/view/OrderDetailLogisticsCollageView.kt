/*
 * Shows the group-buy status card of an order and runs a countdown until the group ends. bindData
 * sets a background from the cell's place in its section, fills the title and decides which parts
 * are visible. While the status is in progress, it stores a server-clock offset and end time on
 * the shared GroupOrderInfoData and starts the timer. The timer is a WeakHandler message loop:
 * collageView redraws the hours, minutes and seconds and posts itself again every 1000 ms until
 * the time left drops below zero. cellInitialized must run before postBindView, and the view's
 * context must be an Activity for the handler to be built.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.bean.GroupOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailLogisticCollageCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.android.R
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.weakHandler.WeakHandler
import cn.DorteMex.widget.TuhuRegularTextView
import cn.dortemex.util.Util
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import java.util.Date

/**
 *@描述 拼团商品订单物流View
 */
@SuppressLint("ViewConstructor")
class OrderDetailLogisticsCollageView : LinearLayout, CellView {

    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    /**
     * The message code used to schedule every countdown tick.
     */
    private val LOAD_COLLAGE_CODE = 4
    private var weakHandler: WeakHandler? = null
    private var groupOrderInfoData: GroupOrderInfoData? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    fun bindData() {
        if (groupOrderInfoData == null) {
            return
        }
        val sectionSize =
            basecell!!.getLiveData(OrderAddressModule.BASECELLLENGTH, Int::class.java) - 1
        if (sectionSize == 0) {
            findViewById<RelativeLayout>(R.id.logistics_collage_view).background =
                resources.getDrawable(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4)
        } else {
            val positionInContainer = basecell!!.positionInContainer
            if (positionInContainer == 0) {
                findViewById<RelativeLayout>(R.id.logistics_collage_view).background =
                    resources.getDrawable(R.drawable.bg_whit_top_corners_4)
            } else if (positionInContainer == sectionSize) {
                findViewById<RelativeLayout>(R.id.logistics_collage_view).background =
                    resources.getDrawable(cn.dortemex.kf.R.drawable.bg_white_bottom_corners_4)

            } else {
                findViewById<RelativeLayout>(R.id.logistics_collage_view).background =
                    resources.getDrawable(R.drawable.bg_order_product_white)
            }
        }

        findViewById<RelativeLayout>(R.id.logistics_collage_view).visibility = VISIBLE
        // Matches when groupStatus is a substring of "ing", such as "ing" itself.
        if ("ing".contains(groupOrderInfoData!!.groupStatus)) {
            val serverTime = groupOrderInfoData!!.serverTime
            val endTime = groupOrderInfoData!!.endTime
            if (!StringUtil.isEmpty(serverTime) && !StringUtil.isEmpty(endTime)) {
                // start is the server clock minus the device clock. For example, a server time 10
                // s ahead of the device gives start = 10000, so the countdown follows server time.
                val start = DateUtil.parseDateTimeMillis(serverTime) - System.currentTimeMillis()
                val end = DateUtil.parseDateTimeMillis(endTime)
                // Time left on the server clock. If the end is 12:00:00 and the server-adjusted
                // now is 10:00:00, l is 7,200,000 ms, so the first tick shows 02:00:00.
                val l: Long = end - (start + Date(System.currentTimeMillis()).time)
                if (l > 0) {
                    groupOrderInfoData!!.start = start
                    groupOrderInfoData!!.end = end
                    // A zero delay makes the first tick run as soon as the handler gets to it;
                    // nothing is scheduled when the group has already ended.
                    setThreadRunnable(LOAD_COLLAGE_CODE, 0)
                }
            }
            // The countdown area is hidden whenever either time string is empty.
            findViewById<LinearLayout>(R.id.explain_collage_view).visibility =
                if (StringUtil.isEmpty(serverTime) || StringUtil.isEmpty(endTime)) GONE else VISIBLE
        } else if ("success".contains(groupOrderInfoData!!.groupStatus)) {
            findViewById<LinearLayout>(R.id.explain_collage_view).visibility = GONE
        }

        findViewById<TextView>(R.id.logistics_collage_title).text =
            MyCenterUtil.formatText(groupOrderInfoData!!.groupStatusName)

        // The action text is shown only for a status that is a substring of "success".
        findViewById<TextView>(R.id.logistics_collage_action).visibility =
            if ("success".contains(groupOrderInfoData!!.groupStatus)) VISIBLE else GONE

        // Registers the card with the cell's click handling under the argument 1.
        basecell!!.setOnClickListener(findViewById<RelativeLayout>(R.id.logistics_collage_view), 1)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailLogisticCollageCell) {
            groupOrderInfoData = cell.groupOrderInfoData
        }
        basecell = cell
    }

    //拼团计时
    private fun collageView() {
        // Stops the loop by removing pending ticks when the context is no longer valid or there is
        // no group data.
        if (Util.isContextInvalid(context) || groupOrderInfoData == null) {
            getWeakHandler()?.removeMessages(LOAD_COLLAGE_CODE)
            return
        }
        val end = groupOrderInfoData!!.end
        val l: Long =
            end - (Date(System.currentTimeMillis()).time + groupOrderInfoData!!.start)
        // Once l drops below zero the loop ends and the last shown values stay.
        if (l < 0) {
            getWeakHandler()!!.removeMessages(LOAD_COLLAGE_CODE)
            return
        }

        val day: Long = l / (24 * 60 * 60 * 1000)
        // Each unit is what is left after removing the larger units. For example, l = 3,725,000
        // gives 0 days, 1 hour, 2 minutes and 5 seconds.
        val hour: Long = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
        val min: Long =
            (l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000)
        val s: Long =
            (l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000
        findViewById<TuhuRegularTextView>(R.id.collage_number).text = "" + groupOrderInfoData!!.count
        // Values below 10 get a leading zero, so 7 shows as "07".
        findViewById<TuhuRegularTextView>(R.id.collage_hours).text =
            if (hour < 10) "0$hour" else "" + hour
        findViewById<TuhuRegularTextView>(R.id.collage_minutes).text =
            if (min < 10) "0$min" else "" + min
        findViewById<TuhuRegularTextView>(R.id.collage_second).text =
            if (s < 10) "0$s" else "" + s
        // Schedules the next tick one second later, which keeps the loop running.
        setThreadRunnable(LOAD_COLLAGE_CODE, 1000)
    }

    /**
     * Builds the handler lazily on first use.
     */
    fun getWeakHandler(): WeakHandler? {
        if (weakHandler == null) {
            setWeakReferenceHandler(context)
        }
        return weakHandler
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_logistics_collage_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setThreadRunnable(tag: Int, time: Int) {
        if (getWeakHandler() != null) {
            val message = Message()
            message.what = tag
            // Only the what code is sent, so the Message object serves only to carry the tag.
            getWeakHandler()!!.sendEmptyMessageDelayed(message.what, time.toLong())
        }
    }

    @SuppressLint("HandlerLeak")
    fun setWeakReferenceHandler(context: Context?) {
        // The callback runs collageView only while the activity reference is still alive, so ticks
        // that arrive after the activity is gone do nothing. It always reports the message as
        // handled.
        weakHandler = WeakHandler({ msg ->
            val mActivity: Activity? = if (weakHandler != null) {
                weakHandler?.getActivityReference()?.get()
            } else {
                null
            }
            if (mActivity != null) {
                when (msg.what) {
                    LOAD_COLLAGE_CODE -> {
                        collageView()
                    }
                }
            }
            true
        }, context as Activity)
    }


    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
