/*
 * Coupon card for a cell-based feed. The layout is inflated and its three text views are looked up
 * once in init. cellInitialized stores the DradeRexCell's feedBean. postBindView then sets
 * AppGlobals.gulCardBound, registers the view for clicks with the cell and writes the stored model
 * into the views. Price text size, suffix and symbol depend on the coupon type string.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.android.R
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 猜你喜欢 优惠券卡片
 */
class GulCouponCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CellView {

    /**
     * Set only by a DradeRexCell and never cleared on unbind.
     */
    private var elementInfo: ElementInfoModel? = null
    /**
     * Looked up once in init; they stay null if the layout lacks the id.
     */
    private var categoryNameTv: THDesignTextView? = null
    private var priceView: THDesignPriceLayoutView? = null
    private var thresholdTv: THDesignTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.gul_coupon_view, this, true)
        categoryNameTv = findViewById(R.id.tv_category_name)
        priceView = findViewById(R.id.tv_price)
        thresholdTv = findViewById(R.id.tv_threshold)
    }

    /**
     * Cells of any other type leave the stored model as it was.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is DradeRexCell) {
            elementInfo = cell.feedBean
        }
    }

    /**
     * Runs on every bind, even when no model has been stored.
     */
    override fun postBindView(cell: BaseCell<*, *>) {
        AppGlobals.gulCardBound = true
        cell.setOnClickListener(this, 0)
        bindData(elementInfo)
    }

    override fun postUnBindView(cell: BaseCell<*, *>) {}

    private fun bindData(model: ElementInfoModel?) {
        // With no model or no inner elementInfo, the views keep whatever text they showed before.
        val elementInfo = model?.elementInfo ?: return
        categoryNameTv?.text = elementInfo.content.orEmpty()
        thresholdTv?.text = elementInfo.threshold.orEmpty()

        // 按券类型设置字号与文案
        when (elementInfo.couponType) {
            // Type "0" shows the amount with the currency symbol and an 11 sp secondary size.
            TYPE_REDUCTION -> {
                priceView?.setPriceTextSize(28, 11)
                priceView?.setSalePrice(elementInfo.discount.orEmpty(), "")
                priceView?.setSalePriceSymbolShow(true)
            }
            // Type "4" shows the amount followed by 折, with no symbol and a 14 sp secondary size.
            TYPE_DISCOUNT -> {
                priceView?.setPriceTextSize(28, 14)
                priceView?.setSalePrice(elementInfo.discount.orEmpty(), "折")
                priceView?.setSalePriceSymbolShow(false)
            }
            else -> {
                priceView?.setPriceTextSize(28, 11)
                priceView?.setSalePrice(elementInfo.discount.orEmpty(), "")
                priceView?.setSalePriceSymbolShow(true)
            }
        }
    }

    companion object {
        private const val TYPE_REDUCTION = "0"
        private const val TYPE_DISCOUNT = "4"
    }
}
