/*
 * Renders the coupon row of the order price list. cellInitialized keeps the FloatLayerItemsBean
 * from an OrderSubmitPriceListCell. postBindView sets the title and picks one of three states from
 * the USECOUPON live data and the coupon list: opted out, no coupons, or first coupon applied.
 * Each state publishes its discount under COUPON_PRICE, and the whole row is registered for clicks
 * with index 3.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModule
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitCouponView : RelativeLayout, CellView {
    private var itemView: View? = null
    private var data: FloatLayerItemsBean? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    override fun cellInitialized(baseCell: BaseCell<*, *>?) {
        if (baseCell is OrderSubmitPriceListCell) {
            this.data = baseCell.data
        }
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_submit_price_item_coupon, this)
    }


    override fun postBindView(baseCell: BaseCell<*, *>?) {
        val data = data ?: return
        val tv = findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_coupon_title)
        tv.text = data.title
        // Only an explicit false counts as opting out, so a null value, whether never posted or
        // with no cell, falls through to the coupon-list checks.
        val isUseCoupon =
            baseCell?.getLiveData<Boolean>(
                OrderSubmitPriceModule.USECOUPON,
                Boolean::class.javaPrimitiveType
            )
        // When opted out, the price text is hidden and "0" is published, whatever coupons the data
        // holds.
        if (isUseCoupon == false) {
            findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text =
                "不使用优惠券"
            findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility =
                GONE
            baseCell?.postLiveData(OrderSubmitPriceModule.COUPON_PRICE, String::class.java, "0")
        } else {
            // A null or empty coupon list shows "无可用优惠券" and publishes "0".
            if (data.couponInfo.isNullOrEmpty()) {
                findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text =
                    "无可用优惠券"
                findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility =
                    GONE
                baseCell?.postLiveData(OrderSubmitPriceModule.COUPON_PRICE, String::class.java, "0")
            } else {
                // Only the first coupon in the list is shown and published; later entries are
                // ignored here.
                val couponInfo = data.couponInfo
                if (couponInfo != null && couponInfo.isNotEmpty()) {
                    findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text =
                        couponInfo[0]?.couponName
                    findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility =
                        VISIBLE

                    // For display, the first coupon's discountPrice goes through
                    // TextUtil.formatStringNumber and is prefixed with "-¥".
                    findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).text =
                        StringBuilder("-¥").append(
                            TextUtil.formatStringNumber(couponInfo[0]?.discountPrice)
                        ).toString()
                    // The unformatted discountPrice string is published, and it is null if the
                    // first entry or its price is null.
                    baseCell?.postLiveData(
                        OrderSubmitPriceModule.COUPON_PRICE,
                        String::class.java,
                        data.couponInfo?.get(0)?.discountPrice
                    )
                }
            }
        }
        // The row is clickable in every state, including opted out and no coupons, but only after
        // data exists.
        baseCell?.setOnClickListener(itemView, 3)
    }

    override fun postUnBindView(baseCell: BaseCell<*, *>?) {
    }


}
