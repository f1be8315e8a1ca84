/*
 * Renders an order's price breakdown: goods total, delivery fee, promotion discount, a highlighted
 * grand total and a collapsible detail panel. cellInitialized captures the order data when the
 * cell is an OrderDetailPriceCell, and postBindView then calls bindData. The data must therefore
 * be set before binding, or nothing is drawn.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailPriceCell
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.TuhuMediumTextView
import cn.dortemex.kf.R

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

import java.text.DecimalFormat

class OrderDetailPriceView : LinearLayout, CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null

    private var itemView: View? = null

    /**
     * Null until an OrderDetailPriceCell initializes this view; bindData returns early while it is
     * null.
     */
    private var orderData: OrderDeatilMessageData? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun bindData(){
        if (orderData == null) return
        val productMoney = orderData?.productMoney
        // Each amount is shown as the RMB string resource, a space and the result of
        // StringUtil.formatPrice.
        findViewById<TuhuMediumTextView>(cn.DorteMex.android.R.id.total_price).text = "${resources.getString(R.string.RMB)} ${StringUtil.formatPrice(productMoney)}"
        val shippingMoney = orderData?.shippingMoney
        // The delivery line gets a "+ " prefix and the promotion line a "- " prefix, so the rows
        // read as an addition to and a deduction from the goods total.
        findViewById<TuhuMediumTextView>(cn.DorteMex.android.R.id.deliveryFee_price).text = "+ ${resources.getString(R.string.RMB)} ${StringUtil.formatPrice(shippingMoney)}"
        val promotionMoney = orderData?.promotionMoney
        findViewById<TuhuMediumTextView>(cn.DorteMex.android.R.id.promotion_price).text = "- ${resources.getString(R.string.RMB)} ${StringUtil.formatPrice(promotionMoney)}"
        findViewById<TextView>(cn.DorteMex.android.R.id.money_).visibility = View.VISIBLE

        // The pattern #####0.00 always gives two decimals and at least one integer digit: 12.5
        // becomes "12.50" and 0.456 becomes "0.46".
        val df = DecimalFormat("#####0.00")
        // sumMoney is parsed to a double and reformatted, then passed to formatPrice together with
        // 20, 14 and the colour "#FF270A" for the styled total.
        findViewById<TuhuMediumTextView>(cn.DorteMex.android.R.id.explain_sumMoney).text = StringUtil.formatPrice(df.format(StringUtil.parseDouble(orderData?.sumMoney)), 20, 14, "#FF270A")
        // The listener is replaced on each bind. It toggles isPriceExpland on the data object, so
        // the state lives with the order data rather than the view. The initial panel visibility
        // is set from that flag here.
        val expland = orderData!!.isPriceExpland
        findViewById<LinearLayout>(cn.DorteMex.android.R.id.lyt_price_expland).visibility = if (expland) View.VISIBLE else View.GONE
        findViewById<IconFontTextView>(cn.DorteMex.android.R.id.icon_price_expland).text = resources.getString(if (expland) R.string.search_up else R.string.search_down)
        // Each click flips the flag and updates the panel and the arrow to match, so two taps
        // return to the starting state.
        findViewById<IconFontTextView>(cn.DorteMex.android.R.id.icon_price_expland).setOnClickListener {
            if (orderData!!.isPriceExpland) {
                orderData!!.isPriceExpland = false
                findViewById<LinearLayout>(cn.DorteMex.android.R.id.lyt_price_expland).visibility = View.GONE
                findViewById<IconFontTextView>(cn.DorteMex.android.R.id.icon_price_expland).text = resources.getString(R.string.search_down)
            } else {
                orderData!!.isPriceExpland = true
                findViewById<LinearLayout>(cn.DorteMex.android.R.id.lyt_price_expland).visibility = View.VISIBLE
                findViewById<IconFontTextView>(cn.DorteMex.android.R.id.icon_price_expland).text = resources.getString(R.string.search_up)
            }
        }

    }


    /**
     * Other cell types still become basecell but leave orderData as it was.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailPriceCell) {
            orderData = cell.orderInfoData
        }
        basecell = cell
    }

    fun initView() {
        itemView = View.inflate(context, cn.DorteMex.android.R.layout.layout_order_detail_price, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Binding is driven from here, after cellInitialized has had the chance to set orderData.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
