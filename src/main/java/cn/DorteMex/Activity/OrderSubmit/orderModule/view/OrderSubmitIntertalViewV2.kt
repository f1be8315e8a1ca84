/*
 * Renders the points-deduction row of the order submit price list and links its controls back to
 * the owning cell. cellInitialized keeps the cell's FloatLayerItemsBean, and postBindView reads
 * its integralInfo to fill the inflated layout. When deduction is available, the row shows the
 * deductible amount with a yuan sign and an active switch. Otherwise it shows the minimum
 * threshold with a locked, unchecked switch. Each bind also reports a show event chosen by the
 * page's order type, so cellInitialized must run before postBindView or nothing is drawn.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.android.R
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitIntertalViewV2(context: Context) : RelativeLayout(context), CellView {
    private var itemView: View? = null
    private var data: FloatLayerItemsBean? = null

    init {
        initView()
    }

    /**
     * Only a price list cell supplies data, and any other cell leaves the stored bean unchanged
     * rather than clearing it.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitPriceListCell) {
            data = cell.data
        }
    }

    /**
     * Inflating with this view as the root attaches the layout to it, which is what lets the
     * findViewById calls in postBindView resolve.
     */
    fun initView() {
        itemView =
            inflate(context, R.layout.layout_order_submit_price_item_intergal_new, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // If either the bean or its integralInfo is null, the whole bind is skipped, including the
        // tracking event and the icon listener.
        data?.let { data ->
            data.integralInfo?.let {
                // Only an explicit true counts as available, so a null flag takes the unavailable
                // branch.
                if (data?.integralInfo?.isAvailable == true) {
                    //积分抵扣可用
                    findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_integral_content).visibility =
                        GONE
                    findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_price).visibility =
                        VISIBLE
                    // The points line is rewritten only when amount is non-null; otherwise it
                    // keeps whatever text it already held.
                    it.amount?.let {
                        findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_name).text =
                            "积分： ${
                                TextUtil.formatStringNumber(
                                    data?.integralInfo?.amount?.toString()
                                )
                            } 可抵扣"
                    }
                    findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_price).text =
                        "\u00A5${
                            TextUtil.formatStringNumber(
                                data?.integralInfo?.deductAmount
                            )
                        }"
                    // The switch starts on only when isDefaultUse is exactly true, so null means
                    // off.
                    findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox).isChecked =
                        data?.integralInfo?.isDefaultUse == true
                    findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox).isClickable =
                        true
                    // The switch is handed to the cell under index 1, and the cell decides what a
                    // tap does; the info icon below uses index 0.
                    cell?.setOnClickListener(
                        findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox),
                        1
                    )
                } else {
                    // The switch is made unclickable and unchecked, and it is not registered with
                    // the cell in this branch.
                    findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox).isClickable =
                        false
                    findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox).isChecked =
                        false
                    findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_integral_content).visibility =
                        VISIBLE
                    findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_price).visibility =
                        GONE
                    it.amount?.let {
                        findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_name).text =
                            "积分：${TextUtil.formatStringNumber(data?.integralInfo?.amount?.toString())}"
                    }

                    // The threshold is placed into the text as is, without the number formatting
                    // used for the amounts.
                    findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_integral_content).text =
                        " (满${data?.integralInfo?.minimumThreshold}可用于抵扣)"
                }
                // The order type is read from the cell's shared page data, and a null result skips
                // reporting entirely.
                val tab =
                    cell?.getLiveData(OrderSubmitModulePage.ORDER_TYPE_KEY, String::class.java)

                tab?.let {
                    // Three order types are reported, each with its own event id and label; any
                    // other value reports nothing. Every bind reports again.
                    when (it) {
                        "Tires" -> {
                            TrackUtil.reportShowOrderType(
                                "a1.b430.c483.showElement1403",
                                "order_jifen", "", "轮胎"
                            )
                        }

                        "ChePing" -> {
                            TrackUtil.reportShowOrderType(
                                "a1.b430.c483.showElement1403",
                                "order_jifen", "", "车品"
                            )
                        }

                        "LunGu" -> {
                            TrackUtil.reportShowOrderType(
                                "a1.b642.c664.showElement2021",
                                "order_jifen", "", "轮毂"
                            )
                        }
                    }
                }
                // The info icon is registered under index 0 whether or not deduction is available.
                cell?.setOnClickListener(
                    findViewById<IconFontTextView>(R.id.order_confirm_merge_user_area_integral_content_icon),
                    0
                )
            }
        }
    }

    /**
     * Nothing is released on unbind, so listeners and texts stay until the next bind overwrites
     * them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
