/*
 * Renders one line of a price breakdown from a PreferentialMoney: a title, an optional subtitle, a
 * signed price and an optional install-fee reduction label. Every constructor calls init, which
 * inflates the row into this view and caches its children before showView can be used. showView
 * first hides each optional part and then shows only what the data carries, so a reused row drops
 * stale values. The item type then picks the title size, the weight and the price colour.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView
import kotlin.math.abs

class MaintPriceDetailItemView : RelativeLayout {
    private lateinit var rlItemTitle: RelativeLayout
    private lateinit var tvTitle: THDesignTextView
    private lateinit var tvPrice: THDesignTextView
    private lateinit var tvSubtitle: THDesignTextView
    private lateinit var tvInstallFeeLabel: THDesignTextView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflating with this as the root attaches the children directly to this view. apply's
        // receiver is that root, so the lookups search this view.
        LayoutInflater.from(context).inflate(R.layout.maint_price_detail_item_view, this).apply {
            rlItemTitle = this.findViewById(R.id.rl_item_title)
            tvTitle = this.findViewById(cn.dortemex.kf.R.id.tv_title)
            tvPrice = this.findViewById(cn.dortemex.kf.R.id.tv_price)
            tvSubtitle = this.findViewById(cn.dortemex.kf.R.id.tv_subtitle)
            tvInstallFeeLabel = this.findViewById(R.id.tv_product_install_total_fee_label)
        }
    }

    fun showView(money: PreferentialMoney?) {
        // With null money only the title row is hidden, and no other child is changed.
        rlItemTitle.isVisible = false
        money?.let {
            rlItemTitle.isVisible = true
            tvTitle.text = StringUtils.toDisplayText(money.name)
            tvSubtitle.isVisible = false
            it.subtitle?.let { sub ->
                tvSubtitle.isVisible = true
                tvSubtitle.text = StringUtils.toDisplayText(sub)
            }
            tvPrice.isVisible = false
            it.value?.let { value ->
                val price = value.toDouble()
                tvPrice.isVisible = true
                // Zero counts as non-negative. 12.5 becomes "¥" plus formatPrice(12.5), and -12.5
                // becomes "-¥" plus formatPrice(12.5), so the sign goes before the currency
                // symbol.
                if (price >= 0) {
                    val priceStr = "¥${StringUtils.formatPrice(price)}"
                    tvPrice.text = priceStr
                } else {
                    val priceStr = "-¥${StringUtils.formatPrice(abs(price))}"
                    tvPrice.text = priceStr
                }
            }
            it.installServiceTag?.let { tag ->
                if (tag.showInstallServiceReductionTag==true && !tag.installServicePreferentialMsg.isNullOrEmpty() && tag.installServicePreferentialPrice != null) {
                    tvInstallFeeLabel.isVisible = true
                    tvInstallFeeLabel.text = tag.installServicePreferentialMsg + "¥" + StringUtils.formatPrice(tag.installServicePreferentialPrice!!.toDouble())
                } else {
                    tvInstallFeeLabel.isVisible = false
                }
            }?: run {
                tvInstallFeeLabel.isVisible = false
            }
            when(it.type?.toInt()){
                // A null type applies no styling, so colours and sizes left over from the layout
                // or an earlier call remain.
                null -> Unit
                1, 2 -> {
                    tvPrice.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue7))
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tvTitle.setFontStyle(2)
                    tvTitle.paint.isFakeBoldText = true
                }
                else -> {
                    // Only a positive value gets the dark colour. Zero turns red here even though
                    // its text shows no minus sign, and a null value leaves the colour unchanged.
                    it.value?.let { value ->
                        if (value.toDouble() > 0) tvPrice.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue7)) else tvPrice.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6))
                    }
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    tvTitle.setFontStyle(1)
                    tvTitle.paint.isFakeBoldText = false
                }
            }
        }
    }
}
