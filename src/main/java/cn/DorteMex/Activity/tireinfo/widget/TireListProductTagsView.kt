/*
 * Renders one product tag in a tire list row by switching a single inflated layout between a
 * stroked or filled text tag, a loaded image icon and two coupon layouts. Every constructor runs
 * init, which inflates the layout into this LinearLayout and caches its child views. Callers then
 * use showView for types 1 to 5 and 8, or showCouponView for types 6 and 7. Each call only changes
 * visibility and styling on the cached children, so a reused view keeps whatever an earlier call
 * left unless the branch taken sets it again.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil

class TireListProductTagsView : LinearLayout {

    /**
     * All ten child references are lateinit and assigned in init, which every constructor calls,
     * so they are set before showView or showCouponView can run.
     */
    private lateinit var tv_product_tags: TextView
    private lateinit var ll_coupon_tags: LinearLayout
    private lateinit var tv_coupon_tags: THDesignTextView
    private lateinit var tv_coupon_title: THDesignTextView
    private lateinit var tv_coupon_price: THDesignTextView
    private lateinit var ll_coupon: LinearLayout
    private lateinit var iv_icon_img: ImageView
    private lateinit var tv_yuan: THDesignTextView
    private lateinit var ll_title_bg: LinearLayout
    private lateinit var iv_icon: ImageView

    constructor(context: Context) : super(context) {
        init(context,null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context,attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated children to this view and returns this,
        // so the lookups below search this view's own tree.
        val view = LayoutInflater.from(context).inflate(R.layout.tire_list_product_tags, this)
        tv_product_tags = view.findViewById(R.id.tv_product_tags)
        ll_coupon_tags = view.findViewById(R.id.ll_coupon_tags)
        tv_coupon_tags = view.findViewById(R.id.tv_coupon_tags)
        tv_coupon_title = view.findViewById(R.id.tv_coupon_title)
        tv_coupon_price = view.findViewById(R.id.tv_coupon_price)
        ll_coupon = view.findViewById(R.id.ll_coupon)
        iv_icon_img = view.findViewById(R.id.iv_icon_img)
        tv_yuan = view.findViewById(R.id.tv_yuan)
        ll_title_bg = view.findViewById(R.id.ll_title_bg)
        iv_icon = view.findViewById(R.id.iv_icon)
    }

    //type:1:红色边框活动标签 2：橙色边框活动标签 3：灰色边框活动标签  4：蓝色 5:红色纯文字标签   6:券标签   7:券面额标签
    fun showView(content: String?, type: Int?) {
        // Types 1 to 4 share one branch, and both inner when blocks map 1, 2 and 3 explicitly and
        // send 4 to else, so text color and stroke background always come from the same type; any
        // type not handled anywhere in this method, including null, 6 and 7, changes nothing.
        if (type == 1 || type == 2 || type == 3 || type == 4) {//1:红色边框活动标签  2：橙色边框活动标签  3：灰色边框活动标签  4：蓝色边框活动标签
            tv_product_tags.visibility = View.VISIBLE
            ll_coupon_tags.visibility = View.GONE
            iv_icon.visibility = View.GONE
            tv_product_tags.text = content
            tv_product_tags.setTextColor(
                Color.parseColor(
                    when (type) {
                        1 -> "#FF270A"
                        2 -> "#FF5500"
                        3 -> "#4B5466"
                        else -> {
                            "#1194FF"
                        }
                    }
                )
            )
            tv_product_tags.setBackgroundResource(
                when (type) {
                    1 -> R.drawable.bg_stoke_ff270a_radius_2_dot_5
                    2 -> R.drawable.bg_stoke_ff5500_radius_2_dot_5
                    3 -> R.drawable.bg_stoke_abafb8_radius_2_dot_5
                    else -> {
                        R.drawable.bg_stoke_1194ff_radius_2_dot_5
                    }
                }
            )
        } else if (type == 5) {
            // Type 5 uses a solid background instead of a stroke, so it adds horizontal padding
            // through DensityUtil.dp2px and sets its own text color.
            tv_product_tags.visibility = View.VISIBLE
            ll_coupon_tags.visibility = View.GONE
            iv_icon.visibility = View.GONE
            tv_product_tags.text = content
            tv_product_tags.setPadding(
                DensityUtil.dp2px(context, 3f),
                0,
                DensityUtil.dp2px(context, 3f),
                0
            )
            tv_product_tags.paddingEnd
            tv_product_tags.setTextColor(
                Color.parseColor("#FFFFFF")
            )
            tv_product_tags.setBackgroundResource(R.drawable.bg_shape_ff270a_radius_2)
        } else if (type == 8) {
            // Type 8 hides both text areas and passes content to ImageLoader as the image source
            // for iv_icon.
            tv_product_tags.visibility = View.GONE
            ll_coupon_tags.visibility = View.GONE
            iv_icon.visibility = View.VISIBLE
            ImageLoader.getInstance(context).loadImage(content, iv_icon)
        }

    }

    /**
     * The type 6 and type 7 branches set the same properties (all visibilities, every background,
     * title margins, font style, size, color and padding), so one view can switch between them
     * without keeping styling from the other; null or any other type leaves the view unchanged.
     */
    fun showCouponView(couponTitle: String?, content: String?, cutPrice: String?, type: Int?) {
        if (type != null && type == 6) {
            tv_product_tags.visibility = View.GONE
            iv_icon.visibility = View.GONE
            ll_coupon_tags.visibility = View.VISIBLE
            iv_icon_img.visibility = View.GONE
            tv_yuan.visibility = View.GONE
            // In type 6 the stroke sits on the whole coupon container, and ll_coupon's own
            // background is cleared below.
            ll_coupon_tags.setBackgroundResource(R.drawable.bg_stoke_ff270a_radius_2_dot_5)

            ll_title_bg.setBackgroundResource(R.drawable.bg_solid_ffd6d1_left_radius_2)
            // The 0.5 margins on left, top and bottom keep the title fill inside the container's
            // stroke; the right margin is 0.
            val lp2 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            lp2.setMargins(
                DensityUtil.dp2px(context, 0.5f),
                DensityUtil.dp2px(context, 0.5f),
                0,
                DensityUtil.dp2px(context, 0.5f)
            )
            ll_title_bg.layoutParams = lp2

            tv_coupon_title.text = couponTitle
            tv_coupon_title.setFontStyle(1)
            tv_coupon_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            tv_coupon_title.setTextColor(Color.parseColor("#FF270A"))
            // Resource 0 removes the background that a type 7 call sets on ll_coupon.
            ll_coupon.setBackgroundResource(0)
            tv_coupon_title.setPadding(
                DensityUtil.dp2px(context, 0.5f), DensityUtil.dp2px(context, 0.5f), 0,
                DensityUtil.dp2px(context, 0.5f)
            )

            tv_coupon_tags.text = content
            tv_coupon_tags.setTextColor(Color.parseColor("#FF270A"))
            // Both branches pass cutPrice through StringUtil.formatPrice rather than showing the
            // raw string.
            tv_coupon_price.text = StringUtil.formatPrice(cutPrice)
            tv_coupon_price.setTextColor(Color.parseColor("#FF270A"))
        } else if (type != null && type == 7) {
            tv_product_tags.visibility = View.GONE
            iv_icon.visibility = View.GONE
            ll_coupon_tags.visibility = View.VISIBLE
            iv_icon_img.visibility = View.VISIBLE
            tv_yuan.visibility = View.VISIBLE
            // Type 7 moves the styling off the outer container onto ll_title_bg and ll_coupon, and
            // shows iv_icon_img and tv_yuan, which type 6 hides.
            ll_coupon_tags.setBackgroundResource(0)
            tv_coupon_title.text = couponTitle
            tv_coupon_title.setFontStyle(2)
            tv_coupon_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            tv_coupon_title.setTextColor(Color.parseColor("#FFFFFF"))
            tv_coupon_title.setPadding(0, 0, 0, 0)

            tv_coupon_tags.text = content
            tv_coupon_tags.setTextColor(Color.parseColor("#FF270A"))
            ll_title_bg.setBackgroundResource(R.drawable.bg_ce0aff_to_ff270a_left_radius_2)

            val lp2 =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            // Margins and title padding are reset to zero because a type 6 call on the same view
            // sets 0.5 insets.
            lp2.setMargins(0, 0, 0, 0)
            ll_title_bg.layoutParams = lp2

            tv_coupon_price.text = StringUtil.formatPrice(cutPrice)
            tv_coupon_price.setTextColor(Color.parseColor("#FF270A"))
            ll_coupon.setBackgroundResource(R.drawable.bg_shape_ff270a_right_solid_0dot5_radius_2)
        }
    }
}
