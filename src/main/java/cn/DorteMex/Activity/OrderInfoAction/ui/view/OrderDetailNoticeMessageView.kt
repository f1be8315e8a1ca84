/*
 * Shows an order's notice line and a deposit-time remark as a cell view. cellInitialized keeps the
 * cell and, for an OrderDetaticNoticeMessageCell, its statusInfo as the notice data; postBindView
 * then calls bindData. Each of the two parts is shown only when its text is non-empty, and the
 * parent layout is hidden when both are empty.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderNoticeData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetaticNoticeMessageCell
import cn.DorteMex.android.R
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 *@描述 订单通知消息View
 */
@SuppressLint("ViewConstructor")
class OrderDetailNoticeMessageView : LinearLayout, CellView {
    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    /**
     * Set only when the initialized cell is an OrderDetaticNoticeMessageCell; while it is null,
     * bindData leaves the views untouched.
     */
    private var noticeData: OrderNoticeData? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    fun bindData() {
        if (noticeData == null) {
            return
        }
        // A null or empty content hides the notice line and skips click registration, so only a
        // visible notice is clickable.
        if (!TextUtils.isEmpty(noticeData?.content)) {
            findViewById<RelativeLayout>(R.id.explain_receive_notice_view).visibility = VISIBLE
            findViewById<TextView>(R.id.explain_receive_notice_message).text =
                noticeData!!.content
            // The icon text comes from the data and is shown only when isShowIcon is set.
            if (noticeData!!.isShowIcon) {
                findViewById<IconFontTextView>(R.id.explain_receive_notice_ico).visibility = VISIBLE
                findViewById<IconFontTextView>(R.id.explain_receive_notice_ico).text =
                    noticeData!!.iconText
            } else {
                findViewById<IconFontTextView>(R.id.explain_receive_notice_ico).visibility = GONE
            }
            // Registers the notice line with the cell's click handling under the argument 0.
            basecell!!.setOnClickListener(findViewById<RelativeLayout>(R.id.explain_receive_notice_view), 0)
        } else {
            findViewById<RelativeLayout>(R.id.explain_receive_notice_view).visibility = GONE
        }
        // The remark is independent of the notice, so the remark can appear without the notice
        // line.
        if (!TextUtils.isEmpty(noticeData?.depositTimeRemark)) {
            findViewById<TextView>(R.id.explain_receive_renewal).visibility = VISIBLE
            findViewById<TextView>(R.id.explain_receive_renewal).text =
                noticeData?.depositTimeRemark
        } else {
            findViewById<TextView>(R.id.explain_receive_renewal).visibility = GONE
        }

        // Both texts empty means nothing to show, so the parent collapses and bindData returns
        // early.
        if (TextUtils.isEmpty(noticeData?.content)) {
            if (TextUtils.isEmpty(noticeData?.depositTimeRemark)) {
                findViewById<LinearLayout>(R.id.lyt_parent).visibility = GONE
                return
            }
        }
        // Reached whenever at least one text exists, and it restores visibility if an earlier bind
        // had hidden the parent.
        findViewById<LinearLayout>(R.id.lyt_parent).visibility = VISIBLE
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetaticNoticeMessageCell) {
            noticeData = cell.statusInfo
        }
        basecell = cell
    }


    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_notice_message, this)
    }


    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {


    }
}
