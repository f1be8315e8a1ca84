/*
 * Renders the coupon row of the order-submit price list. `cellInitialized` keeps the
 * `FloatLayerItemsBean` of an `OrderSubmitPriceListCell`. `postBindView` then shows the title and
 * picks one of three states: coupons turned off, no coupons, or the first coupon applied. In each
 * state it posts the coupon price back to the cell under `COUPON_PRICE`. `cellInitialized` must
 * run before `postBindView`, or `data` is still null and binding does nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitPriceModuleV2
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitCouponViewV2(context: Context) : RelativeLayout(context), CellView {
  /**
   * Set only when the cell is an `OrderSubmitPriceListCell`; any other cell leaves the earlier
   * value in place.
   */
  private var data: FloatLayerItemsBean? = null;
  private var itemView: View? = null;

  init {
    initView();
  }

  override fun cellInitialized(cell: BaseCell<*, *>?) {
    if (cell is OrderSubmitPriceListCell) {
      data = cell.getData();
    }
  }

  fun initView() {
    // `View.inflate` with this view as root attaches the layout and returns the root, so
    // `itemView` is this view itself.
    itemView = View.inflate(getContext(), R.layout.layout_order_submit_price_item_coupon_new, this)
  }

  override fun postBindView(cell: BaseCell<*, *>?) {
    // Returning here also skips the click registration at the end, so a row with no data is not
    // clickable.
    if (data == null) {
      return;
    }
    findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_coupon_title).text =
      data?.title;
    // Only an explicit `false` picks the "not using coupons" state; a null (nothing posted) or
    // `true` goes on to the `couponInfo` checks.
    val couponRemarkPrice = cell?.getLiveData(OrderSubmitPriceModuleV2.USECOUPON, Boolean::class.java)

    if(couponRemarkPrice == false){
      findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = "不使用优惠券"
      findViewById<TuhuMediumTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = GONE
      // The price is posted as the string "0", not a number, so readers of `COUPON_PRICE` always
      // get a string.
      cell?.postLiveData(OrderSubmitPriceModule.COUPON_PRICE, String::class.java, "0")
    }else if (data?.couponInfo.isNullOrEmpty()) {
      findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = "无可用优惠券"
      findViewById<TuhuMediumTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = GONE
      cell?.postLiveData(OrderSubmitPriceModule.COUPON_PRICE, String::class.java, "0")
    } else {
      // Only a non-empty couponInfo lands here; a null or empty one is handled as "no coupon" above.
      val canChoose = data != null && data?.couponInfo != null && data?.couponInfo?.isNotEmpty() == true
      if (canChoose) {
        // Only the first entry of `couponInfo` is shown. With a `discountPrice` of "15", the label
        // is "-¥" plus `formatStringNumber("15")`, while the raw "15" is posted to the cell.
        findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = data?.couponInfo?.get(0)?.couponName
        findViewById<TuhuMediumTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = VISIBLE
        findViewById<TuhuMediumTextView>(R.id.order_confirm_merge_user_area_coupon_prices).text = "-¥" + TextUtil.formatStringNumber(data?.couponInfo?.get(0)?.discountPrice)
        cell?.postLiveData(OrderSubmitPriceModule.COUPON_PRICE, String::class.java, data?.couponInfo?.get(0)?.discountPrice)
      }
    }

    // Tag 3 covers the whole row, because `itemView` is the root view.
    cell?.setOnClickListener(itemView, 3)
  }

  override fun postUnBindView(cell: BaseCell<*, *>?) {
  }

}
