/*
 * A single cell of a one-row product strip that shows either one rounded image or a product card
 * with a picture, a name, a take price and an optional reference price. fitStyle sizes the cell
 * and scales its paddings, icon and fonts from the cell's share of the screen width. setImageMode
 * and setProductMode switch between the two layouts. setImageMode(null) collapses the cell to zero
 * height and saves the old height in collapsedFromHeight, and either mode puts it back once it has
 * content. Each image load tags its ImageView with the URL, so a callback that arrives for an
 * older URL is ignored.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.android.R
import cn.DorteMex.domain.home.ProductMaterial
import cn.DorteMex.util.AppState
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignPriceTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.roundToInt

/**
 * 一行三个商品运营位View
 */
class HomeCmsOneRowThreeProductView : FrameLayout {
    private lateinit var cl_root: ConstraintLayout
    private lateinit var iv_img: ImageView
    private lateinit var iv_product_img: ImageView
    private lateinit var ll_product: LinearLayout
    private lateinit var tv_product_name: THDesignTextView
    private lateinit var rl_price: RelativeLayout
    private lateinit var th_price_view: THDesignPriceTextView
    private lateinit var tv_price_reference: THDesignTextView
    /**
     * Null means the cell is not collapsed. Otherwise it holds the height the cell had before
     * setImageMode(null) set it to 0.
     */
    private var collapsedFromHeight: Int? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Converts dp to pixels first, then applies the scale and rounds. For example, 60dp at 3px per
     * dp with scale 0.961 gives 180 × 0.961 = 172.98, which rounds to 173.
     */
    private fun scaleDp(scale: Float, dpValue: Float): Int {
        val px = DisplayUtil.dpToPx(context, dpValue)
        return (px * scale).roundToInt()
    }

    private fun restoreHeight() {
        // Clearing the saved value before applying it makes a second call a no-op, so an
        // uncollapsed cell keeps its current height.
        val height = collapsedFromHeight ?: return
        collapsedFromHeight = null
        val lp = layoutParams
        lp.height = height
        // Assigning layoutParams again is what makes the new height take effect.
        layoutParams = lp
    }

