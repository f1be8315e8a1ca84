/*
 * Shows an order's price breakdown in a bottom-anchored, full-screen dialog, taking its figures
 * from a ConfirmChePingOrderData: product total with per-item rows, an optional service total with
 * rows, delivery fee, coupon and points deductions, and the amount to pay. Both constructors call
 * initView, which sets the layout, binds every lateinit view and wires the cancel area to dismiss,
 * so the views exist before any data arrives. setData stores the order and redraws through
 * initProduct, while setConfirmData only stores it. showLocation styles the window, shows it and
 * notifies the optional DialogListener.
 */
package cn.DorteMex.Activity.OrderSubmit.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils
import cn.DorteMex.widget.textview.PriceTextView

class ChePingPriceDialog : Dialog {
    lateinit var order_confirm_group_cancel: FrameLayout
    lateinit var lyt_parent: LinearLayout
    // 产品合计
    lateinit var rlyt_product_price: RelativeLayout
    lateinit var txt_product_price: TextView
    lateinit var lyt_product_list: LinearLayout
    // 服务合计
    lateinit var rlyt_service_price: RelativeLayout
    lateinit var txt_service_price: TextView
    lateinit var lyt_service_list: LinearLayout
    // 运费
    lateinit var rlyt_delivery_price: RelativeLayout
    lateinit var txt_delivery_price: TextView
    // 优惠券
    lateinit var rlyt_coupon_price: RelativeLayout
    lateinit var txt_coupon_price: TextView
    // 积分
    lateinit var rlyt_integral_price: RelativeLayout
    lateinit var txt_integral_price: TextView
    // 总计
    lateinit var confirm_price_detail_total_prices: PriceTextView
    lateinit var explain_receive_title: TextView

    /**
     * Set through setListener or directly; only showLocation calls into it here, and only its
     * onShow.
     */
    var mListener: DialogListener? = null
    /**
     * The order last given to setData or setConfirmData; getConfirmData returns it, and when null
     * initProduct draws nothing.
     */
    private var confirmData: ConfirmChePingOrderData? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    private fun initProduct(){
        val data = confirmData
        // With no order the method returns before touching any view, so whatever was drawn earlier
        // stays on screen.
        data?:let{
            return
        }
        val price = data.price

        // When price is null, the product, service, delivery, coupon and total views keep their
        // earlier text, but the points row below is still updated.
        if (price != null) {
            price.priceDetail?.let { priceData ->
                txt_product_price.text = "¥" + StringUtils.formatPrice(priceData.productPriceAmount)
                // 产品列表
                val productList = priceData.productPrice
                if (productList != null && productList.size>0){
                    lyt_product_list.visibility = View.VISIBLE
                    // Clearing first makes repeated setData calls replace the rows, e.g. three
                    // earlier rows followed by a two-item list leave two rows, not five.
                    lyt_product_list.removeAllViews()
                    productList.forEach {
                        val view = View.inflate(context,R.layout.item_product_price,null)
                        val txt_product_name = view.findViewById<TextView>(R.id.txt_product_name)
                        val txt_product_num= view.findViewById<TextView>(R.id.txt_product_num)
                        txt_product_name.text = it.productName
                        // Each row shows the unit price and the count, e.g. a formatted price
                        // followed by " x2"; no line total is computed here.
                        txt_product_num.text = "¥"+ StringUtils.formatPrice(it.price) +" x"+it.count
                        lyt_product_list.addView(view)
                    }
                }else{
                    lyt_product_list.visibility = View.GONE
                }
                // 服务合计
                if (priceData.isShowServiceAmountHeader){
                    // The header flag alone decides whether the service block appears; an empty or
                    // null service list then hides only the rows, not the header.
                    rlyt_service_price.visibility = View.VISIBLE
                    txt_service_price.text = "¥" + StringUtils.formatPrice(priceData.servicePriceAmount)
                    // 服务列表
                    val serviceList = priceData.servicePrice
                    if (serviceList != null && serviceList.size>0) {
                        lyt_service_list.visibility = View.VISIBLE
                        lyt_service_list.removeAllViews()
                        serviceList.forEach {
                            // Service rows reuse the product row layout and its view ids.
                            val view = View.inflate(context,R.layout.item_product_price,null)
                            val txt_product_name = view.findViewById<TextView>(R.id.txt_product_name)
                            val txt_product_num= view.findViewById<TextView>(R.id.txt_product_num)
                            txt_product_name.text = it.productName
                            txt_product_num.text = "¥"+ StringUtils.formatPrice(it.price) +" x"+it.count
                            lyt_service_list.addView(view)
                        }
                    }else{
                        lyt_service_list.visibility = View.GONE
                    }
                }else{
                    // Both the header and the list are hidden so no stale rows from an earlier
                    // call remain visible.
                    rlyt_service_price.visibility = View.GONE
                    lyt_service_list.visibility = View.GONE
                }
            }

            txt_delivery_price.text = "¥" + StringUtils.formatPrice(price.deliveryFee)
            // The discount is printed after a fixed minus sign, so the data is expected to carry
            // it as a positive amount.
            txt_coupon_price.text = "-¥" + StringUtils.formatPrice(price.discountAmount)
            // The payable total is read from takePrice as given and is not summed from the rows
            // above.
            confirm_price_detail_total_prices.text = "¥" + StringUtils.formatPrice(price.takePrice)
        }

        val integral = data.integral
        integral?.let {
            // Only an exact true shows the row; false or a null flag hides it.
            if (integral.isShowIntegral == true){
                rlyt_integral_price.visibility = View.VISIBLE
                txt_integral_price.text = "-¥" + StringUtils.formatPrice(integral.deductionAmount)
            }else{
                rlyt_integral_price.visibility = View.GONE
            }
        }?:let {
            // Runs only when integral itself is null, because the let block above ends in an if
            // statement and so yields Unit rather than null.
            rlyt_integral_price.visibility = View.GONE
        }

    }

