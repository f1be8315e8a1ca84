/*
 * Shows a row of coupon or promotion tags from a list, and hides the whole row when that list is
 * null or empty. The layout is inflated into this view once, during construction. Either setData
 * or setNewData then fills the tag container, and each call first clears the tags from the last
 * call. setData chooses between two tag views by coupon type. setNewData also restyles the heading
 * and, for promotion tags, chooses the view and the setter by type and by selection state.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.ProductCoupon
import cn.DorteMex.domain.tireInfo.PromotionTags
import cn.DorteMex.util.DensityUtil

class ProductCouponEnterLayout : RelativeLayout {
    /**
     * Container that gets one child view per displayed item; both setters clear it and refill it.
     */
    private lateinit var flTireCoupons: LinearLayout
    private lateinit var tvTirePickCoupon: TextView
    private lateinit var tvTireCouponArrow: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_tire_coupon_enter, this)
        flTireCoupons = view.findViewById(R.id.fl_tire_coupons)
        tvTirePickCoupon = view.findViewById(R.id.tv_tire_pick_coupon)
        tvTireCouponArrow = view.findViewById(R.id.tv_tire_coupon_arrow)
    }

    /**
     * Rebuilds the tags from ProductCoupon items, passing each item's couponDesc to the view
     * chosen for it.
     */
    fun setData(data: List<ProductCoupon>?) {
        flTireCoupons.removeAllViews()
        // Visibility depends only on whether the list has items, so the row shows even if an item
        // produces an odd-looking tag.
        visibility =
            if (data.isNullOrEmpty()) View.GONE else View.VISIBLE

        data?.forEach { item ->
            val couponDesc = item.couponDesc
            // Each tag gets its own params object, with a 4dp right margin so that neighbouring
            // tags are spaced apart.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, DensityUtil.dip2px(context, 4f), 0)
            }
            // Types 2 and 3 get NormalCouponLayout and every other type, null included, gets
            // GrabCouponLayout, so this branch never drops an item.
            if (item.type == 2 || item.type == 3) {
                flTireCoupons.addView(NormalCouponLayout(context).apply {
                    layoutParams = params
                    setData(couponDesc)
                })
            } else {
                flTireCoupons.addView(GrabCouponLayout(context).apply {
                    layoutParams = params
                    setData(couponDesc)
                })
            }
        }
    }

    /**
     * Rebuilds the tags from PromotionTags; unlike setData, an item whose type matches no branch
     * below adds no view.
     */
    fun setNewData(data: List<PromotionTags>?, text: String?) {
        flTireCoupons.removeAllViews()
        visibility =
            if (data.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A null text leaves the heading text and both colours as the last call set them.
        text?.let {
            tvTirePickCoupon.text = it
            tvTirePickCoupon.setTextColor(Color.parseColor("#4B5466"))
            tvTireCouponArrow.setTextColor(Color.parseColor("#ABAFB8"))
        }

        data?.forEach { item ->
            val desc = item.desc
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, DensityUtil.dip2px(context, 4f), 0)
            }
            // Type 1 gives GrabCouponLayout, types 2, 3 and 5 give NewCouponLayout, and types 4
            // and 6 give TotalPromotionLayout. For example, a type 7 item is skipped.
            when (item.type) {
                1 -> {
                    flTireCoupons.addView(GrabCouponLayout(context).apply {
                        layoutParams = params
                        setData(desc)
                    })
                }

                2 -> {
                    // The selection flag is checked against true and false explicitly, so a type 2
                    // or 3 item whose isSelected is null adds no tag.
                    if (item.isSelected == true) {
                        flTireCoupons.addView(NewCouponLayout(context).apply {
                            layoutParams = params
                            setDataCouponSelect(desc)
                        })
                    } else if (item.isSelected == false) {
                        flTireCoupons.addView(NewCouponLayout(context).apply {
                            layoutParams = params
                            setDataCouponUnselect(desc)
                        })
                    }
                }

                3 -> {
                    if (item.isSelected == true) {
                        flTireCoupons.addView(NewCouponLayout(context).apply {
                            layoutParams = params
                            setDataDiscountSelect(desc)
                        })
                    } else if (item.isSelected == false) {
                        flTireCoupons.addView(NewCouponLayout(context).apply {
                            layoutParams = params
                            setDataDiscountUnselect(desc)
                        })
                    }
                }

                // Type 5 does not look at isSelected and always uses the unselected discount
                // style.
                5 -> {
                    flTireCoupons.addView(NewCouponLayout(context).apply {
                        layoutParams = params
                        setDataDiscountUnselect(desc)
                    })
                }

                // Types 4 and 6 are handled the same way, and both pass the whole item with false
                // to TotalPromotionLayout.
                4 -> {
                    flTireCoupons.addView(TotalPromotionLayout(context).apply {
                        layoutParams = params
                        setData(item, false)
                    })
                }

                6 -> {
                    flTireCoupons.addView(TotalPromotionLayout(context).apply {
                        layoutParams = params
                        setData(item, false)
                    })
                }
            }
        }
    }
}
