/*
 * Renders the bottom confirm bar of the order submit page. cellInitialized keeps the
 * OrderModuleConfirmBean from an OrderSubmitConfirmCell, and postBindView does nothing until that
 * data exists. Once it does, postBindView sets the arrow icon from showDialog and fills the total
 * and extra price rows. It also publishes those amounts as strings under TOTAL_PRICES and
 * CUT_PRICES for other cells to read. Finally it shows the first button's label and registers
 * click indices 0 and 1 on the cell.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleConfirmBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitConfirmCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitConfirmModuleV2
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitConfirmViewV2 : LinearLayout, CellView {
    private var itemView: View? = null
    private var isShowDialog = false
    private var data: OrderModuleConfirmBean?=null

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Only an OrderSubmitConfirmCell supplies data; any other cell leaves the earlier value, or
     * null, in place.
     */
    override fun cellInitialized(baseCell: BaseCell<*, *>?) {
        if (baseCell is OrderSubmitConfirmCell) {
            data=baseCell.getData()
        }
    }

    fun initView() {
        itemView = View.inflate(
            context,
            R.layout.layout_order_submit_module_botton_new,
            this
        )
    }


    override fun postBindView(baseCell: BaseCell<*, *>?) {
        val data=data?:return

       // Comparing with true makes a null showDialog behave like false, which gives the up arrow.
       if(data.showDialog==true){
           findViewById<IconFontTextView>(R.id.order_confirm_bottom_icon_parent).text = getContext().getString(
               cn.dortemex.kf.R.string.icon_font_for_down_arrow
           )
        }else{
           findViewById<IconFontTextView>(R.id.order_confirm_bottom_icon_parent).text = getContext().getString(
               cn.dortemex.kf.R.string.icon_font_for_up_arrow
           )
       }

        // A negative total is clamped: -5.5 shows "¥0" and publishes "0". A null total changes
        // neither the text nor the live data.
        if (data.totalPriceInfo?.totalPrice != null && data.totalPriceInfo?.totalPrice!! < 0) {
            findViewById<PriceTextView>(R.id.order_confirm_bottom_total_price).text =  ("¥0")
            baseCell?.postLiveData(
                OrderSubmitConfirmModuleV2.TOTAL_PRICES,
                String::class.java,
                "0"
            )
        } else if (data.totalPriceInfo?.totalPrice != null) {
            // A total of 128.5 is shown through TextUtil.formatNumberPlain after "¥", but the live
            // data gets the number's plain toString, so the two formats can differ.
            findViewById<PriceTextView>(R.id.order_confirm_bottom_total_price).text =  ('¥'.toString() + "" + TextUtil.formatNumberPlain(data.totalPriceInfo?.totalPrice!!))
            baseCell?.postLiveData(
                OrderSubmitConfirmModuleV2.TOTAL_PRICES,
                String::class.java, "${data.totalPriceInfo?.totalPrice}"
            )
        }
        // Only a strictly positive extra total shows its row. Zero, negative or null hides the row
        // and publishes "0", so CUT_PRICES is posted on every bind.
        if (data.totalPriceInfo?.extraTotalPrice != null && data.totalPriceInfo?.extraTotalPrice!! > 0) {
            findViewById<RelativeLayout>(R.id.order_confirm_bottom_coupon_prices_wrap).visibility =
                VISIBLE
            baseCell?.postLiveData(
                OrderSubmitConfirmModuleV2.CUT_PRICES,
                String::class.java, "${data.totalPriceInfo?.extraTotalPrice}"
            )
            findViewById<TextView>(R.id.order_confirm_bottom_total_coupon_price).text =  ('￥'.toString() + TextUtil.formatNumberPlain(
                data.totalPriceInfo?.extraTotalPrice!!
            ))
        } else {
            baseCell?.postLiveData(
                OrderSubmitConfirmModuleV2.CUT_PRICES,
                String::class.java, "0"
            )
            findViewById<RelativeLayout>(R.id.order_confirm_bottom_coupon_prices_wrap).visibility =
                GONE
        }
        // With a null or empty button list, the buy button keeps whatever visibility and text it
        // already has. Otherwise only the first entry's description is used.
        if (data.buttonInfos != null && data.buttonInfos!!
            .isNotEmpty()
        ) {
            findViewById<TuhuBoldTextView>(R.id.btn_order_buy).visibility = VISIBLE
            findViewById<TuhuBoldTextView>(R.id.btn_order_buy).text =  (data.buttonInfos!!.get(
                0
            )?.description)
        }
        // These listeners are registered on every bind, and indices 0 and 1 tell the cell which
        // view was tapped.
        baseCell?.setOnClickListener(findViewById<TuhuBoldTextView>(R.id.btn_order_buy), 0)
        baseCell?.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_confirm_price), 1)

    }

    override fun postUnBindView(baseCell: BaseCell<*, *>?) {

    }
}