    /**
     * Runs from the constructor, so every lateinit view is bound before fitStyle or either mode
     * method can touch it.
     */
    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.item_one_row_three_product,this)
        cl_root=findViewById(R.id.cl_root)
        iv_img=findViewById(cn.dortemex.kf.R.id.iv_img)
        ll_product=findViewById(cn.dortemex.kf.R.id.ll_product)
        iv_product_img=findViewById(R.id.iv_product_img)
        tv_product_name=findViewById(cn.dortemex.kf.R.id.tv_product_name)
        rl_price=findViewById(cn.dortemex.kf.R.id.rl_price)
        th_price_view=findViewById(R.id.th_price_view)
        tv_price_reference=findViewById(R.id.tv_price_reference)

    }
    fun fitStyle(productCount: Int = 3){
        // Subtracts 24dp of outer margin plus 8dp for each gap between cells, then splits the
        // remainder evenly. For 3 cells, that is 40dp; at 3px per dp on a 1080px screen, this
        // gives (1080 − 120) / 3 = 320px.
        val columnWidth: Float =
            (AppState.screenWidth
                    - DisplayUtil.dpToPx(
                context,
                ((productCount - 1) * 8 + 24).toFloat()
            )).toFloat() / productCount

        // Keeps the 110:111 height-to-width design ratio, so 320px becomes 110 × 320 / 111 =
        // 317.1, rounded to 317.
        val currentProductHeight= (110f * columnWidth / 111f).roundToInt()

        val defaultProductWidth = DisplayUtil.dpToPx(context, 111f)

        // All later sizes are design values multiplied by this factor. A 320px column against
        // 111dp (333px) gives about 0.961.
        val scale = columnWidth / defaultProductWidth.toFloat()

        //商品容器盒子
        val layoutParams = cl_root.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = currentProductHeight
        cl_root.layoutParams = layoutParams

        //商品内容上下左右边距
        val padding4 = scaleDp(scale, 4f)
        ll_product.setPadding(padding4, padding4, padding4, padding4)

        //商品图片
        val iconWidth = scaleDp(scale, 60f)
        val iconLayoutParams = iv_product_img.layoutParams
        iconLayoutParams.width = iconWidth
        iconLayoutParams.height = iconWidth
        iv_product_img.layoutParams = iconLayoutParams

        //商品名称距离上边距
        val tvLayoutParams = tv_product_name.layoutParams as LinearLayout.LayoutParams
        tvLayoutParams.topMargin = padding4
        tv_product_name.layoutParams = tvLayoutParams

        tv_product_name.setTextSize(11f * scale)
        // The line height is rounded to a whole number before it is handed to setLineHeightDp.
        val lineHeight = (14 * scale).roundToInt()
        tv_product_name.setLineHeightDp(lineHeight)

        //商品价格距离上边距
        val price_margin = scaleDp(scale, 4f)
        val priceLayoutParams = rl_price.layoutParams as LinearLayout.LayoutParams
        priceLayoutParams.topMargin = price_margin
        priceLayoutParams.height = scaleDp(scale, 20f)
        rl_price.layoutParams = priceLayoutParams
        // Keeps the price row at least as wide as the scaled design column.
        rl_price.minimumWidth = scaleDp(scale, 111f)

        val designPriceFontSize = 14f * scale
        th_price_view.setBiggerTextSize(designPriceFontSize)

        val priceFontSize = 10f * scale
        th_price_view.setTextSize(priceFontSize)
        tv_price_reference.setTextSize(priceFontSize)
    }

    /**
     * 图片模式
     */
    fun setImageMode(imageUrl: String?) {
        ll_product.visibility = View.GONE
        // Only a null URL hides and collapses the cell. An empty string still takes the loading
        // path.
        if (imageUrl == null) {
            visibility=View.GONE
            // The height is saved only on the first collapse, so repeated null calls do not
            // overwrite it with 0.
            if (collapsedFromHeight == null) collapsedFromHeight = layoutParams.height
            layoutParams.height = 0
            setLayoutParams(layoutParams)
            return
        } else {
            visibility=View.VISIBLE
            restoreHeight()
        }
        iv_img.visibility = VISIBLE
        iv_img.tag = imageUrl
        GlideImageLoader.createForContext(context)
            .setLowQualityMode(true)
            .loadRoundedWithListener(imageUrl, 2, object : ImageTarget<Drawable>() {
                override fun onResourceReady(
                    drawable: Drawable,
                    imageTransition: Transition<in Drawable>?
                ) {
                    // Drops a late result when the view has since been given a different URL.
                    if (iv_img.tag != imageUrl) {
                        return
                    }
                    iv_img.setImageDrawable(drawable)
                }

                override fun onLoadCleared(result: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (iv_img.tag == imageUrl) {
                        iv_img.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei)
                        // Clearing the tag makes any later callback for this URL fail the tag
                        // check.
                        iv_img.tag = null
                    }
                }
            })
    }

    /**
     * 商品模式
     * @param productMaterial
     * @param isShowRef 是否显示参考价
     */
    fun setProductMode(productMaterial: ProductMaterial?, isShowRef : Boolean =true) {
        iv_img.visibility = GONE
        ll_product.visibility = VISIBLE
        visibility =VISIBLE;
        restoreHeight()
        // Starts empty, so a null material falls into the placeholder branch below.
        var imageUrl: String? = ""
        if (productMaterial != null) {
            imageUrl = productMaterial.imageUrl
        }
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder and
        // skips loading.
        if (TextUtils.isEmpty(imageUrl)) {
            iv_product_img.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei)
            iv_product_img.tag = null
        } else {
            iv_product_img.tag = imageUrl
            GlideImageLoader.createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(imageUrl, object : ImageTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        imageTransition: Transition<in Drawable>?
                    ) {
                        if (iv_product_img.tag != imageUrl) {
                            return
                        }
                        iv_product_img.setImageDrawable(drawable)
                    }

                    override fun onLoadCleared(result: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (iv_product_img.tag == imageUrl) {
                            iv_product_img.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei)
                            iv_product_img.tag = null
                        }
                    }
                })
        }
        val showName = productMaterial?.displayName ?: ""
        tv_product_name.text = showName

        val takePrice = productMaterial?.takePrice
        val referencePrice = productMaterial?.referencePrice
        // A null or empty take price hides the price view instead of showing blank text.
        if (TextUtils.isEmpty(takePrice)) {
            th_price_view.visibility = GONE
        } else {
            th_price_view.visibility = VISIBLE
            th_price_view.text = takePrice
        }

        // The reference price appears only when isShowRef is true and the price is non-empty. It
        // is formatted and then prefixed with ¥.
        if (!isShowRef){
            tv_price_reference.visibility = GONE
        }else{
            if (TextUtils.isEmpty(referencePrice)) {
                tv_price_reference.visibility = GONE
            } else {
                tv_price_reference.visibility = VISIBLE
                tv_price_reference.text =
                    "¥" + TextUtil.formatStringNumber(referencePrice)
            }
        }

    }

}
