/*
 * Turns an order's operation list into a row of action buttons, with an overflow popup once there
 * are more than four. cellInitialized keeps only operation types named in orderDetailButtonList
 * and orders them by that list; postBindView then builds the views from that result. Every button
 * gets its click handling through setButtonClickListener, which uses basecell, so cellInitialized
 * must run before postBindView builds any button. The popup rows and the inline row are rebuilt on
 * each bind.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateListData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailButtonCell
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailButtonView: LinearLayout, CellLifecycleListener {

    /**
     * Holds the view returned by inflate; nothing else in this class reads it.
     */
    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    /**
     * Scratch list filled during cellInitialized before sorting; buttonValue keeps the sorted copy
     * that postBindView reads.
     */
    private var buttonValueTemp: MutableList<OrderDetailOperateListData>? = null
    private var buttonValue: List<OrderDetailOperateListData>? = null
    /**
     * Replaced with a new window on each bind that has more than four buttons.
     */
    private var moreButtonPopupWindow: PopupWindow? = null

    constructor(context: Context?) : super(context) {
        initView()
    }


    /**
     * Acts as both a whitelist and a sort key: types not in this list are dropped, and the sort in
     * cellInitialized puts types later in this list first.
     */
    private val orderDetailButtonList = listOf(
        "payNow", //立即支付
        "receiveShop", //已到店
        "recharge", //充值
        "buyAgain", //再次购买
        "serviceProgress", //查看进度
        "remindDelivery", //提醒发货
        "remindShipments", //提醒配送
        "presaleSent", //配送预售
        "confirmReceipt", //确认收货
        "priceProtection", //价格保护
        "toUse", //待使用
        "logistics", //查看物流
        "invoiceUpdater", //重开发票
        "receiveMessage", //领券中心
        "invoiceSee", //查看发票
        "commentNow", //立即评价
        "commentAgain", //追加评价
        "delayedInstallation", //延期安装
        "rubCasually", //蹭保养
        "refundOrComplaint", //售后处理中
        "complaint", //售后投诉
        "refund", //申请售后
        "cancelOrder" //取消订单
    )


    /**
     * A cell of another type leaves buttonValue as it was, but basecell is still replaced by that
     * cell.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailButtonCell) {
            val cellData = cell.buttonValue
            // buttonValueTemp is reset on every bind, so a rebind with no data shows no buttons.
            buttonValueTemp = ArrayList()
            if (!cellData.isNullOrEmpty()) {

                val goodsCount: Int = cellData.size
                if (goodsCount > 0) {
                    var i = 0
                    while (i < goodsCount) {
                        // Duplicate entries of an allowed type are all kept.
                        if (orderDetailButtonList.contains(cell.buttonValue?.get(i)?.operateType)) {
                            buttonValueTemp?.add(cell.buttonValue!![i])
                        }
                        i++
                    }
                }
            }

            // Sorts by descending position in orderDetailButtonList; sortedWith is stable, so
            // equal types keep their order. Example: payNow (index 0) and cancelOrder (index 22)
            // compare as 0 - 22 = -22, so the result is [cancelOrder, payNow], and payNow ends up
            // last and styled red in setButtonView.
            buttonValue = buttonValueTemp?.sortedWith(
                Comparator { p1, p2 ->
                    orderDetailButtonList.indexOf(p2.operateType) - orderDetailButtonList.indexOf(
                        p1.operateType
                    )
                }
            )
        }
        this.basecell = cell
    }

    fun initView() {
      itemView =  inflate(context, R.layout.layout_order_detail_button, this)
    }

    /**
     * Builds the popup content from every button except the last three, which postBindView shows
     * inline. Example: 6 buttons give lastIndex 5 and slice 0..2, so 3 rows go into the popup. It
     * is called only with more than four buttons, so the range is never empty.
     */
    private fun getMorePopButtonView(btnList: List<OrderDetailOperateListData>): View {
        val lastIndex = btnList.size - 1
        val morePopButtonView = LayoutInflater.from(context).inflate(R.layout.layout_order_detail_more_pop,null,false)

        btnList.slice(0..lastIndex - 3).forEachIndexed { index, orderDetailOperateListData ->
            val btn = THDesignTextView(context)
            btn.text = orderDetailOperateListData.operateName
            btn.setFontWeight(0)
            btn.setLineHeightDp(22)
            btn.textSize = 14f
            btn.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_white))
            // Each popup row is 44 dp tall, which the height formula in postBindView relies on.
            val layoutParams = LayoutParams(DensityUtil.dpToPx(context, 142f), DensityUtil.dpToPx(context, 44f))
            btn.gravity = Gravity.CENTER
            btn.layoutParams = layoutParams
            morePopButtonView.findViewById<LinearLayout>(R.id.ll_more_pop).addView(btn)
            //设置按钮点击事件
            setButtonClickListener(orderDetailOperateListData.operateType, btn)

            //设置横线
            if (index != lastIndex - 3) {
                val view = View(context)
                val viewLp = LayoutParams(DensityUtil.dpToPx(context, 118f), DensityUtil.dpToPx(context, 0.5f))
                view.layoutParams = viewLp
                view.setBackgroundColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_maskwhite30))
                morePopButtonView.findViewById<LinearLayout>(R.id.ll_more_pop).addView(view)
            }
        }
        return morePopButtonView

    }

    /**
     * Maps each operation type to a distinct integer passed to basecell.setOnClickListener. Types
     * with no branch here, such as receiveShop and receiveMessage, are shown but get no listener
     * from this method. basecell must be non-null, or the !! throws.
     */
    private fun setButtonClickListener(operateType: String, thView: THDesignTextView) {
        when (operateType) {
            "delayedInstallation" -> { //延期安装
                basecell!!.setOnClickListener(thView, 4)

            }
            "invoiceSee" -> { //查看发票
                basecell!!.setOnClickListener(thView, 2)
            }
            "toUse" -> { //待使用
                basecell!!.setOnClickListener(thView, 19)
            }
            "commentAgain" -> { //追加评价
                basecell!!.setOnClickListener(thView, 12)
            }
            "confirmReceipt" -> { //确认收货
                basecell!!.setOnClickListener(thView, 14)
            }
            "rubCasually" -> { //蹭保养
                basecell!!.setOnClickListener(thView, 16)
            }
            "remindShipments" -> { //提醒配送
                basecell!!.setOnClickListener(thView, 9)
            }
            "recharge" -> { //充值
                basecell!!.setOnClickListener(thView, 17)
            }
            "presaleSent" -> { //配送预售
                basecell!!.setOnClickListener(thView, 15)
            }
            "buyAgain" -> { //再次购买
                basecell!!.setOnClickListener(thView, 21)
            }
            "refund" -> { //申请售后
                basecell!!.setOnClickListener(thView, 10)
            }
            "refundOrComplaint" -> { //售后处理中
                basecell!!.setOnClickListener(thView, 18)
            }
            "logistics" -> { //查看物流
                basecell!!.setOnClickListener(thView, 20)
            }
            "payNow" -> { //立即支付
                basecell!!.setOnClickListener(thView, 13)
            }
            "invoiceUpdater" -> { //重开发票
                basecell!!.setOnClickListener(thView, 1)
            }
            "commentNow" -> { //立即评价
                basecell!!.setOnClickListener(thView, 11)
            }
            "priceProtection" -> { //价格保护
                basecell!!.setOnClickListener(thView, 0)
            }
            "remindDelivery" -> { //提醒发货
                basecell!!.setOnClickListener(thView, 8)
            }
            "serviceProgress" -> { //查看进度
                basecell!!.setOnClickListener(thView, 22)
            }
            "cancelOrder" -> { //取消订单
                basecell!!.setOnClickListener(thView, 7)
            }
            "complaint" -> { //售后投诉
                basecell!!.setOnClickListener(thView, 3)
            }
        }
    }

    /**
     * The last button gets the red text and background and all others gray; because of the sort,
     * that is the type with the lowest index in orderDetailButtonList.
     */
    private fun setButtonView(btnList: List<OrderDetailOperateListData>) {

        val btnCount = btnList.size
        findViewById<LinearLayout>(R.id.ll_btn_list).removeAllViews()

        btnList.forEachIndexed { index, data ->
            val btn = THDesignTextView(context)
            btn.text = data.operateName
            btn.setFontWeight(1)
            btn.setLineHeightDp(20)
            btn.textSize = 12f
            if (index == btnCount - 1) {
                    btn.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_red6))
                btn.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_transparent_corner_red_new))
            } else {
                btn.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue8))
                btn.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_transparent_corner_gray_new))
            }
            btn.gravity = Gravity.CENTER
            val layoutParams = LayoutParams(DensityUtil.dpToPx(context, 80f), DensityUtil.dpToPx(context, 28f))
            // Only buttons after the first get the 8 dp gap, so the row has no leading margin.
            if (index != 0) {
                layoutParams.leftMargin = DensityUtil.dpToPx(context, 8f)
            }
            btn.layoutParams = layoutParams
            // ll_btn_list is cleared before the buttons are added, so each bind shows one set.
            findViewById<LinearLayout>(R.id.ll_btn_list).addView(btn)

            //设置按钮点击事件
            setButtonClickListener(data.operateType, btn)
        }

    }

    /**
     * A null buttonValue means no OrderDetailButtonCell has been bound; it hides the bar just as
     * an empty list does.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        if (buttonValue != null) {
            if (buttonValue.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.ll_order_detail_bottom).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_order_detail_bottom).visibility = View.VISIBLE
                val btnCount = buttonValue?.size ?: 0
                // With five or more buttons the last three stay inline and the rest go to the
                // popup; exactly four are all shown inline.
                if (btnCount > 4) { //判断按钮个数
                    findViewById<THDesignTextView>(R.id.tv_more).visibility = View.VISIBLE
                    val morePopButtonView = getMorePopButtonView(buttonValue!!)
                    moreButtonPopupWindow = PopupWindow(morePopButtonView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    moreButtonPopupWindow?.isTouchable = true
                    // The interceptor returns false, so the touch still goes on to the popup's
                    // buttons; the dismiss is posted 100 ms later rather than done at once.
                    moreButtonPopupWindow?.setTouchInterceptor { v, event ->
                        findViewById<THDesignTextView>(R.id.tv_more).postDelayed({
                            moreButtonPopupWindow?.dismiss()
                        },100)

                        false
                    }

                    // Popup height in dp is 44 per popup row plus 45. Example: 6 buttons give 3 *
                    // 44 + 45 = 177 dp.
                    val pvHight =  (btnCount - 3) * 44 + 45
                    val realPvHight =  DensityUtil.dpToPx(context, pvHight.toFloat())

                    findViewById<THDesignTextView>(R.id.tv_more).setOnClickListener {

                        // The negative y offset of the full popup height places the window above
                        // tv_more instead of below it, and it is shifted 16 dp to the left.
                        moreButtonPopupWindow?.showAsDropDown(findViewById<THDesignTextView>(R.id.tv_more),-DensityUtil.dpToPx(context, 16f),-realPvHight)
                    }

                    // Example: 6 buttons give the range 3 until 6, so indices 3, 4 and 5 are shown
                    // inline.
                    setButtonView(buttonValue?.slice(btnCount-3 until btnCount ) ?: emptyList())
                } else {
                    findViewById<THDesignTextView>(R.id.tv_more).visibility = View.GONE

                    setButtonView(buttonValue ?: emptyList())
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_order_detail_bottom).visibility = View.GONE
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
