/*
 * Fills the order information block of an order detail page: order number, date, payment method
 * and status, delivery type, and an expandable section. cellInitialized keeps the cell and, for an
 * OrderDetailOrderInfoCell, its OrderDeatilMessageData. postBindView copies that data into the
 * inflated layout and registers the expand row and the copy button with the cell, using click ids
 * 0 and 1. The expanded or collapsed look is read from isOrderInfoExpland on each bind, so
 * changing that flag and binding again switches the section.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailOrderInfoCell
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.TuhuMediumTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailOrderInfoView(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var itemView: View? = null

    private var basecell: BaseCell<*, *>? = null

    private var orderInfoData: OrderDeatilMessageData? = null

    init {
        initView()
    }

    /**
     * The order data is replaced only for an OrderDetailOrderInfoCell; basecell is overwritten for
     * any cell.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {

        if (cell is OrderDetailOrderInfoCell) {
            orderInfoData = cell.orderInfoData
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_orderinfo, this)

        // Fixed params make the block fill the parent's width and wrap its content's height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * With no order data nothing is filled and no click listeners are registered for this bind.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        orderInfoData?.let { orderInfo ->
            findViewById<TuhuMediumTextView>(R.id.numberId).text = orderInfo.orderNo
            findViewById<TuhuMediumTextView>(R.id.timeId).text =
                MyCenterUtil.nullToEmpty(orderInfo.orderDate)

            //支付信息
            orderInfo.paymentInfo?.let { paymentInfo ->
                findViewById<TuhuMediumTextView>(R.id.pay_type).text =
                    MyCenterUtil.nullToEmpty(paymentInfo.payMethodName)

                // The status row is hidden when the status name is null or empty, so no blank
                // status line appears.
                val paymentStatus = paymentInfo.payStatusName
                findViewById<TuhuMediumTextView>(R.id.paymentStatus_content).text = paymentStatus
                findViewById<RelativeLayout>(R.id.explain_paymentStatus_view).visibility =
                    if (!StringUtil.isNullOrEmpty(paymentStatus)) VISIBLE else GONE
            }
            //配送信息
            orderInfo.deliveryInfo?.let { deliveryInfo ->
                if (!TextUtils.isEmpty(deliveryInfo.deliveryTypeName)) {
                    findViewById<TuhuMediumTextView>(R.id.delivery_content).text =
                        deliveryInfo.deliveryTypeName
                } else {
                    findViewById<TuhuMediumTextView>(R.id.delivery_content).text = "暂无"
                }

            } ?: run {
                findViewById<TuhuMediumTextView>(R.id.delivery_content).text = "暂无"
            }

            // The flag decides both whether the extra section shows and which label and up or down
            // icon the toggle row carries.
            if (orderInfo.isOrderInfoExpland) {
                findViewById< LinearLayout>(R.id.lyt_order_expland).visibility =  VISIBLE
                findViewById<TextView>(R.id.txt_expland).text = "收起"
                findViewById<IconFontTextView>(R.id.icon_expland).text = resources.getString(cn.dortemex.kf.R.string.search_up)
            }else{
                findViewById<LinearLayout>(R.id.lyt_order_expland).visibility = GONE
                findViewById<TextView>(R.id.txt_expland).text = "展开"
                findViewById<IconFontTextView>(R.id.icon_expland).text = resources.getString(cn.dortemex.kf.R.string.search_down)
            }

            // The cell passed to this bind, not the stored basecell, receives the clicks: id 0 is
            // the expand row and id 1 is the copy button.
            cell!!.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_expland), 0)
            cell.setOnClickListener(findViewById<Button>(R.id.copy_number), 1)
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