    fun initView() {
        // The layout must be set before the findViewById calls below, or they have nothing to
        // search.
        setContentView(R.layout.layout_order_cheping_price)
        order_confirm_group_cancel = findViewById(R.id.order_confirm_group_cancel)
        lyt_parent = findViewById<LinearLayout>(com.dortemex.android.bbs.R.id.lyt_parent)
        // 产品合计
        rlyt_product_price = findViewById<RelativeLayout>(R.id.rlyt_product_price)
        txt_product_price = findViewById<TextView>(R.id.txt_product_price)
        lyt_product_list = findViewById<LinearLayout>(R.id.lyt_product_list)
        // 服务合计
        rlyt_service_price = findViewById<RelativeLayout>(R.id.rlyt_service_price)
        txt_service_price = findViewById<TextView>(R.id.txt_service_price)
        lyt_service_list = findViewById<LinearLayout>(R.id.lyt_service_list)
        // 运费
        rlyt_delivery_price = findViewById<RelativeLayout>(R.id.rlyt_delivery_price)
        txt_delivery_price = findViewById<TextView>(R.id.txt_delivery_price)
        // 优惠券
        rlyt_coupon_price = findViewById<RelativeLayout>(R.id.rlyt_coupon_price)
        txt_coupon_price = findViewById<TextView>(R.id.txt_coupon_price)
        // 积分
        rlyt_integral_price = findViewById<RelativeLayout>(R.id.rlyt_integral_price)
        txt_integral_price = findViewById<TextView>(R.id.txt_integral_price)
        // 总计
        confirm_price_detail_total_prices = findViewById<PriceTextView>(R.id.confirm_price_detail_total_prices)
        explain_receive_title = findViewById<TextView>(R.id.explain_receive_title)
        // Tapping the cancel area closes the dialog directly; the listener's dismiss is not called
        // here.
        order_confirm_group_cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stores the order and rebuilds the views at once; passing null keeps the current display.
     */
    fun setData(confirmData: ConfirmChePingOrderData?){
        this.confirmData = confirmData
        initProduct()
    }

    fun setListener(dialogListener: DialogListener) {
        mListener = dialogListener
    }

    /**
     * 获取当前下单数据
     */
    fun getConfirmData(): ConfirmChePingOrderData? {
        return confirmData
    }

    /**
     * 仅更新数据，不刷新界面
     */
    fun setConfirmData(confirmData: ConfirmChePingOrderData?) {
        // Use this when the views should keep showing the old figures; they change only on a later
        // setData.
        this.confirmData = confirmData
    }

    interface DialogListener {
        fun dismiss()

        fun onShow()
    }

    fun showLocation(v: View) {
        if (mListener != null) {
            // onShow is also called after show() below, so a listener gets it twice per
            // showLocation call.
            mListener?.onShow()
        }
        // Zero specs mean MeasureSpec.UNSPECIFIED, so the view reports the size it wants with no
        // limit.
        v.measure(0, 0)
        val height = v.measuredHeight
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            // Bottom gravity, a transparent background and a dimAmount of 0 leave the content on
            // screen without a darkened backdrop.
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度填充满屏
            lp.height = WindowManager.LayoutParams.MATCH_PARENT// 高度填充满屏
            lp.dimAmount = 0F
            // The fade animation style comes from a different R class than the layout resources.
            dialogWindow.attributes.windowAnimations = cn.dortemex.kf.R.style.AnimationFade
        }
        // The window settings above are applied before show(), so the dialog opens with them
        // already in place.
        show()
        mListener?.onShow()

    }
}
