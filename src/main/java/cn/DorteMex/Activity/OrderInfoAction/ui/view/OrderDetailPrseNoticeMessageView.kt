/*
 * Shows the presale notice text for an order and makes its block clickable through the owning
 * cell. The notice data comes from an OrderDetailPrseNoticeMessageCell in cellInitialized.
 * postBindView then calls bindData, which shows the block when presaleInfo has text and hides it
 * otherwise.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderInfoAction.bean.PresaleOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailPrseNoticeMessageCell
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailPrseNoticeMessageView : LinearLayout, CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null

    private var itemView: View? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    private var presaleOrderInfoData: PresaleOrderInfoData? = null

    fun bindData() {
        if (presaleOrderInfoData == null)return
            if (!TextUtils.isEmpty(presaleOrderInfoData?.presaleInfo)) {
                findViewById<LinearLayout>(R.id.explain_preSale_notice_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.explain_preSale_notice_message).text = presaleOrderInfoData!!.presaleInfo
                // Hands the notice block to basecell.setOnClickListener with the value 1, so
                // basecell must already be set by cellInitialized.
                basecell!!.setOnClickListener(findViewById<LinearLayout>(R.id.explain_preSale_notice_view), 1)
            } else {
                // An empty or null presaleInfo hides the block, so a rebound view with no notice
                // does not keep showing old text.
                findViewById<LinearLayout>(R.id.explain_preSale_notice_view).visibility = View.GONE
            }
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailPrseNoticeMessageCell) {
            presaleOrderInfoData = (cell as OrderDetailPrseNoticeMessageCell).presaleOrderInfoData

        }
        basecell = cell
    }

    fun initView() {
        // Unlike the sibling views, this one sets no layout params, so the parent's defaults
        // apply.
        itemView = View.inflate(context,  R.layout.layout_order_detail_presal_notice_message, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
