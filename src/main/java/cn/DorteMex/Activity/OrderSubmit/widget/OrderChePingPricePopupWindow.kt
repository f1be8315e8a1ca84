/*
 * Shows a full-screen, transparent PopupWindow whose bottom panel lists an order's price
 * breakdown: products, service fee, delivery fee, coupon, points deduction and total. The
 * constructor inflates and binds the views, starts the panel's grow animation and fills the rows
 * from confirmData, and setData refills them later. Tapping the cancel area, the top area or the
 * bottom title shrinks the panel to zero height, after which dismiss runs; the buy button first
 * calls the listener. showLocation and dismiss notify the optional listener and toggle the private
 * PopupWindow field mLayoutInScreen through reflection.
 */
package cn.DorteMex.Activity.OrderSubmit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.android.R
import com.dortemex.android.bbs.R.id as BbsViewIds
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * confirmData may be null; then initProduct fills no rows and the views keep their inflated
 * content.
 */
class OrderChePingPricePopupWindow(var context: Context,
                                   var confirmData: ConfirmChePingOrderData?) : PopupWindow() {

    /**
     * Every lateinit view below is assigned in initCreateView, and init calls that before
     * initProduct because initProduct writes into these views.
     */
    lateinit var order_confirm_group_cancel: FrameLayout

    lateinit var lyt_parent         //父布局
            : LinearLayout
    lateinit var order_confirm_top_warp     //顶部
            : FrameLayout
    lateinit var rlyt_product_price         //商品金额
            : RelativeLayout
    lateinit var txt_product_price: TuhuRegularTextView
    lateinit var lyt_product_list: LinearLayout
    lateinit var rlyt_service_price          //服务费
            : RelativeLayout
    lateinit var txt_service_price: TuhuRegularTextView
    lateinit var lyt_service_list: LinearLayout
    lateinit var rlyt_delivery_price         //配送费
            : RelativeLayout
    lateinit var txt_delivery_price: TuhuRegularTextView
    lateinit var rlyt_coupon_price        //优惠券金额
            : RelativeLayout
    lateinit var txt_coupon_price: TuhuRegularTextView
    lateinit var rlyt_integral_price        //积分抵扣金额
            : RelativeLayout
    lateinit var txt_integral_price: TuhuRegularTextView
    lateinit var confirm_price_detail_total_prices: PriceTextView
    lateinit var explain_receive_title: TextView //金额明细
    lateinit var order_confirm_bottom_detail_title: RelativeLayout
    lateinit var order_confirm_bottom_order_buy: TuhuBoldTextView//立即预约

    /**
     * Optional; every call site checks it for null first, so without a listener the popup still
     * shows, collapses and dismisses.
     */
    var mListener: PricePopupWindowListener? = null

    init {
        initCreateView()
        initProduct()
    }

    private fun initCreateView() {
        val layout = LayoutInflater.from(context)
                .inflate(R.layout.layout_order_cheping_price, null)
        contentView = layout

        order_confirm_group_cancel = layout.findViewById(R.id.order_confirm_group_cancel)
        // lyt_parent is looked up with the bbs module's id set, unlike the other views.
        lyt_parent = layout.findViewById(BbsViewIds.lyt_parent)
        order_confirm_top_warp = layout.findViewById(R.id.order_confirm_top_warp)
        rlyt_product_price = layout.findViewById(R.id.rlyt_product_price)
        txt_product_price = layout.findViewById(R.id.txt_product_price)
        lyt_product_list = layout.findViewById(R.id.lyt_product_list)
        rlyt_service_price = layout.findViewById(R.id.rlyt_service_price)
        txt_service_price = layout.findViewById(R.id.txt_service_price)
        lyt_service_list = layout.findViewById(R.id.lyt_service_list)
        rlyt_delivery_price = layout.findViewById(R.id.rlyt_delivery_price)
        txt_delivery_price = layout.findViewById(R.id.txt_delivery_price)
        rlyt_coupon_price = layout.findViewById(R.id.rlyt_coupon_price)
        txt_coupon_price = layout.findViewById(R.id.txt_coupon_price)
        rlyt_integral_price = layout.findViewById(R.id.rlyt_integral_price)
        txt_integral_price = layout.findViewById(R.id.txt_integral_price)
        confirm_price_detail_total_prices = layout.findViewById(R.id.confirm_price_detail_total_prices)
        explain_receive_title = layout.findViewById(R.id.explain_receive_title)
        order_confirm_bottom_detail_title = layout.findViewById(R.id.order_confirm_bottom_detail_title)
        order_confirm_bottom_order_buy = layout.findViewById(R.id.order_confirm_bottom_order_buy)

        // 默认为展开父布局
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height depends only on AppState.launchCount; for example, a count of 360 gives 360 *
        // 420 / 360f = 420 px, and toInt truncates any fraction toward zero.
        layoutParams.height = (AppState.launchCount * 420 / 360f).toInt()
        layoutParams.gravity = Gravity.BOTTOM
        // This height is also the target of the opening animation started below.
        lyt_parent.layoutParams = layoutParams

        // The window covers the whole screen with a transparent background and clipping off, so
        // only lyt_parent, held at the bottom by its gravity, is visibly drawn.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(cn.dortemex.kf.R.color.transparent)))
        animationStyle = R.style.umeng_socialize_dialog_anim_fade
        // 父布局从无高度逐渐增大到展开状态
        startConfirmParentValueAnimator(lyt_parent, layoutParams.height, true)
        // The cancel area, the top area and the bottom title share one collapse path; they never
        // call dismiss directly, so the panel shrinks before the window closes.
        order_confirm_group_cancel.setOnClickListener {
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        order_confirm_top_warp.setOnClickListener {
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        order_confirm_bottom_detail_title.setOnClickListener {
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // onBuyClick is sent before the collapse starts, while onPopupDismiss comes only after the
        // height reaches zero and the 100 ms delay passes.
        order_confirm_bottom_order_buy.setOnClickListener {
            if (null != mListener) mListener!!.onBuyClick()
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 商品信息
     */
    private fun initProduct() {
        // With no data the method returns and leaves the views as the layout or an earlier call
        // set them.
        if (null == confirmData) return
        val price = confirmData!!.price
        // A null price leaves every row untouched; a null priceDetail skips only the product and
        // service sections, and delivery, coupon, total and points below are still filled.
        if (null != price) {
            val product = price.priceDetail
            if (null != product) {
                // 商品金额
                txt_product_price.text = StringBuilder().append('¥').append(TextUtil.formatStringNumber(product.productPriceAmount)).toString()
                val productPrice = product.productPrice
                if (null != productPrice && productPrice.size > 0) {
                    lyt_product_list.visibility = View.VISIBLE
                    // Old rows are removed first, so calling setData again does not stack
                    // duplicate rows.
                    lyt_product_list.removeAllViews()
                    var i = 0
                    val size = productPrice.size
                    while (i < size) {
                        val item = productPrice[i]
                        val child = View.inflate(context, R.layout.item_product_price, null)
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        params.topMargin = DisplayUtil.dpToPx(context, 3f)
                        val productName = child.findViewById<TextView>(R.id.txt_product_name)
                        val productPrice_ = child.findViewById<TextView>(R.id.txt_product_num)
                        productName.text = item.productName
                        // Each row joins a yen sign, the formatted unit price, " x" and the count;
                        // a price of "12" with a count of 2 ends in " x2" after the formatted 12.
                        productPrice_.text = "¥" + TextUtil.formatStringNumber(item.price) + " x" + item.count
                        lyt_product_list.addView(child, params)
                        i++
                    }
                } else {
                    lyt_product_list.visibility = View.GONE
                }
                // This one flag controls the whole service section, header and list; when it is
                // false both are hidden even if servicePrice has entries.
                if (product.isShowServiceAmountHeader) {
                    // 服务费
                    rlyt_service_price.visibility = View.VISIBLE
                    txt_service_price.text = StringBuilder().append('¥').append(TextUtil.formatStringNumber(product.servicePriceAmount)).toString()
                    val servicePrice = product.servicePrice
                    if (null != servicePrice && servicePrice.size > 0) {
                        lyt_service_list.visibility = View.VISIBLE
                        lyt_service_list.removeAllViews()
                        var i = 0
                        val size = servicePrice.size
                        while (i < size) {
                            val item = servicePrice[i]
                            val child = View.inflate(context, R.layout.item_product_price, null)
                            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            params.topMargin = DisplayUtil.dpToPx(context, 3f)
                            val productName = child.findViewById<TextView>(R.id.txt_product_name)
                            val productPrice = child.findViewById<TextView>(R.id.txt_product_num)
                            productName.text = item.productName
                            productPrice.text = "¥" + TextUtil.formatStringNumber(item.price) + " x" + item.count
                            lyt_service_list.addView(child, params)
                            i++
                        }
                    } else {
                        lyt_service_list.visibility = View.GONE
                    }
                } else {
                    rlyt_service_price.visibility = View.GONE
                    lyt_service_list.visibility = View.GONE
                }
            }
            // 配送费
            txt_delivery_price.text = StringBuilder().append('¥').append(TextUtil.formatStringNumber(price.deliveryFee)).toString()
            // 优惠券金额
            if (TextUtil.parseDoubleSafe(price.discountAmount) > 0) {
                // The coupon row appears only when the parsed discount is above zero, and its
                // amount is prefixed with a minus sign and a yen sign; a value that parses to zero
                // or less hides the row.
                rlyt_coupon_price.visibility = View.VISIBLE
                txt_coupon_price.text = StringBuilder("-\u00A5").append(TextUtil.formatStringNumber(price.discountAmount)).toString()
            } else {
                rlyt_coupon_price.visibility = View.GONE
            }
            // 总金额
            confirm_price_detail_total_prices.text = StringBuilder().append('¥').append(TextUtil.formatStringNumber(price.takePrice)).toString()
            // 积分抵扣金额
            if (TextUtil.parseDoubleSafe(price.integralAmount) > 0) {
                // Same rule as the coupon row: the points deduction shows only when its parsed
                // amount is above zero, with a leading minus sign.
                rlyt_integral_price.visibility = View.VISIBLE
                txt_integral_price.text = StringBuilder("-\u00A5").append(TextUtil.formatStringNumber(price.integralAmount)).toString()
            } else {
                rlyt_integral_price.visibility = View.GONE
            }
        }
    }

    /**
     * 为了显示覆盖statusBar的PopupWindow
     */
    private fun setPopupWindowOverStatusBar(popupWindow: PopupWindow, isOver: Boolean) {
        try {
            // If the field is missing or cannot be set, the exception is reported and printed and
            // the window carries on without the change.
            val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
            mLayoutInScreen.isAccessible = true
            mLayoutInScreen[popupWindow] = isOver
        } catch (e: NoSuchFieldException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    //-------------------------------------------------Object------------------------------------------
    interface PricePopupWindowListener {
        fun onBuyClick()
        fun onPopupShow()
        fun onPopupDismiss()
        fun onPopupCancel()
    }

    //-------------------------------------------------Anim------------------------------------------
    /**
     * 设置顶部高度动画
     *
     * @param v
     * @param height
     * @param show
     */
    private fun startConfirmParentValueAnimator(v: View, height: Int, show: Boolean) {
        // When the context is invalid nothing animates, so the panel keeps its current height, and
        // a collapse started here never reaches the delayed dismiss.
        if (null == context || Util.isContextInvalid(context)) return
        // Showing runs from 0 up to the height argument; hiding runs from the view's current
        // height down to 0 and ignores that argument.
        val animator = ValueAnimator.ofInt((if (show) 0 else v.layoutParams.height), (if (show) height else 0))
        v.pivotX = 0f
        v.pivotY = 0f
        animator.duration = 350
        // Each frame writes the animated value into the view's layout height and requests a new
        // layout pass.
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            if (!isShowing || Util.isContextInvalid(context)) {
                return@addUpdateListener
            }
            val animatedValue = valueAnimator.animatedValue as Int
            // Integer division truncates first: 299 gives 2, then 0.2, which is below 0.3, while
            // 300 gives 3, then 0.3, which is not; so during a collapse the title is hidden once
            // the height drops below 300 px.
            val fraction = (animatedValue / 100).toFloat()
            if (fraction / 10 < 0.3 && !show) {
                //收起状态
                if (null != explain_receive_title) {
                    explain_receive_title.visibility = View.GONE
                }
            }
            v.layoutParams.height = animatedValue
            v.requestLayout()
            // Only a collapse that lands exactly on 0 dismisses, and it does so 100 ms later
            // through the view's message queue.
            if (animatedValue == 0 && !show) {
                v.postDelayed({ dismiss() }, 100)
            }
        }
        animator.start()
    }

    /**
     * 关闭
     *
     * @param self true 展开，false 收起后关闭
     */
    fun startDismissConfirmAnimator(self: Boolean) {
        // Passes 0 as the target height; with self false this shrinks lyt_parent from its current
        // height and then dismisses the window.
        startConfirmParentValueAnimator(lyt_parent, 0, self)
    }

    /**
     * Refills the rows from the new data; the panel's height and animation are left as they are.
     */
    fun setData(confirmData: ConfirmChePingOrderData?) {
        this.confirmData = confirmData
        initProduct()
    }

    fun setListener(pricePopupWindowListener: PricePopupWindowListener) {
        this.mListener = pricePopupWindowListener
    }

    /**
     * Order matters: the listener hears onPopupShow and the reflected field is set before
     * showAtLocation places the window at offset (0, 8) with no gravity, using v for its window.
     */
    fun showLocation(v: View) {
        if (null != mListener) {
            mListener!!.onPopupShow()
        }
        setPopupWindowOverStatusBar(this, true)
        showAtLocation(v, Gravity.NO_GRAVITY, 0, 8)
    }

    /**
     * Every dismissal, including the delayed one at the end of a collapse, notifies the listener
     * and resets the reflected field before the real dismiss runs.
     */
    override fun dismiss() {
        if (null != mListener) {
            mListener!!.onPopupDismiss()
        }
        setPopupWindowOverStatusBar(this, false)
        super.dismiss()
    }
}
