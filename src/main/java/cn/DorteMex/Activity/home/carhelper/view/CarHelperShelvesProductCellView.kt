/*
 * Renders one shelf product row in a cell-based list. The layout is inflated once, at
 * construction, and postBindView fills it from the product held by a CarHelperShelvesProductCell.
 * Each optional section is either shown and filled or set to GONE, depending on whether its field
 * is empty. These sections are the cover banner, label tags, description strip, sale price, market
 * price and comment text. Each branch writes both visibility states, so a reused view keeps no
 * section left over from an earlier product. The product's memberPlusTag switches the description
 * and price styling between two sets of colours and drawables.
 */
package cn.DorteMex.Activity.home.carhelper.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.home.carhelper.cell.CarHelperShelvesProductCell
import cn.DorteMex.Activity.home.carhelper.model.ShelvesProduct
import cn.DorteMex.Activity.home.view.ArialTextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.draderex.Label
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.router.RouterUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.LabelLayout
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class CarHelperShelvesProductCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), CellView {

    /**
     * Set during inflation and limited to one line before any labels are bound, so every later
     * setLabels call works within that limit.
     */
    private var labelTags: LabelLayout<Label>? = null

    /**
     * Must run before any bind, because every findViewById below looks up children that this
     * inflation attaches directly to this FrameLayout.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_car_helper_shevle_goods, this)
        labelTags = findViewById(R.id.label)
        labelTags!!.setMaxLine(1)
    }

    init {
        init()
    }

    /**
     * Returns without changing any view for a cell of another type, or when the cell's t is null.
     * In either case the row keeps whatever the previous bind left.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        if (cell !is CarHelperShelvesProductCell){
            return
        }

        val bindCell = cell as CarHelperShelvesProductCell? ?: return
        val product = bindCell.t ?: return
        val isEnablePlus = product.memberPlusTag
        // Read from the cell's extraData with a default of false, so the divider stays visible
        // unless the flag is set explicitly.
        val hideDivider = bindCell.extraData.getBoolean("hideDivider", false)
        findViewById<View>(R.id.divider).visibility = if (hideDivider) View.GONE else View.VISIBLE
        // The listener is replaced on every bind and captures this product. An empty linkUrl makes
        // the click do nothing instead of opening the router.
        setOnClickListener {
            if (!TextUtils.isEmpty(product.linkUrl)) {
                RouterUtil.open(context, product.linkUrl)
            }
        }
        ImageLoader.with(context).loadImage(product.image, findViewById<ImageView>(R.id.img_goods))
        // The banner cover over the goods image is shown and loaded only when productBannerImage
        // is non-empty; otherwise it is hidden so no old banner remains.
        if (!TextUtils.isEmpty(product.productBannerImage)) {
            findViewById<ImageView>(R.id.img_goods_cover).visibility = View.VISIBLE
            ImageLoader.from(context).loadImage(product.productBannerImage, findViewById<ImageView>(R.id.img_goods_cover))
        } else {
            findViewById<ImageView>(R.id.img_goods_cover).visibility = View.GONE
        }
        findViewById<TuhuBoldTextView>(R.id.tv_goods_name).text = product.content

        val labelList = product.tabs
        // isNullOrEmpty hides the label row for both a null and an empty tabs list.
        if (labelList.isNullOrEmpty()) {
            labelTags?.visibility = View.GONE
        } else {
            labelTags?.visibility = View.VISIBLE
            labelTags?.setLabels(labelList)
        }

        // The description text colour, background shape and arrow icon all follow isEnablePlus.
        // For example, a member product gets color7A6A48 text with the old_black_card background
        // and arrow. Any other product gets colorFF270A with the plain shape and arrow.
        if (!TextUtils.isEmpty(product.description)) {
            findViewById<RelativeLayout>(R.id.rl_price_top_desc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price_top_desc).text = product.description
            findViewById<TextView>(R.id.tv_price_top_desc).setTextColor(
                ContextCompat.getColor(context, if (isEnablePlus) cn.dortemex.kf.R.color.color7A6A48 else cn.dortemex.kf.R.color.colorFF270A))
            findViewById<TextView>(R.id.tv_price_top_desc).setBackgroundResource(
                if (isEnablePlus) cn.dortemex.kf.R.drawable.shape_solid_e6d0a2_radius2_old_black_card else cn.dortemex.kf.R.drawable.shape_solid_fdfda_radius2
            )

            findViewById<ImageView>(R.id.img_price_top_arrow).setImageResource(
                if (isEnablePlus) cn.dortemex.kf.R.drawable.img_price_top_member_arrow_old_black_card else cn.dortemex.kf.R.drawable.img_price_top_arrow)
        } else {
            findViewById<RelativeLayout>(R.id.rl_price_top_desc).visibility = View.GONE
        }

        // The currency tag and the formatted price share one colour, chosen by isEnablePlus, so
        // the two always match.
        if (!TextUtils.isEmpty(product.price)) {
            findViewById<LinearLayout>(R.id.ll_sale_price).visibility = View.VISIBLE
            findViewById<TuhuMediumTextView>(R.id.tv_money_tag).text = resources.getString(cn.dortemex.kf.R.string.RMB)
            findViewById<TuhuMediumTextView>(R.id.tv_money_tag).setTextColor(
                ContextCompat.getColor(context, if (isEnablePlus) cn.dortemex.kf.R.color.color8C733E else cn.dortemex.kf.R.color.colorFF270A))
            findViewById<TuhuMediumTextView>(R.id.tv_sale_price).text = StringUtil.formatPrice(product.price, 18, 13, if (isEnablePlus) "" else "")
            findViewById<TuhuMediumTextView>(R.id.tv_sale_price).setTextColor(
                ContextCompat.getColor(context, if (isEnablePlus) cn.dortemex.kf.R.color.color8C733E else cn.dortemex.kf.R.color.colorFF270A))
        } else {
            findViewById<LinearLayout>(R.id.ll_sale_price).visibility = View.GONE
        }

        // Both checks must pass, so a markingPrice of "0" or "0.00" hides the market price just as
        // an empty one does.
        if (!TextUtils.isEmpty(product.markingPrice) && StringUtil.parseDouble(product.markingPrice) > 0) {
            findViewById<LinearLayout>(R.id.ll_market_price).visibility = View.VISIBLE
            findViewById<ArialTextView>(R.id.tv_market_price).text = StringUtil.formatMarketPrice(product.markingPrice.toString())
        } else {
            findViewById<LinearLayout>(R.id.ll_market_price).visibility = View.GONE
        }

        // commentDesc is shown as given, with no formatting; an empty value hides the view
        // entirely.
        if (!TextUtils.isEmpty(product.commentDesc)) {
            findViewById<TextView>(R.id.tv_comment_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_comment_num).text = product.commentDesc
        } else {
            findViewById<TextView>(R.id.tv_comment_num).visibility = View.GONE
        }

    }

    /**
     * Both hooks are empty because the view holds nothing that needs releasing on unbind or setup
     * on initialization.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
    override fun cellInitialized(cell: BaseCell<*, *>?) {}
}
