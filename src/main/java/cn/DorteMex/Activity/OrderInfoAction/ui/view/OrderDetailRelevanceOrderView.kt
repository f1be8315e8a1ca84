/*
 * Shows one related after-sales order inside a cell list: the layout is inflated at construction,
 * cellInitialized takes the order bean and the cell, and postBindView fills the views from them.
 * cellInitialized has to run before postBindView, because without a bean the bind returns at once.
 * postBindView picks the title visibility from the cell position, picks an image or a fallback
 * icon, colours the status badge by status, and wires a click that opens the order page by route.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRelevanceOrderBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailRelevanceOrderCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.router.RouterUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * 描述：关联售后订单
 */
class OrderDetailRelevanceOrderView constructor(context: Context?) : RelativeLayout(context),
    CellLifecycleListener {
    private var itemView: View? = null
    /**
     * Kept so postBindView can read positionInContainer for the title row.
     */
    private var basecell: BaseCell<*, *>? = null
    /**
     * Set only when the cell is an OrderDetailRelevanceOrderCell; a cell of another type leaves
     * the earlier bean in place.
     */
    private var refundCustomerSales: OrderDetailRelevanceOrderBean? = null

    init {
        initView()
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_xucun_order, this)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailRelevanceOrderCell) {
            refundCustomerSales = cell.relevanceOrder
        }
        basecell = cell
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // With no bean nothing is rebound, so the views keep what the layout or an earlier bind
        // left in them.
        refundCustomerSales ?: return
        // Only the first cell in its container shows the title, so a run of related orders gets
        // one heading; a null basecell gives a null position and hides it.
        if (basecell?.positionInContainer == 0) {
            findViewById<TextView>(R.id.txt_title).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.txt_title).visibility = GONE
        }

        // A null or empty image URL falls back to the local icon, so a reused view never keeps the
        // previous order's picture.
        if (!TextUtils.isEmpty(refundCustomerSales?.productImage)) {
            val x = ImageLoader.from(context)
            x.loadImage(refundCustomerSales?.productImage, findViewById(R.id.tv_after_sale_img))
        } else {
            findViewById<ImageView>(R.id.tv_after_sale_img)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.iocn_order_aftersale
                    )
                )
        }
        findViewById<TextView>(R.id.tv_text).text = refundCustomerSales?.productName
        findViewById<TextView>(R.id.icon_status).text = refundCustomerSales?.statusLabel

        // TextUtils.equals accepts null, so a missing status takes the green branch and hides the
        // extra state text.
        if (TextUtils.equals("WAITING_PAY", refundCustomerSales?.status)) {
            findViewById<TextView>(R.id.icon_status)
                .background = ContextCompat.getDrawable(context, R.drawable.bg_red_radius_2dp)
            findViewById<TextView>(R.id.icon_status)
                .setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.colorFF270A))
            findViewById<TextView>(R.id.tv_text_state).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.icon_status)
                .background = ContextCompat.getDrawable(context, R.drawable.bg_green_radius2)
            findViewById<TextView>(R.id.icon_status)
                .setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color00BC6B))
            findViewById<TextView>(R.id.tv_text_state).visibility = GONE
        }

        findViewById<RelativeLayout>(R.id.rl_order_after_sale_item)
            .setOnClickListener {
                // The lambda reads the field at click time, so it routes to whichever bean the
                // view holds then; a null or empty id makes the click do nothing.
                if (TextUtils.isEmpty(refundCustomerSales?.orderId)) {
                    return@setOnClickListener
                } else {
                    RouterUtil.open(
                        context,
                        "tuhu:///order?id=${refundCustomerSales?.orderId}"
                    )
                }
            }
    }

    /**
     * Nothing is released on unbind; the listener and the loaded image stay until the next bind.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
