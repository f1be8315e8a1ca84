/*
 * Renders the chosen payment methods as an inline row inside this FrameLayout and reports show and
 * click tracking events for that row. The layout is inflated by init from every constructor, and
 * bindView rebuilds the row's children from scratch on each call. bindView also recomputes the two
 * tracking strings that both tracking methods read, so click tracking carries whatever the last
 * bind produced.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil
import com.dortemex.android.cashier.entity.PaymentSelectedSubInfo
import java.math.BigDecimal

/**
 * 确认订单 选择支付方式主页面组合替换 当选择支付方式后将选择结果显示再页面上，组件内部处理显示逻辑，不向外部暴露自己内部的逻辑和element
 *
 */
class SelectPayMethodFloatComponent : FrameLayout {
    /**
     * Holds the row container found in init; every later access is null-safe, so binding leaves
     * the view untouched if the id is absent.
     */
    private var ll_select_pay_desc_group: LinearLayout? = null

    constructor(context: Context) : super(context, null) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * typeTrack and contentTrack stay null until the first bindView, so
     * selectPayMethodClickElement called before that passes nulls to the tracker.
     */
    private var typeTrack: String? = null
    private var contentTrack: String? = null
    private fun init(context: Context) {
        inflate(
            context,
            R.layout.select_pay_method_component_layout,
            this
        )
        ll_select_pay_desc_group = findViewById(R.id.ll_select_pay_desc_group);
    }

    /**
     * [selectPayMethodShowElement]埋点
     */
    private fun selectPayMethodShowElement() {
        OrderSubmitTracker.trackSelectPayMethodShow(typeTrack, contentTrack)
    }

    /**
     * [selectPayMethodClickElement]埋点
     */
    fun selectPayMethodClickElement() {
        OrderSubmitTracker.trackSelectPayMethodClick(
            typeTrack, contentTrack
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindView(list: List<PaymentSelectedSubInfo>?) {
        // Only an empty list hides the row; a null list leaves it visible with no children, and a
        // list whose entries are all skipped also stays visible.
        ll_select_pay_desc_group?.visibility = when {
            list?.isEmpty() == true -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
        // Clearing the children and resetting both strings makes each call replace the previous
        // result instead of adding to it.
        ll_select_pay_desc_group?.removeAllViews()
        typeTrack = ""
        contentTrack = ""
        list?.forEachIndexed { index, paymentSelectedSubInfo ->
            if ("ACCOUNT_CARD" == paymentSelectedSubInfo.paymentCategoryCode && (paymentSelectedSubInfo.discountPrice
                    ?: 0L) <= 0L
            ) {
                // ACCOUNT_CARD entries with no positive discount (null counts as 0) are left out
                // of both the row and the tracking strings.
                return@forEachIndexed
            }
            // typeTrack takes the name of the first kept entry; if that name is null or blank, a
            // later entry can still fill it.
            if (typeTrack.isNullOrBlank()) {
                typeTrack = paymentSelectedSubInfo.paymentCategoryName ?: ""
            }
            // The "+" separator goes before every shown entry except the first one shown.
            if ((ll_select_pay_desc_group?.childCount ?: 0) > 0) {
                val textView = THDesignTextView(context)
                textView.setFontStyle(0)
                textView.setLineHeightDp(16)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                textView.text = "+"
                textView.setPadding(
                    DensityUtil.dp2px(
                        context, 4f
                    ), 0, DensityUtil.dp2px(
                        context, 4f
                    ), 0
                )
                ll_select_pay_desc_group?.addView(textView)
            }

            val imageView = ImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                DensityUtil.dp2px(
                    context, 18f
                ), DensityUtil.dp2px(
                    context, 18f
                )
            )
            ImageLoader.with(context)
                .load(paymentSelectedSubInfo.icon, imageView)
            ll_select_pay_desc_group?.addView(imageView)

            val textView = THDesignTextView(context)
            textView.setFontStyle(0)
            textView.setLineHeightDp(16)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            textView.text = paymentSelectedSubInfo.paymentCategoryName ?: ""
            ll_select_pay_desc_group?.addView(textView)

            contentTrack += textView.text

            if ("ACCOUNT_CARD" == paymentSelectedSubInfo.paymentCategoryCode && (paymentSelectedSubInfo.discountPrice
                    ?: 0L) > 0L
            ) {
                val textView1 = THDesignTextView(context)
                // discountPrice is in cents: 1234 divided by 100 at scale 2 with rounding mode 4
                // (half up) gives "12.34", which is formatted and shown as a red "(-¥…)" suffix.
                val paramValue = BigDecimal(paymentSelectedSubInfo.discountPrice ?: 0L)
                val paySec = paramValue.divide(
                    BigDecimal(100), 2, 4
                ).toString()
                val sceneCategoryName = StringUtils.formatPriceNum(paySec)
                textView1.text = "(-¥" + sceneCategoryName + ")"
                textView1.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_red6))
                ll_select_pay_desc_group?.addView(textView1)
                contentTrack += textView1.text
            }
            // The comma depends on position in the input list, so two kept entries A and B give
            // "A,B".
            if (index < list.size - 1) {
                contentTrack = "$contentTrack,"
            }
        }
        // The show event fires on every bind, including empty or null lists, where both strings
        // are empty.
        selectPayMethodShowElement()
    }
}
