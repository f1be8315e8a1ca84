/*
 * A LinearLayout that inflates a coupon price row into itself and shows or hides that row from a
 * CouponVo. Each constructor runs init, which inflates the layout with this view as parent and
 * binds the lateinit child views, so setData may only be called after construction. setData then
 * fills the title and content text and toggles the promotion icon, or hides the whole row when
 * given null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.CouponVo
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import com.android.tuhukefu.utils.TextFormat

/**
 * 描述：用于展示优惠券价格
 */
class AutoPriceCouponStyleLayout : LinearLayout {

    private lateinit var ll_common_price_coupon_layout: LinearLayout
    private lateinit var tv_promotion_title: THDesignTextView
    private lateinit var ll_promotion_desc: LinearLayout
    private lateinit var iftv_promotion_icon: THDesignIconFontTextView // 促销
    private lateinit var tv_promotion_content: THDesignTextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Passing this as the root attaches the inflated layout to this view, so the returned view is
     * this layout and findViewById searches its new children.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(
                cn.DorteMex.android.R.layout.common_price_coupon_layout,
                this
            )

        ll_common_price_coupon_layout = view.findViewById(R.id.ll_common_price_coupon_layout)
        tv_promotion_title = view.findViewById(R.id.tv_promotion_title)
        ll_promotion_desc = view.findViewById(R.id.ll_promotion_desc)
        iftv_promotion_icon = view.findViewById(R.id.iftv_promotion_icon)
        // This id comes from cn.dortemex.kf.R, not cn.DorteMex.android.R like its siblings; the inflated
        // layout must contain it under that package's id or this lookup returns null and the
        // lateinit assignment fails.
        tv_promotion_content = view.findViewById(/* id = */ cn.dortemex.kf.R.id.tv_promotion_content)
    }

    /**
     * A null vo hides only the root row and leaves the previous texts in place; a non-null vo
     * makes the row visible again, so the same view can be toggled across calls.
     */
    fun setData(vo: CouponVo?) {

        if (vo != null) {
            ll_common_price_coupon_layout.visibility = VISIBLE
            tv_promotion_title.text = TextFormat.format(vo.couponPrefixLabel)
            // pricePromotionFlg is nullable; null counts as false here and hides the icon.
            if (vo.pricePromotionFlg == true) {
                iftv_promotion_icon.visibility = VISIBLE
            } else {
                iftv_promotion_icon.visibility = GONE
            }
            tv_promotion_content.text = TextFormat.format(vo.labelName)
        } else {
            ll_common_price_coupon_layout.visibility = GONE
        }
    }
}
