/*
 * Draws one line of the order's cost breakdown from a FloatLayerItemsBean cached in
 * cellInitialized. The line has a title, a price whose colour and sign depend on costType, and an
 * optional hint. postBindView returns early until a matching OrderSubmitPriceListCell has supplied
 * data.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitPriceView(context: Context) : RelativeLayout(context), CellView {

    private var data: FloatLayerItemsBean? = null
    private var itemView: View? = null

    init {
        initView()
    }


    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitPriceListCell) {
            data = cell.data
        }
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_submit_price_item_normal, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (data == null) return
        itemView!!.findViewById<TuhuBoldTextView>(R.id.txt_title).text = data?.title
        // costType 1 shows the plain price in the dark blue-black colour. costType 2 shows it in
        // red with a leading minus, so an itemTotalPrice of "20" becomes "-¥" followed by the
        // formatted 20. Any other costType leaves the price text and colour untouched, so they
        // keep whatever the layout or an earlier bind set.
        var isBlack = data?.costType == 1
        var isRed = data?.costType == 2
        if (isBlack) {
            itemView!!.findViewById<TextView>(R.id.txt_price).setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue9))
            itemView!!.findViewById<TextView>(R.id.txt_price).text = "¥${TextUtil.formatStringNumber(data?.itemTotalPrice)}"

        } else {
            if (isRed) {
                itemView!!.findViewById<TextView>(R.id.txt_price).setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.colorFF270A))
                itemView!!.findViewById<TextView>(R.id.txt_price).text = "-¥${TextUtil.formatStringNumber(data?.itemTotalPrice)}"
            }
        }
        // The hint is shown only when the list has a first entry whose content is neither null nor
        // empty. Later entries are ignored, and in every other case the hint line is hidden.
        if (data?.itemHints != null && data?.itemHints?.isNotEmpty() == true
                && !TextUtils.isEmpty(data?.itemHints?.get(0)?.content)) {
            itemView!!.findViewById<TextView>(R.id.txt_content).text = data?.itemHints?.get(0)?.content
            itemView!!.findViewById<TextView>(R.id.txt_content).visibility = View.VISIBLE
        } else {
            itemView!!.findViewById<TextView>(R.id.txt_content).visibility = View.GONE
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
