/*
 * Fills the bottom confirm bar of an order page from an OrderModuleConfirmBean and reports prices
 * back through the cell. cellInitialized stores the bean from an OrderSubmitConfirmCell.
 * postBindView then reads it to set the total, the discount line, the installment or plain price
 * layout and the buy button. It posts TOTAL_PRICES and CUT_PRICES as strings through
 * cell.postLiveData. The layout is inflated once in the constructor, and every findViewById in
 * postBindView looks up views in it.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleConfirmBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitConfirmCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitConfirmModule
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitConfirmView : LinearLayout, CellView {

    /**
     * Set only by cellInitialized; while it is null, postBindView returns without touching any
     * view.
     */
    private var data: OrderModuleConfirmBean? = null
    private var itemView: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Other cell types leave the stored bean unchanged rather than clearing it.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitConfirmCell) {
            this.data = cell.data
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_botton, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (data == null) return
        // A null totalPrice skips this block, so both price texts keep their old values and
        // TOTAL_PRICES is not posted.
        data?.totalPriceInfo?.totalPrice?.apply {
            // a negative total is shown as zero
            if (this < 0) {
                val order_confirm_bottom_total_price = R.id.order_confirm_bottom_total_price
                (findViewById<PriceTextView>(order_confirm_bottom_total_price)).text =
                    "¥0"
                (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_price_normal))
                    .text = "¥0"
                // Listeners get "0" instead of the negative value, matching the text shown.
                cell?.postLiveData(
                    OrderSubmitConfirmModule.TOTAL_PRICES,
                    String::class.java,
                    "0"
                )
            } else {
                (findViewById<PriceTextView>(R.id.order_confirm_bottom_total_price))
                    .setText(
                        StringBuilder().append('¥').append(
                            TextUtil.formatNumberPlain(
                                this
                            )
                        ).toString()
                    )
                (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_price_normal))
                    .setText(StringBuilder().append('¥').append(this).toString())
                // The bold view shows the TextUtil.formatNumberPlain form, while the normal view
                // and the posted string use the number's own toString, so the two texts can
                // differ.
                cell?.postLiveData(
                    OrderSubmitConfirmModule.TOTAL_PRICES,
                    String::class.java,
                    this.toString()
                )
            }
        }

        (data?.totalPriceInfo?.extraTotalPrice ?: 0.0).apply {
            // A null extraTotalPrice becomes 0.0 and takes the hidden branch. For example, 12.0
            // shows both coupon views with "￥" plus the formatted 12.0 and posts "12.0", while 0.0
            // or a negative value hides them.
            if (this > 0) {
                val order_confirm_bottom_total_coupon_price =
                    R.id.order_confirm_bottom_total_coupon_price
                (findViewById<THDesignTextView>(order_confirm_bottom_total_coupon_price)).visibility =
                    View.VISIBLE
                (findViewById<THDesignTextView>(R.id.order_confirm_bottom_coupon_prices_content)).visibility =
                    View.VISIBLE
                cell?.postLiveData(
                    OrderSubmitConfirmModule.CUT_PRICES,
                    String::class.java,
                    this.toString()
                )
                (findViewById<THDesignTextView>(order_confirm_bottom_total_coupon_price)).setText(
                    StringBuilder().append('￥').append(
                        TextUtil.formatNumberPlain(
                            this
                        )
                    ).toString()
                )
            } else {
                // Posting "0" here means CUT_PRICES gets a value on every bind that has data, even
                // with no discount.
                cell?.postLiveData(
                    OrderSubmitConfirmModule.CUT_PRICES,
                    String::class.java,
                    "0"
                )
                (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_coupon_price)).visibility =
                    View.GONE
                (findViewById<THDesignTextView>(R.id.order_confirm_bottom_coupon_prices_content)).visibility =
                    View.GONE
            }
        }

        // Installment info hides the bold price and shows the plain normal-price view and the
        // installment group. The group holds the per-period price and the count text "x" +
        // installmentNum + "期". Price colors turn ued_blackblue7, and a null
        // installmentSinglePrice is formatted as an empty string.
        data?.totalPriceInfo?.installmentPriceInfo?.apply {
            val order_confirm_bottom_total_price = R.id.order_confirm_bottom_total_price
            (findViewById<PriceTextView>(order_confirm_bottom_total_price)).visibility =
                View.GONE
            (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_price_normal)).visibility =
                View.VISIBLE
            (findViewById<LinearLayout>(R.id.order_confirm_bottom_installment_group)).visibility =
                View.VISIBLE
            (findViewById<PriceTextView>(R.id.order_confirm_bottom_installment_price)).setText(
                StringBuilder().append('￥').append(
                    TextUtil.formatStringNumber(
                        installmentSinglePrice ?: ""
                    )
                ).toString()
            )
            (findViewById<THDesignTextView>(R.id.order_confirm_bottom_installment_num)).setText(
                StringBuilder().append('x').append(installmentNum).append('期').toString()
            )

            (findViewById<PriceTextView>(order_confirm_bottom_total_price))
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        cn.dortemex.kf.R.color.ued_blackblue7
                    )
                )
            (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_coupon_price))
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        cn.dortemex.kf.R.color.ued_blackblue7
                    )
                )
        } ?: run {
            // Without installment info the layout is reversed: the bold price is visible, the
            // normal price and the installment group are gone, and both price texts are ued_red6.
            // Every bind sets all three visibilities, so a reused view switches modes correctly.
            val order_confirm_bottom_total_price = R.id.order_confirm_bottom_total_price
            (findViewById<PriceTextView>(order_confirm_bottom_total_price)).visibility =
                View.VISIBLE
            (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_price_normal)).visibility =
                View.GONE
            (findViewById<LinearLayout>(R.id.order_confirm_bottom_installment_group)).visibility =
                View.GONE
            (findViewById<PriceTextView>(order_confirm_bottom_total_price))
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        cn.dortemex.kf.R.color.ued_red6
                    )
                )
            (findViewById<THDesignTextView>(R.id.order_confirm_bottom_total_coupon_price))
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        cn.dortemex.kf.R.color.ued_red6
                    )
                )
        }

        // Only the first entry's description is used; a null or empty list leaves the button's
        // visibility and text as the layout had them.
        data?.buttonInfos?.apply {
            if (isNotEmpty()) {
                val btn_order_buy = R.id.btn_order_buy
                (findViewById<TuhuBoldTextView>(btn_order_buy)).visibility = View.VISIBLE
                (findViewById<TuhuBoldTextView>(btn_order_buy)).text = get(0)?.description
            }
        }

        // Click ids 0 and 1 are registered on each bind, whether or not the button or the
        // installment icon is visible.
        cell?.setOnClickListener(findViewById<TuhuBoldTextView>(R.id.btn_order_buy), 0)
        cell?.setOnClickListener(
            findViewById<THDesignIconFontTextView>(R.id.order_confirm_bottom_installment_icon),
            1
        )


    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
