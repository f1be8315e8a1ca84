/*
 * Shows the expected service time block of a battery order's detail page, with an optional remark,
 * a select or edit icon and a labour fee line. cellInitialized stores the cell and, for an
 * OrderDetailNoticeTimeCell, its BatteryReceiveInfoData. postBindView then calls bindData, which
 * picks one of three layouts from that data. Taps on the time row are passed to the stored cell
 * with click id 2. cellInitialized must run before a bind that reaches a setOnClickListener call,
 * because bindData dereferences basecell with !!.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailNoticeTimeCell
import cn.DorteMex.Activity.common.helper.OrderDateFormatter
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailNoticeTimeView @JvmOverloads constructor(
    context: Context?
) : LinearLayout(context), CellLifecycleListener {

    private var itemView: View? = null

    private var basecell: BaseCell<*, *>? = null

    private var batteryReceiveInfoData: BatteryReceiveInfoData? = null

    /**
     * Set by bindData on every bind that has data; true exactly when isSupportModify was true for
     * that bind.
     */
    private var isBatterCanGetTime = false


    init {
        initView()
    }

    /**
     * Data is replaced only for an OrderDetailNoticeTimeCell, so any other cell keeps the earlier
     * data while basecell is still overwritten.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {

        if (cell is OrderDetailNoticeTimeCell) {
            batteryReceiveInfoData = cell.batteryReceiveInfoData
        }
        basecell = cell
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

    /**
     * Inflating with this view as root attaches the layout's children here, which is what lets
     * bindData find them with findViewById.
     */
    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_notice_time_message, this)
    }

    private fun bindData() {
        // With no data the bind returns at once, leaving every child as inflated or as the last
        // bind left it.
        val batteryReceiveInfoData = batteryReceiveInfoData ?: return
        // First case: neither the raw booking time nor its display text is present, so no time can
        // be shown.
        if (TextUtils.isEmpty(batteryReceiveInfoData.serviceBookTime) && TextUtils.isEmpty(
                batteryReceiveInfoData.serviceBookTimeInfo
            )
        ) {
            findViewById<TextView>(R.id.explain_notice_time_message).visibility = GONE
            // With no time but modification allowed, the row becomes a prompt to pick a time, with
            // a right arrow, and taps report id 2.
            if (batteryReceiveInfoData.isSupportModify) {
                isBatterCanGetTime = true
                findViewById<LinearLayout>(R.id.layout_explain_notice_time_view).visibility = VISIBLE
                basecell!!.setOnClickListener(findViewById<LinearLayout>(R.id.layout_explain_notice_time_view), 2)
                findViewById<TuhuBoldTextView>(R.id.explain_notice_service_time_content).visibility =
                    VISIBLE
                findViewById<TuhuBoldTextView>(R.id.explain_notice_service_time_content).text =
                    "请选择期望服务时间"
                findViewById<IconFontTextView>(R.id.explain_right_view).visibility = VISIBLE
                findViewById<IconFontTextView>(R.id.explain_right_view).text =
                    resources.getString(cn.dortemex.kf.R.string.icon_font_arrow_middle_right)
            } else {
                // With no time and no modification, the whole row is hidden.
                isBatterCanGetTime = false
                findViewById<TuhuBoldTextView>(R.id.explain_notice_service_time_content).visibility = GONE
                findViewById<LinearLayout>(R.id.layout_explain_notice_time_view).visibility = GONE
                findViewById<IconFontTextView>(R.id.explain_right_view).visibility = GONE
            }
        } else {
            // Second case: a time exists, so the row is always shown and clickable; only the right
            // icon depends on isSupportModify.
            basecell!!.setOnClickListener(findViewById<LinearLayout>(R.id.layout_explain_notice_time_view), 2)
            findViewById<LinearLayout>(R.id.layout_explain_notice_time_view).visibility = VISIBLE
            findViewById<TuhuBoldTextView>(R.id.explain_notice_service_time_content).visibility =
                VISIBLE
            // The ready-made serviceBookTimeInfo wins; the raw serviceBookTime is formatted only
            // when the info text is empty. For example, empty info with a set time shows the label
            // followed by the formatted time.
            if (!TextUtils.isEmpty(batteryReceiveInfoData.serviceBookTimeInfo)) {
                findViewById<TuhuBoldTextView>(R.id.explain_notice_service_time_content).text =
                    "期望服务时间：" + batteryReceiveInfoData.serviceBookTimeInfo
            } else {
                findViewById<TuhuBoldTextView>(R.id.explain_notice_service_time_content).text =
                    "期望服务时间：" + OrderDateFormatter.formatDate(batteryReceiveInfoData.serviceBookTime)
            }
            findViewById<TextView>(R.id.explain_notice_time_message).text =
                batteryReceiveInfoData.serviceRemark
            // The remark line appears only when serviceRemark is neither null nor empty.
            findViewById<TextView>(R.id.explain_notice_time_message).visibility =
                if (!StringUtil.isNullOrEmpty(batteryReceiveInfoData.serviceRemark)) VISIBLE else GONE

            // When modification is allowed, an edit icon is shown instead of the arrow that the
            // first case uses.
            if (batteryReceiveInfoData.isSupportModify) {
                isBatterCanGetTime = true
                findViewById<IconFontTextView>(R.id.explain_right_view).visibility = VISIBLE
                findViewById<IconFontTextView>(R.id.explain_right_view).text =
                    resources.getString(cn.dortemex.kf.R.string.icon_font_edit_line)
            } else {
                isBatterCanGetTime = false
                findViewById<IconFontTextView>(R.id.explain_right_view).visibility = GONE
            }
        }
        // A fee text forces the row container visible even after the no-time, no-modify case hid
        // it. The time text and the icon stay hidden in that case, so only the fee line shows.
        if(!TextUtils.isEmpty(batteryReceiveInfoData.manHourFeeCopywriting)){
              findViewById<LinearLayout>(R.id.layout_explain_notice_time_view).visibility = VISIBLE
              findViewById<TextView>(R.id.explain_notice_manHourFee).visibility = VISIBLE
              findViewById<TextView>(R.id.explain_notice_manHourFee).text = batteryReceiveInfoData.manHourFeeCopywriting
        }else{
            findViewById<TextView>(R.id.explain_notice_manHourFee).visibility = GONE
        }
    }
}
