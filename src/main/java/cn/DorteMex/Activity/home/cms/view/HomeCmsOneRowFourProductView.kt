/*
 * Card for a one-row-of-four layout that shows either a single image or a product block with
 * thumbnail, name and price. onMeasure derives the height from the 82:102 design size and calls
 * fitStyle, which rescales child sizes, margins and text by the ratio of the real width to 82dp.
 * setImageMode and setProductMode each make one branch visible, hide the other and start an async
 * image load. Each load first writes its url into the target ImageView's tag, and its callbacks
 * act only if the tag still holds that url, so a later call or a mode switch makes older results
 * drop out.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.android.R
import cn.DorteMex.domain.home.ProductMaterial
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

class HomeCmsOneRowFourProductView(context: Context) : FrameLayout(context) {

    private lateinit var cl_root: ConstraintLayout
    private lateinit var iv_img: ImageView
    private lateinit var ll_product: LinearLayout
    private lateinit var fl_product_img: FrameLayout
    private lateinit var iv_product_img: ImageView
    private lateinit var ll_product_info: LinearLayout
    private lateinit var tv_product_name: THDesignTextView
    private lateinit var th_price_view: THDesignPriceLayoutView

    /**
     * Width last styled by fitStyle; 0 before the first measure, so the first positive width
     * always runs the styling.
     */
    private var styledWidth = 0

    init {
        initView()
    }

    // 严格遵循设计尺寸还原布局
    private fun fitStyle(width: Int) {
        // onMeasure can run many times per layout, and each layoutParams assignment below requests
        // a new layout, so styling is redone only when the width actually changes.
        if (styledWidth == width) {
            return
        }

        styledWidth = width

        // Scale factor against the design width, e.g. a width equal to 82dp in pixels gives 1.0,
        // twice that gives 2.0.
        val ratio: Float = styledWidth.toFloat() / DisplayUtil.dpToPx(context, DESIGN_WIDTH)

        val rootParams = cl_root.layoutParams
        rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        cl_root.layoutParams = rootParams

        val fl_product_img_width: Int = scaleDp(this, ratio, 66f)
        val fl_product_img_height = fl_product_img_width
        val fl_product_img_layoutParams = fl_product_img.layoutParams
        fl_product_img_layoutParams.width = fl_product_img_width
        fl_product_img_layoutParams.height = fl_product_img_height
        fl_product_img.layoutParams = fl_product_img_layoutParams

        val iv_product_img_width: Int = scaleDp(this, ratio, 62f)
        val iv_product_img_height = iv_product_img_width
        val iv_product_img_layoutParams = iv_product_img.layoutParams
        iv_product_img_layoutParams.width = iv_product_img_width
        iv_product_img_layoutParams.height = iv_product_img_height
        iv_product_img.layoutParams = iv_product_img_layoutParams

        // The cast requires this view's parent in the inflated layout to be a LinearLayout,
        // otherwise it throws ClassCastException.
        val ll_product_info_layoutParams: LinearLayout.LayoutParams = ll_product_info.layoutParams as LinearLayout.LayoutParams
        ll_product_info_layoutParams.topMargin = scaleDp(this, ratio, 1.5f)
        ll_product_info.layoutParams = ll_product_info_layoutParams

        // Name size stays fractional while line height rounds up, e.g. ratio 1.5 gives size 18 and
        // line height 24.
        val productNameSizeDp = ratio * 12f
        val productNameLineHeightDp = Math.ceil((ratio * 16f).toDouble()).toInt()

        tv_product_name.setTextSize(productNameSizeDp)
        tv_product_name.setLineHeightDp(productNameLineHeightDp)

        val th_price_layoutParams: LinearLayout.LayoutParams = th_price_view.layoutParams as LinearLayout.LayoutParams
        th_price_layoutParams.topMargin = scaleDp(this, ratio, 1.5f)
        th_price_view.layoutParams = th_price_layoutParams

        // Rounded up, e.g. ratio 1.25 gives 17.5 → 18 and 12.5 → 13; the smaller value is passed
        // for both secondary sizes.
        val priceSizeDp = Math.ceil((ratio * 14f).toDouble()).toInt()
        val priceOriginSizeDp = Math.ceil((ratio * (10f)).toDouble()).toInt()

        th_price_view.setTextSize(priceSizeDp, priceOriginSizeDp, priceOriginSizeDp)
    }

    private fun initView() {

        LayoutInflater.from(getContext())
            .inflate(R.layout.item_one_row_four_product, this)

        cl_root =
            findViewById(R.id.cl_root)

        iv_img =
            findViewById(R.id.iv_img)

        ll_product =
            findViewById(R.id.ll_product)

        fl_product_img =
            findViewById(R.id.fl_product_img)

        iv_product_img =
            findViewById(R.id.iv_product_img)

        ll_product_info =
            findViewById(R.id.ll_product_info)

        tv_product_name =
            findViewById(R.id.tv_product_name)

        th_price_view =
            findViewById(R.id.th_price_view)

    }

    // 宽度采用 FrameLayout 父布局的宽度
    // 高度按照设计宽度设置比例
    // 所有元素按照宽度缩放处理
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // A zero width, as from an unspecified spec, skips styling and falls back to normal
        // measuring.
        if (width > 0) {
            fitStyle(width)
            // Height keeps the design proportion and rounds up, e.g. width 300 gives 102 * 300 /
            // 82 = 373.17 → 374.
            val height = Math.ceil((DESIGN_HEIGHT * width / DESIGN_WIDTH).toDouble())
                .toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    fun setImageMode(url: String?) {
        // Image mode always hides the product block, whatever the url.
        ll_product.visibility = GONE

        // Null or empty url shows the placeholder and clears the tag, so any pending load for an
        // earlier url is rejected.
        if (TextUtils.isEmpty(url)) {
            iv_img.setImageResource(R.drawable.lable_zhanwei)
            iv_img.tag = null
            iv_img.visibility = VISIBLE
            this.visibility = VISIBLE
        } else {
            this.visibility = VISIBLE
            iv_img.visibility = VISIBLE
            // Tag must be set before the load starts because the callbacks compare against it.
            iv_img.tag = url

            GlideImageLoader
                .createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(url, object : ImageTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (iv_img.tag != url) {
                                return
                            }
                            iv_img.setImageDrawable(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // Failure shows the placeholder only if the view still expects
                            // this url.
                            if (iv_img.tag != url) {
                                return
                            }
                            iv_img.setImageResource(R.drawable.lable_zhanwei)
                            iv_img.tag = null
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
        }
    }

    // 商品模式
    fun setProductMode(productMaterial: ProductMaterial?) {
        // Clearing the image-mode tag makes any in-flight image-mode load discard its result.
        iv_img.setImageResource(0)
        iv_img.tag = null
        iv_img.visibility = GONE
        ll_product.visibility = VISIBLE;
        this.visibility = VISIBLE

        // A null productMaterial gives a null url, an empty name and a hidden price.
        val productImgUrl: String? = productMaterial?.imageUrl

        if (TextUtils.isEmpty(productImgUrl)) {
            iv_product_img.setImageResource(R.drawable.lable_zhanwei)
            iv_product_img.tag = null
        } else {
            iv_product_img.tag = productImgUrl

            GlideImageLoader
                .createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(productImgUrl, object : ImageTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (iv_product_img.tag != productImgUrl) {
                                return
                            }
                            iv_product_img.setImageDrawable(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (iv_product_img.tag != productImgUrl) {
                                return
                            }
                            iv_product_img.setImageResource(R.drawable.lable_zhanwei)
                            iv_product_img.tag = null
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
        }

        // 商品名称
        val displayName = productMaterial?.displayName ?: ""

        tv_product_name.text = displayName

        val takePrice: String? = productMaterial?.takePrice
        // Null or empty price hides the price view rather than showing a blank.
        if (TextUtils.isEmpty(takePrice)) {
            th_price_view.visibility = GONE
        } else {
            th_price_view.visibility = VISIBLE
            th_price_view.setSalePrice(takePrice, "")
        }
    }

    /**
     * 设计稿卡片的尺寸
     */
    private companion object {
        /**
         * Design card size in dp; used both for dpToPx in fitStyle and in the height proportion in
         * onMeasure.
         */
        const val DESIGN_WIDTH = 82f

        const val DESIGN_HEIGHT = 102f
        /**
         * Converts dp to pixels, then scales by ratio and rounds up, e.g. 66dp as 132px at ratio
         * 1.25 gives 165, and 3px at ratio 1.1 gives 3.3 → 4.
         */
        private fun scaleDp(view: HomeCmsOneRowFourProductView, ratio: Float, dp: Float): Int {
            val d = DisplayUtil.dpToPx(
                view.context, dp
            )
            return Math.ceil((d * ratio).toDouble()).toInt()
        }
    }
}
