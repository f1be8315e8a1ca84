/*
 * Shows one sub-product row with a title, a price, a reference price and a quantity. Each
 * constructor inflates the layout through init and caches the child views. Callers then pass each
 * item to setData, which resets listeners and price texts before filling them, so the same view
 * can be bound again. The row is shown only when the item is non-null and has a count. Tapping the
 * row opens the item's route, and tapping the quantity calls the supplied listener, but only when
 * clickable is true.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VisualItem
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.router.api.newapi.RouterBuilder

/**
 * 保养品牌级详情 -  下属商品详情
 */


class MaintenanceSubProductDetailLayout : LinearLayout {

    /**
     * Container for the whole row; setData changes its visibility and its row-level click handler.
     */
    private lateinit var cl_sub_product: ConstraintLayout

    private lateinit var tv_sub_product_title: THDesignTextView

    private lateinit var tv_sub_product_take_price: THDesignTextView

    private lateinit var tv_sub_product_take_reference_price: THDesignTextView

    private lateinit var tv_sub_product_number: THDesignTextView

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

    @SuppressLint("MissingInflatedId")
    private fun init(context: Context) {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below search those children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.detail_maintenance_sub_product_detail_layout, this)

        cl_sub_product = view.findViewById(R.id.cl_sub_product)

        tv_sub_product_title = view.findViewById(R.id.tv_sub_product_title)

        tv_sub_product_take_price = view.findViewById(R.id.tv_sub_product_take_price)

        tv_sub_product_take_reference_price =
            view.findViewById(R.id.tv_sub_product_take_reference_price)

        tv_sub_product_number = view.findViewById(R.id.tv_sub_product_number)
    }

    /**
     * Binds one item, which may be null; clickListener is used only when clickable is true and the
     * item has a count.
     */
    fun setData(item: VisualItem?, clickable: Boolean, clickListener: OnSubProductClickListener) {

        // Stays false unless a count is converted below, and that alone decides whether the row
        // stays visible.
        var isVisible = false

        item?.run {

            cl_sub_product.visibility = View.VISIBLE

            // The click listener is cleared first, so a reused view does not keep the previous
            // item's route when the new item has none.
            cl_sub_product.setOnClickListener(null)
            cl_sub_product.isClickable = false
            // Setting a listener makes the container clickable again, so only items with a route
            // react to taps.
            itemRouter?.let { router ->

                cl_sub_product.setOnClickListener {
                    ProductTrackUtils.trackProductClick("商品", "", item.combinePartName)
                    RouterBuilder.build(router).navigate(context)
                }

            }

            tv_sub_product_title.text = StringUtils.toDisplayText(displayName)

            // Cleared first so an item without a price does not show the previous item's value.
            tv_sub_product_take_price.text = ""
            // The converted value serves only as a null check; the text is built again from
            // item.price.
            price?.toDouble()?.run {
                tv_sub_product_take_price.text =
                    '¥'.toString() + StringUtils.formatPrice(item.price?.toDouble()!!)
            }

            tv_sub_product_take_reference_price.text = ""
            referencePrice?.toDouble()?.run {
                tv_sub_product_take_reference_price.text =
                    '¥'.toString() + StringUtils.formatPrice(item.referencePrice?.toDouble()!!)
            }

            // The raw count is shown, not the converted Int: a count of 2 gives the text ×2.
            count?.toInt()?.run {
                tv_sub_product_number.text = '×'.toString() + item.count
                // When not clickable, the earlier quantity listener is removed and the
                // background is reset.
                if (clickable) {
                    tv_sub_product_number.setOnClickListener {
                        clickListener.onClick()
                    }
                    tv_sub_product_number.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_corners_4_width_0_5_blackblue5)
                } else {
                    tv_sub_product_number.setOnClickListener(null)
                    tv_sub_product_number.isClickable = false
                    tv_sub_product_number.setBackgroundResource(0)
                }

                // Only this branch sets the flag, so an item that has a title and price but no
                // count is still hidden.
                isVisible = true
            }

        }

        // Also reached for a null item, which hides the row.
        if (!isVisible)
            cl_sub_product.visibility = View.GONE

    }

    /**
     * Callback for taps on the quantity text, attached only in the clickable case of setData.
     */
    interface OnSubProductClickListener {

        fun onClick()

    }
}
