/*
 * Renders the points-deduction row of the price list from a `FloatLayerItemsBean` kept in
 * `cellInitialized`. `postBindView` acts only when `integralInfo` is present. It shows one of
 * three states: unavailable (checkbox hidden), available but not used (unchecked glyph, grey
 * description), or used by default (checked glyph in the `colorFF270A` colour, with the deducted
 * amount). It then reports an exposure event chosen by the order type read from the cell. Finally
 * it hands clicks on the info icon and the checkbox to the cell as tags 0 and 1.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitPriceListCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

@SuppressLint("ViewConstructor")
class OrderSubmitIntertalView(context: Context) : RelativeLayout(context), CellView {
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
    itemView = View.inflate(getContext(), R.layout.layout_order_submit_price_item_intergal, this)
  }

  override fun postBindView(cell: BaseCell<*, *>?) {

    // With no `integralInfo`, no view is touched, no event is sent and no listener is set.
    if (data != null && data?.integralInfo != null) {
      findViewById<TuhuBoldTextView>(R.id.txt_title).text = data?.title;

      // `== true` turns a null `isAvailable` into "unavailable".
      val canChoose = data?.integralInfo?.isAvailable == true;
      if (canChoose) {
        findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox).visibility = View.VISIBLE

        // The checked state comes only from `isDefaultUse` in the data; this view never flips it
        // on a click, it only passes the click to the cell with tag 1.
        val canUse = data?.integralInfo?.isDefaultUse == true;
        if (canUse) {
          findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox)
            .setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A))
          // The checkbox is an icon-font text, so its state is shown by swapping the glyph string
          // and its colour.
          findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox).text =
            getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_action);

          findViewById<TuhuRegularTextView>(R.id.txt_integral_content).setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A))

          // The amount shown comes from `itemTotalPrice` of the bean, not from `integralInfo`; for
          // example, "-¥" plus the formatted total.
          findViewById<TuhuRegularTextView>(R.id.txt_integral_content).text =
            "-¥" + TextUtil.formatStringNumber(data?.itemTotalPrice)
        } else {
          findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox)
            .setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue5))
          findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox).text =
            getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no);
          findViewById<TuhuRegularTextView>(R.id.txt_integral_content).text =
            data?.integralInfo?.deductionDescription
          findViewById<TuhuRegularTextView>(R.id.txt_integral_content)
            .setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue5))
        }
      } else {
        // When points are unavailable the checkbox is hidden, and only the description is shown in
        // `ued_blackblue8`.
        findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox).visibility = View.GONE
        findViewById<TuhuRegularTextView>(R.id.txt_integral_content).text =
          data?.integralInfo?.deductionDescription
        findViewById<TuhuRegularTextView>(R.id.txt_integral_content)
          .setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue8))
      }

      // 按商品类型上报积分曝光埋点
      when (cell?.getLiveData(OrderSubmitModulePage.ORDER_TYPE_KEY, String::class.java)) {
        "Tires" -> {
          // The event is sent on every bind, so binding the same row again reports it again. Any
          // order type other than the three listed, including null, sends nothing.
          TrackUtil.reportShowOrderType(
            "a1.b430.c483.showElement1403",
            "order_jifen",
            "",
            "轮胎"
          );
        }

        "LunGu" -> {
          TrackUtil.reportShowOrderType(
            "a1.b642.c664.showElement2021",
            "order_jifen",
            "",
            "轮毂"
          );
        }

        "ChePing" -> {
          // This sends the same event id as the "Tires" branch; only the last label differs.
          TrackUtil.reportShowOrderType(
            "a1.b430.c483.showElement1403",
            "order_jifen",
            "",
            "车品"
          );
        }
      }
      // The cell tells the two clicks apart by tag: 0 is the info icon and 1 is the checkbox.
      cell?.setOnClickListener(findViewById<IconFontTextView>(R.id.icon_integral_content), 0)
      cell?.setOnClickListener(findViewById<IconFontTextView>(R.id.order_confirm_integral_checkbox), 1)
    }
  }

  /**
   * Unbinding leaves the views and the stored `data` as they are.
   */
  override fun postUnBindView(cell: BaseCell<*, *>?) {
  }
}
