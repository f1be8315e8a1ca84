/*
 * Renders one product row of an order submit screen from the OrderSubmitProductData that the view
 * holds. The cell framework first calls cellInitialized, which captures the data from an
 * OrderSubmitOneProductCell. It later calls postBindView, which reads the cell's VIEW_TYPE live
 * data and its position, then writes the image, name, tags, color and size, prices and quantity
 * into the inflated layout. Most binding steps first reset the related views and then show them
 * only when the data calls for it, so the view can be rebound to another product. postUnBindView
 * does nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitOneProductCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitProductModule
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.util.DisplayUtil

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * Acts as the cell's view. It extends LinearLayout so the inflated layout's children attach
 * directly to it and can be found with findViewById.
 */
class OrderSubmitOneProductView(context: Context) :
    LinearLayout(context),
    CellView {
    private var isShirk = false
    /**
     * Holds the result of inflate with this as root, which is this view itself once the layout is
     * attached.
     */
    private var itemView: View? = null
    /**
     * Set only in cellInitialized. While it stays null, postBindView leaves every child view
     * untouched.
     */
    private var productData: OrderSubmitProductData? = null
    /**
     * True selects the inset style, with 20dp side margins and no title. False gives edge-to-edge
     * margins and a visible title.
     */
    private var viewType = false

    init {
        initView()
    }

    /**
     * Any other cell type leaves productData unchanged.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        when (cell) {
            is OrderSubmitOneProductCell -> {
                productData = cell.data
            }
        }
    }

    fun initView() {
        // Attaches the layout to this view. It must run before any findViewById in postBindView,
        // which is why init calls it.
        itemView = inflate(
            getContext(),
            R.layout.layout_order_submit_module_one_product, this
        )
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // A null cell or a missing VIEW_TYPE value both fall back to false.
        viewType = when {
            cell?.getLiveData(OrderSubmitProductModule.VIEW_TYPE, Boolean::class.java) != null -> {
                cell!!.getLiveData(OrderSubmitProductModule.VIEW_TYPE, Boolean::class.java)
            }
            else -> false
        }
        if (productData != null) {
            // Only the first item in the container shows the lyt_product block and hides the
            // v_line separator. Later items, or a null cell, do the reverse.
            if (cell != null && cell.positionInContainer == 0) {
                findViewById<LinearLayout>(R.id.lyt_product).visibility = View.VISIBLE
                findViewById<View>(R.id.v_line).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.lyt_product).visibility = View.GONE
                findViewById<View>(R.id.v_line).visibility = View.VISIBLE
            }
            val productInfoBean = productData?.productInfoBean
            // Full width, only as tall as its content.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Side margins are 20dp in this mode and 0dp otherwise. The top margin is 8dp in both
            // cases and the bottom margin is 0.
            if (viewType) {
                params.setMargins(
                    DisplayUtil.dpToPx(
                        context,
                        20f
                    ), DisplayUtil.dpToPx(context, 8f), DisplayUtil.dpToPx(context, 20f), 0
                )
                findViewById<TuhuBoldTextView>(R.id.txt_title).visibility = View.GONE
            } else {
                params.setMargins(
                    DisplayUtil.dpToPx(
                        context,
                        0f
                    ), DisplayUtil.dpToPx(context, 8f), DisplayUtil.dpToPx(context, 0f), 0
                )
                findViewById<TuhuBoldTextView>(R.id.txt_title).visibility = View.VISIBLE
            }
            // Replaces the lyt_parent params on every bind, so switching viewType on a reused view
            // takes effect.
            findViewById<LinearLayout>(R.id.lyt_parent).layoutParams = params

            // With no image URL the icon is cleared, so a recycled view does not keep the image of
            // the previous product.
            if (!TextUtils.isEmpty(productInfoBean?.productBaseInfo?.productImageUrl)) {
                GlideImageLoader.withContext(context).loadWithRadius(
                    productInfoBean?.productBaseInfo?.productImageUrl,
                    findViewById<ImageView>(R.id.icon_product), DisplayUtil.dpToPx(context, 2f)
                )
            } else {
                findViewById<ImageView>(R.id.icon_product).setImageDrawable(null)
            }

            // All four tag views are hidden before the tag loop, so after a rebind only tags
            // present on this product become visible.
            findViewById<THDesignTextView>(R.id.txt_product_vip_tag).visibility = View.GONE
            findViewById<TextView>(R.id.order_confirm_realDealTagUrl).visibility = View.GONE
            findViewById<TextView>(R.id.order_confirm_installation_img).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.order_confirm_merge_low_wrap).visibility = View.GONE

            // A null or empty list skips the loop. When several tags share a type, the last one's
            // tagDesc wins because each match overwrites the same view. Types other than 4, 6, 7,
            // 8, 9 and 10 are ignored.
            productInfoBean?.tagInfos?.takeIf { it.isNotEmpty() }?.apply {
                for (i in 0 until this.size) {
                    when (this[i]?.tagType) {
                        6 -> {
                            findViewById<TextView>(R.id.order_confirm_realDealTagUrl).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.order_confirm_realDealTagUrl).text =
                                this[i]?.tagDesc
                        }
                        7 -> {
                            findViewById<TextView>(R.id.order_confirm_installation_img).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.order_confirm_installation_img).text =
                                this[i]?.tagDesc
                        }
                        8, 9, 10 -> {
                            findViewById<THDesignTextView>(R.id.txt_product_vip_tag).visibility =
                                View.VISIBLE
                            // Types 8, 9 and 10 share one view, and a null description is shown as
                            // empty text.
                            findViewById<THDesignTextView>(R.id.txt_product_vip_tag).text =
                                this[i]?.tagDesc ?: ""
                        }
                        4 -> {
                            findViewById<RelativeLayout>(R.id.order_confirm_merge_low_wrap).visibility =
                                View.VISIBLE
                            // Type 4 makes the wrapper visible and writes its text into a child
                            // view inside that wrapper.
                            findViewById<THDesignTextView>(R.id.order_confirm_low_content).text =
                                this[i]?.tagDesc
                        }
                    }
                }
            }

            findViewById<TextView>(R.id.txt_product_name).text =
                productInfoBean?.productBaseInfo?.productName
            // Builds the detail line. Color "Red" with size "L" gives "Red|L", size alone gives
            // "L", color alone gives "Red", and neither leaves null.
            var productColor: String? =
                when {
                    !TextUtils.isEmpty(productInfoBean?.productExtraInfo?.carExtraInfo?.productColor) -> {
                        productInfoBean?.productExtraInfo?.carExtraInfo?.productColor
                    }
                    else -> null
                }

            if (!TextUtils.isEmpty(productInfoBean?.productExtraInfo?.carExtraInfo?.productSize)) {
                productColor = when {
                    !TextUtils.isEmpty(productColor) -> {
                        "$productColor|${productInfoBean?.productExtraInfo?.carExtraInfo?.productSize}"
                    }
                    else -> productInfoBean?.productExtraInfo?.carExtraInfo?.productSize
                }
            }

            // A null or empty detail hides the row. The text is still assigned afterward, to null
            // in that case.
            when (!TextUtils.isEmpty(productColor)) {
                true -> findViewById<TextView>(R.id.txt_product_detail).visibility =
                    View.VISIBLE
                else -> findViewById<TextView>(R.id.txt_product_detail).visibility =
                    View.GONE
            }
            findViewById<TextView>(R.id.txt_product_detail).text = productColor

            // The price is shown as ¥ followed by the formatted number. The row is hidden when
            // displayPrice is null or empty.
            when (!TextUtils.isEmpty(productInfoBean?.priceInfo?.displayPrice)) {
                true -> {
                    findViewById<TextView>(R.id.txt_product_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_product_price).text =
                        "¥${TextUtil.formatStringNumber(
                            productInfoBean?.priceInfo?.displayPrice
                        )}"
                }
                else -> findViewById<TextView>(R.id.txt_product_price).visibility = View.GONE
            }

            // Reset before the lookup so the tag image appears only when productExtraInfo has an
            // entry of tagType 1. Only the first such entry is used.
            findViewById<ImageView>(R.id.order_confirm_merge_low_price_tag).visibility =
                View.GONE
            productInfoBean?.productExtraInfo?.tagInfos?.firstOrNull { it?.tagType == 1 }?.apply {
                findViewById<ImageView>(R.id.order_confirm_merge_low_price_tag).visibility =
                    View.VISIBLE
                GlideImageLoader.withContext(context)
                    .loadSimple(
                        this.tagImage, findViewById<ImageView>(R.id.order_confirm_merge_low_price_tag)
                    )
            }

            // The take-price row sits below the low-price tag when it is shown, otherwise below the product detail
            val btParams =
                findViewById<LinearLayout>(R.id.ll_order_confirm_merge_take_price).layoutParams as RelativeLayout.LayoutParams
            val tParams =
                findViewById<TextView>(R.id.txt_product_detail).layoutParams as RelativeLayout.LayoutParams
            // Reads the visibility decided just above, so this block must stay after the tag
            // lookup. addRule with BELOW replaces any earlier BELOW anchor on the same params, so
            // repeated binds switch anchors rather than stacking them.
            if (findViewById<ImageView>(R.id.order_confirm_merge_low_price_tag).visibility == View.VISIBLE) {
                tParams.bottomMargin = DisplayUtil.dpToPx(context, 4f)
                btParams.addRule(RelativeLayout.BELOW, findViewById<ImageView>(R.id.order_confirm_merge_low_price_tag).id)
            } else {
                tParams.bottomMargin = DisplayUtil.dpToPx(context, 8f)
                btParams.addRule(RelativeLayout.BELOW, findViewById<TextView>(R.id.txt_product_detail).id)
            }
            // Reassigning the params makes the row lay out again against its new anchor.
            findViewById<LinearLayout>(R.id.ll_order_confirm_merge_take_price).layoutParams = btParams

            when (!TextUtils.isEmpty(productInfoBean?.priceInfo?.displayTakePrice)) {
                true -> {
                    // The take price needs both a non-empty string and a parsed value above zero.
                    // For example, "0" or "-5" hides the row, while "99.5" shows ¥ followed by its
                    // formatted form.
                    when (TextUtil.parseDoubleSafe(productInfoBean?.priceInfo?.displayTakePrice) > 0) {
                        true -> {
                            findViewById<LinearLayout>(R.id.order_confirm_merge_take_price).visibility =
                                View.VISIBLE
                            findViewById<THDesignTextView>(R.id.txt_take_price).text =
                                "¥${TextUtil.formatStringNumber(
                                    productInfoBean?.priceInfo?.displayTakePrice
                                )}"
                        }
                        else -> {
                            findViewById<LinearLayout>(R.id.order_confirm_merge_take_price).visibility =
                                View.GONE
                        }
                    }
                }
                else -> {
                    findViewById<LinearLayout>(R.id.order_confirm_merge_take_price).visibility =
                        View.GONE
                }
            }
            // The label and unit are filled even when the take-price row is hidden. A null
            // description falls back to a fixed default label, and a null unit to empty text.
            findViewById<THDesignTextView>(R.id.txt_hint_take_price).text =
                productInfoBean?.priceInfo?.takePriceDesc ?: "到手价"
            findViewById<THDesignTextView>(R.id.txt_hint_take_price_unit).text =
                productInfoBean?.priceInfo?.displayTakePriceUnit ?: ""

            // The quantity is shown with an x prefix, so 2 becomes x2.
            findViewById<TextView>(R.id.txt_product_num).text =
                "x${productInfoBean?.productNum}"
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}

}
