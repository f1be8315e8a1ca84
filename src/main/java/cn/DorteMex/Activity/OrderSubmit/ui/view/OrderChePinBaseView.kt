/*
 * Renders the pricing and discount block of a confirm-order screen inside a cell-based list: the
 * coupon line, the activity discount, the delivery fee with its description, and the
 * points-deduction switch. The cell framework first calls cellInitialized, which keeps the cell
 * and, for an OrderChePinBaseCell, its order data. postBindView then runs bindData, which reads
 * that data and sets each row's text and visibility. Toggling the points switch changes the shared
 * integral object in place and posts it back through the cell under
 * OrderChePinBaseModule.CHANGE_INTEGRAL, while the coupon and points rows forward taps to the
 * cell.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.coupon2.StringBuilderUtil
import cn.DorteMex.Activity.Adapter.AppendTextUtil
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinIntegral
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePinBaseCell
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChePinBaseModule
import cn.DorteMex.android.R
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderChePinBaseView : LinearLayout, CellView {
  /**
   * Cell this view is bound to, set in cellInitialized. It is used to post the points change and
   * to route row clicks, so it must be set before a click on the switch is handled.
   */
  private var baseCell: BaseCell<*, *>? = null
  /**
   * Order data taken from the cell; it stays null for any other cell type, in which case bindData
   * does nothing.
   */
  private var confirmData: ConfirmChePingOrderData? = null
  private var itemView: View? = null

  constructor(context: Context?) : super(context) {
    initView()
  }

  /**
   * Fills every row from confirmData, so cellInitialized must run first. Each call sets text and
   * visibility again, and the listeners set here replace those from the previous bind.
   */
  fun bindData() {
    if (confirmData == null) return
    //优惠券名称
    if (confirmData!!.coupon != null) {
      // Coupon branches in order: coupons turned off by the user; then no proof id and no
      // promotion name, meaning nothing usable; otherwise the promotion name and its saving are
      // shown.
      if (!confirmData!!.coupon!!.isUseCoupon) {
        findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = "不使用优惠"
        findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = View.GONE
      } else if (TextUtils.isEmpty(confirmData!!.coupon!!.proofId) && TextUtils.isEmpty(confirmData!!.coupon!!.promotionName)) {
        findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = "无可用优惠"
        findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = View.GONE
      } else {
        confirmData!!.coupon!!.apply {
          findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = promotionName
          findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).setText(
                  StringBuilder("- ¥").append(TextUtil.formatNumberPlain(reduceCost)).toString())
          // The amount text is written before this check, but the amount shows only for a positive
          // reduceCost, e.g. 0 hides it while 15 shows a 15 saving.
          findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = if (reduceCost > 0) View.VISIBLE else View.GONE
        }
      }


    } else {
      //不存在优惠券数据时
      findViewById<TextView>(R.id.order_confirm_merge_user_area_coupon_name).text = "无可用优惠"
      findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_coupon_prices).visibility = View.GONE
    }


    //活动优惠费用
    if (confirmData!!.price != null) {
      // The activity amount arrives as a string. It is formatted for display and parsed separately
      // for the visibility test, so the row shows only when the parsed value is above zero.
      findViewById<TextView>(R.id.order_confirm_merge_user_activity_coupon_prices).setText(StringBuilder("- ¥").append(TextUtil.formatStringNumber(confirmData!!.price!!.activityAmount)).toString())
      findViewById<RelativeLayout>(R.id.order_confirm_merge_user_activity_coupon_parent).visibility =
              if (TextUtil.parseDoubleSafe(confirmData!!.price!!.activityAmount) > 0) View.VISIBLE else View.GONE
      // The delivery fee text is written only when price data exists; with no price the view keeps
      // whatever text it already had.
      findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_deliveryFee_prices).setText(
              StringBuilderUtil.append2('¥').append(TextUtil.formatStringNumber(confirmData!!.price!!.deliveryFee )).toString())
    } else {
      findViewById<RelativeLayout>(R.id.order_confirm_merge_user_activity_coupon_parent).visibility = View.GONE

    }

    //服务费描述
    if (confirmData!!.deliveryFeeInfo != null && !TextUtils.isEmpty(confirmData!!.deliveryFeeInfo!!.content)) {
      findViewById<TextView>(R.id.order_confirm_merge_user_deliveryFee_descript).visibility = View.VISIBLE
      // With a positive fee the description is the content followed by the fee value, otherwise
      // only the content. A null or empty containInstall is passed as an empty string.
      if (TextUtil.parseDoubleSafe(confirmData!!.deliveryFeeInfo!!.deliveryFeePrice) > 0) {
        AppendTextUtil.appendAndSet(StringBuilder().append(confirmData?.deliveryFeeInfo!!.content).append(confirmData?.deliveryFeeInfo!!.deliveryFeePrice),
                if (confirmData?.deliveryFeeInfo?.containInstall.isNullOrEmpty()) "" else confirmData!!.deliveryFeeInfo!!.containInstall, findViewById<TextView>(R.id.order_confirm_merge_user_deliveryFee_descript))
      } else {
        AppendTextUtil.appendAndSet(StringBuilder().append(confirmData?.deliveryFeeInfo!!.content), if (confirmData?.deliveryFeeInfo?.containInstall.isNullOrEmpty()) "" else confirmData!!.deliveryFeeInfo!!.containInstall,
                findViewById<TextView>(R.id.order_confirm_merge_user_deliveryFee_descript))
      }
    } else {
      findViewById<TextView>(R.id.order_confirm_merge_user_deliveryFee_descript).visibility = View.GONE
    }


    //积分抵扣
    if (confirmData!!.integral != null && confirmData!!.integral!!.isShowIntegral) {
      findViewById<LinearLayout>(R.id.order_confirm_merge_user_area_integral_parent).visibility = View.VISIBLE
      // When the validity flag is set, only the server title is shown. Otherwise the row shows the
      // balance, plus a second line with the minimum needed.
      if (confirmData!!.integral!!.isIntegralValIdity) {
        findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_name).text = confirmData!!.integral!!.title
        findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_integral_content).visibility = View.GONE
      } else {
        findViewById<TuhuBoldTextView>(R.id.order_confirm_merge_user_area_integral_name).text =
                StringBuilder("积分:").append(TextUtil.formatStringNumber(confirmData!!.integral!!.integralCount)).toString()
        findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_integral_content).visibility = View.VISIBLE
        findViewById<TuhuRegularTextView>(R.id.order_confirm_merge_user_area_integral_content).text =
                StringBuilder("(满").append(TextUtil.formatStringNumber(confirmData!!.integral!!.minAvailIntegral.toString())).append("可用于抵扣)").toString()
      }
      var checkbox = findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox)
      // The switch mirrors the model flag on each bind, so a rebound view shows the stored choice.
      checkbox.isChecked = confirmData!!.integral!!.isUseIntegral
    } else {
      findViewById<LinearLayout>(R.id.order_confirm_merge_user_area_integral_parent).visibility = View.GONE
    }

    // Registered even when the points row is hidden. The switch has already flipped itself by the
    // time this runs, so the reject branch forces it back off and the accept branch flips the
    // model flag to match.
    findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox).setOnClickListener { view: View? ->
        var count = TextUtil.parseDoubleOrZero(confirmData!!.integral!!.integralCount)
        var minAvailIntegralCount = TextUtil.parseDoubleOrZero(confirmData!!.integral!!.minAvailIntegral)
        // A zero or missing count parses to 0 and is rejected here. Equality with the threshold
        // is accepted, e.g. count 100 with minimum 100 may be used, so the balance must reach
        // the minimum.
        if (count <= 0 || count < minAvailIntegralCount) {
          // Rejected case, e.g. 80 points against a minimum of 100: the flag is cleared, the
          // switch is unchecked and a message states the minimum.
          confirmData!!.integral!!.isUseIntegral = false
          findViewById<SwitchCompat>(R.id.order_confirm_integral_checkbox).isChecked =
                  confirmData!!.integral!!.isUseIntegral
          NotifyMsgHelper.p(context, StringBuilder("积分满")
                  .append(TextUtil.formatStringNumber("$minAvailIntegralCount")).append("分才可下单抵扣").toString())
        } else {
          confirmData!!.integral!!.isUseIntegral = !confirmData!!.integral!!.isUseIntegral
          // Posts the same integral object that confirmData holds, so whatever observes
          // CHANGE_INTEGRAL sees the new isUseIntegral value.
          baseCell!!.postLiveData(OrderChePinBaseModule.CHANGE_INTEGRAL, ChePinIntegral::class.java, confirmData!!.integral)
        }
    }
    // The cell handles taps on the points content row and the coupon row, told apart by the values
    // 3 and 5; this step is skipped when no cell is set.
    baseCell?.run {
      setOnClickListener(findViewById<LinearLayout>(R.id.order_confirm_merge_user_area_integral_content_parent),
              3)
      setOnClickListener(findViewById<RelativeLayout>(R.id.order_confirm_merge_user_area_coupon_parent),
              5)
    }
  }

  /**
   * Keeps the cell whatever its type, but only an OrderChePinBaseCell supplies order data; any
   * other cell leaves confirmData as it was.
   */
  override fun cellInitialized(baseCell: BaseCell<*, *>?) {
    if (baseCell is OrderChePinBaseCell) {
      confirmData = baseCell.getConfirmData()
    }
    this.baseCell = baseCell
  }

  fun initView() {
    // Inflating with this view as root attaches the layout directly, so findViewById on this view
    // reaches its rows.
    itemView = View.inflate(context, R.layout.item_chepin_product_baseinfo, this)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun postBindView(cell: BaseCell<*, *>?) {
    bindData()
  }

  /**
   * Nothing is released on unbind; the next bind overwrites texts and listeners.
   */
  override fun postUnBindView(cell: BaseCell<*, *>?) {
  }


}
