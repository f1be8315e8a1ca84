/*
 * Renders the order's total price and extra total price from the TotalPriceInfo that the cell
 * hands over in cellInitialized. That call has to come before postBindView fills the two text
 * fields.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.TotalPriceInfo
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceTotlaCell
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.textview.PriceTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitPriceTotalView(context: Context) : RelativeLayout(context), CellView {

    private var data: TotalPriceInfo? = null
    private var itemView: View? = null

    init {
        initView()
    }


    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitPriceTotlaCell) {
            data = cell.data
        }
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_submit_super_price_totla, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Binding is skipped until a matching OrderSubmitPriceTotlaCell has supplied data.
        if (data == null) return
        itemView!!.findViewById<TextView>(R.id.txt_coupon_price).text = "¥${TextUtil.formatStringNumber(data?.extraTotalPrice)}"
        // A negative total is shown as "¥0" instead of being formatted: a totalPrice of "-3.5"
        // parses below zero and yields "¥0", while "12" goes through formatStringNumber after the
        // "¥" sign.
        if (TextUtil.parseDoubleSafe(data?.totalPrice) < 0) {
            itemView!!.findViewById<PriceTextView>(R.id.txt_total_price).text = "¥0"
        } else {
            itemView!!.findViewById<PriceTextView>(R.id.txt_total_price).text = "¥${TextUtil.formatStringNumber(data?.totalPrice)}"
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
