/*
 * Shows the order's payment method and invoice rows in a cell-based list. The cell hands over its
 * PaymentInfoBean in cellInitialized, and postBindView then fills the inflated layout from that
 * cached bean and the ISHASSTAGES live value. cellInitialized must run first, because binding
 * returns early while data is null.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPayMethodCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPayMethodModule
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitPayMethodView(context: Context) : LinearLayout(context), CellView {

    /**
     * Cached by cellInitialized only when the cell is an OrderSubmitPayMethodCell; any other cell
     * type leaves the previous value in place.
     */
    private var data: PaymentInfoBean? = null
    private var itemView: View? = null
    private var isHasStage: Boolean? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitPayMethodCell) {
            data = cell.data
        }
    }

    fun initView() {
        // Inflating with this as root attaches the layout, so itemView is non-null from
        // construction on and every !! lookup in postBindView holds.
        itemView = View.inflate(context, R.layout.layout_order_submit_paymethod_module, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (data == null) return
        // Read again on every bind; the installment label below appears only when this is true and
        // the selected payment's category is 1.
        isHasStage = cell?.getLiveData(OrderSubmitPayMethodModule.ISHASSTAGES, Boolean::class.java)
        //判断要不要显示发票信息
        if (data?.isShowInvoice == true) {
            itemView!!.findViewById<RelativeLayout>(R.id.order_confirm_invoice_parent)
                .visibility = VISIBLE
            if (data?.showInvoicType == true) {
                itemView!!.findViewById<TextView>(R.id.order_confirm_merge_user_area_invoice_name).text =
                    "电子发票"
            } else {
                itemView!!.findViewById<TextView>(R.id.order_confirm_merge_user_area_invoice_name).text =
                    "本次无需开票"
            }
        } else {
            itemView!!.findViewById<RelativeLayout>(R.id.order_confirm_invoice_parent)
                .visibility = GONE
        }

        // The first payment whose isSelected is true wins: for flags [false, true, true] the
        // second entry is used. With no selected entry, or no payments at all, bean stays null and
        // the pay name text is set to null.
        var bean: PaymentsBean? = null
        if (data?.payments?.isNotEmpty() == true) {
            for (i in data!!.payments!!.indices) {
                if (data!!.payments!![i].isSelected == true) {
                    bean = data!!.payments!![i]
                    break
                }
            }
            // With exactly one payment the icon is hidden; with two or more it is shown.
            if(data?.payments?.size == 1){
                itemView!!.findViewById<IconFontTextView>(R.id.order_confirm_merge_user_area_pay_icon).visibility = GONE

            }else{
                itemView!!.findViewById<IconFontTextView>(R.id.order_confirm_merge_user_area_pay_icon).visibility = VISIBLE
            }
            if(data?.paymentTips!= null && data?.paymentTips?.isNotEmpty() == true){
                itemView!!.findViewById<LinearLayout>(R.id.lyt_pop).visibility = VISIBLE
                // Only the first tip's content is shown, and further tips are ignored.
                itemView!!.findViewById<TextView>(R.id.pop_text).text = data?.paymentTips?.get(0)?.content
            }else{
                itemView!!.findViewById<LinearLayout>(R.id.lyt_pop).visibility = GONE
            }
        }
        itemView!!.findViewById<TextView>(R.id.order_confirm_merge_user_area_pay_name).text =
            bean?.paymentCategoryName
        if (bean?.paymentCategory == 1 && isHasStage == true) {
            itemView!!.findViewById<TextView>(R.id.order_confirm_merge_user_area_pay_installment).visibility =
                VISIBLE
        } else {
            itemView!!.findViewById<TextView>(R.id.order_confirm_merge_user_area_pay_installment).visibility =
                GONE
        }




        // The pay row is registered with the cell under index 0 and the invoice row under index 1,
        // so this view leaves tap handling to the cell.
        cell?.setOnClickListener(
            itemView!!.findViewById<RelativeLayout>(R.id.order_confirm_pay_parent),
            0
        )

        cell?.setOnClickListener(
            itemView!!.findViewById<RelativeLayout>(R.id.order_confirm_invoice_parent),
            1
        )

        // Closing only hides the popup locally; the next bind shows it again as long as
        // paymentTips is non-empty.
        itemView!!.findViewById<IconFontTextView>(R.id.clos_txt).setOnClickListener { v ->  itemView!!.findViewById<LinearLayout>(R.id.lyt_pop).visibility = GONE }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
