/*
 * Shows one product row for a list cell. cellInitialized stores the cell's data in
 * mProductListBean, and postBindView later reads that field to fill the image, title tag,
 * attributes, price, rank, comment and labels, or hides the whole row when no bean is stored.
 * initView runs from init because every lateinit view field is looked up there, so any bind
 * depends on it having run first. Clicks are passed back to the cell: the row click through
 * cell.setOnClickListener, and the cart icon through two setLiveData keys that carry the icon view
 * and the bean.
 */
package cn.DorteMex.Activity.coudan.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductPropertiesBean
import cn.DorteMex.Activity.coudan.cell.CouDanProductListCell
import cn.DorteMex.Activity.coudan.model.ProductListBean
import cn.DorteMex.android.R
import cn.DorteMex.domain.draderex.Label
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.LabelLayout
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class CouDanProductListView(context: Context) : LinearLayout(context), CellLifecycleListener {

    private lateinit var llProductAttribute: LinearLayout
    private lateinit var tvComment: TextView
    private lateinit var imgPsoriasis: ImageView
    private lateinit var ivUgc: ImageView
    private lateinit var rankText: TextView
    private lateinit var ivGoods: ImageView
    private lateinit var tvUgc: TextView
    private lateinit var tvTitleTag: TextView
    private lateinit var goodsName: TextView
    private lateinit var tvPriceTopDesc: TextView
    private lateinit var tvNewMarketPrice: TextView
    private lateinit var tvMoneyTag: TextView
    private lateinit var tvNewSalePrice: TextView
    private lateinit var llNewMarketPrice: LinearLayout
    private lateinit var llNewSalePrice: LinearLayout
    private lateinit var rvNewCarDetailPrice: RelativeLayout
    private lateinit var rlPriceTopDesc: RelativeLayout
    private lateinit var llRank: LinearLayout
    private lateinit var tabRightToPrice: LabelLayout<Label>
    private lateinit var llUgc: View
    private lateinit var ivCouDanCart: ImageView
    private lateinit var imgPriceTopArrow: ImageView

    /**
     * Public and mutable, so it can be set from outside as well as by cellInitialized.
     * postBindView copies it into a local so the null check holds for the whole bind.
     */
    var mProductListBean: ProductListBean? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>) {
        if (cell is CouDanProductListCell) {
            if (cell.t != null) {
                // Keeps the bean only when the cell holds one. A cell with null data clears any
                // earlier bean.
                mProductListBean = cell.t as ProductListBean
            } else {
                mProductListBean = null
            }
        }
    }

    /**
     * 构建商品属性
     *
     * @param attribute
     */
    fun createAttributeView(attribute: ProductPropertiesBean.PropertiesBean, isLastOne: Boolean): View? {
        // The item gets width 0 and weight 1, so up to three items share the row equally. Every
        // item except the last gets an 8dp right margin, so gaps appear only between items and
        // never after the final one.
        val view = inflate(context, R.layout.search_goods_product_attribute_item, null)
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        if (!isLastOne) layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 8f), 0)
        view.layoutParams = layoutParams
        val productAttribute = view.findViewById<TextView>(R.id.product_attribute_name)
        view.findViewById<TextView>(R.id.product_attribute_content).text = attribute.key
        productAttribute.text = attribute.value
        return view
    }

    fun initView() {
        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_coudan_goods_list, this)

        ivGoods = findViewById(R.id.iv_goods)
        imgPsoriasis = findViewById(R.id.img_psoriasis)
        tvTitleTag = findViewById(R.id.tv_title_tag_1)
        goodsName = findViewById(R.id.goods_name)
        rvNewCarDetailPrice = findViewById(R.id.new_car_detail_price)
        rlPriceTopDesc = findViewById(R.id.rl_price_top_desc)
        tvPriceTopDesc = findViewById(R.id.tv_price_top_desc)
        imgPriceTopArrow = findViewById(R.id.img_price_top_arrow)

        llNewSalePrice = findViewById(R.id.ll_new_sale_price)
        tvNewSalePrice = findViewById(R.id.tv_new_sale_price)
        tvMoneyTag = findViewById(R.id.tv_money_tag)
        llNewMarketPrice = findViewById(R.id.ll_new_market_price)
        tvNewMarketPrice = findViewById(R.id.tv_new_market_price)
        llUgc = findViewById(R.id.ll_ugc)
        tvUgc = findViewById(R.id.tv_ugc)
        ivUgc = findViewById(R.id.iv_ugc)
        llRank = findViewById(R.id.ll_rank)
        rankText = findViewById(R.id.tv_ranking_tag)

        tabRightToPrice = findViewById(R.id.tab_right_to_price)
        tvComment = findViewById(R.id.tv_comment)
        // 商品属性
        llProductAttribute = findViewById(R.id.search_result_attribute_ll)
        ivCouDanCart = findViewById(R.id.iv_cou_dan_cart)
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        val productBean = mProductListBean
        if (productBean != null) {
            visibility = View.VISIBLE
            // A 120dp size, converted to pixels, is passed as the target size for both the product
            // image and the overlay image.
            val size = DensityUtil.dp2px(context, 120f)
            if (!StringUtil.isNullOrEmpty(productBean.productImage)) {
                ImageLoader.with(context).loadImage(productBean.productImage, ivGoods, size, size)
            } else {
                ivGoods.setImageResource(R.drawable.def_image)
            }
            if (!TextUtils.isEmpty(productBean.psoriasisImage)) {
                imgPsoriasis.visibility = View.VISIBLE
                ImageLoader.with(context).loadImage(productBean.psoriasisImage, imgPsoriasis, size, size)
            } else {
                imgPsoriasis.visibility = View.GONE
            }

            val tab: String
            // Only the exact value "adaptaSuccess" shows the tag. In that case the name is
            // prefixed with padding: "%4s" pads the single full-width space to four characters,
            // and one more space is appended, giving five characters of leading space. Any other
            // value hides the tag and leaves the name unprefixed.
            if (TextUtils.equals(productBean.adapterEnum, "adaptaSuccess")) {
                tvTitleTag.visibility = View.VISIBLE
                var tab1 = String.format("%" + 4 + "s", "　")
                tab1 += " "
                tab = tab1
                // The background is set again before the cast, so the cast to GradientDrawable
                // depends on this drawable resource being a shape drawable.
                tvTitleTag.setBackgroundResource(R.drawable.bbs_shape_solid_radius2)
                tvTitleTag.text = "适配"
                tvTitleTag.setTextColor(ContextCompat.getColor(context, R.color.white))
                (tvTitleTag.background as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.color00BC6B))
            } else {
                tvTitleTag.visibility = View.GONE
                tab = ""
            }

            if (!StringUtil.isNullOrEmpty(productBean.productName)) {
                goodsName.text = tab + productBean.productName
            }

            val properties = productBean.productProperties
            // Attributes appear only when there are at least two, and at most three are shown. For
            // example, with five properties size becomes 3, items 0 to 2 are added, and only index
            // 2 is built as the last one. With zero or one property, or null, the row is hidden.
            // removeAllViews runs first so that rebinding does not stack items from an earlier
            // bind.
            if (properties != null && properties.size >= 2) {
                llProductAttribute.removeAllViews()
                llProductAttribute.visibility = View.VISIBLE

                var size = properties.size
                size = if (size > 3) 3 else size

                for (i in 0 until size) {
                    llProductAttribute.addView(createAttributeView(properties.get(i), i == size - 1))
                }
            } else {
                llProductAttribute.visibility = View.GONE
            }

            rvNewCarDetailPrice.visibility = View.VISIBLE
            val i = productBean.productShowPriceLevel
            // Only level 1 shows the top block, and it shows just the member arrow image with the
            // text hidden. Null or any other level hides the whole block.
            if (i != null && i == 1) { //会员招牌价
                rlPriceTopDesc.visibility = View.VISIBLE
                tvPriceTopDesc.visibility = View.GONE
                imgPriceTopArrow.setImageResource(R.drawable.img_price_top_member)
            } else {
                rlPriceTopDesc.visibility = View.GONE
            }

            val showPrice = productBean.productShowPrice
            // With a null price the sale price block is hidden. The market price block below is
            // hidden on every bind, whatever the bean holds.
            if (showPrice != null) {
                llNewSalePrice.visibility = View.VISIBLE
                tvMoneyTag.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                tvMoneyTag.textSize = 13f
                tvNewSalePrice.text = StringUtil.formatPriceText(showPrice.toString(), 18, 13, "#FF270A")
            } else {
                llNewSalePrice.visibility = View.GONE
            }
            llNewMarketPrice.visibility = View.GONE

            val ranting = productBean.rankInfoValue
            // When rank text is present, the UGC block is hidden in favour of the rank. When rank
            // text is absent, this method leaves the UGC block's visibility as it was.
            if (ranting == null || ranting.isEmpty()) {
                llRank.visibility = View.GONE
            } else {
                llUgc?.visibility = View.GONE
                llRank.visibility = View.VISIBLE
                rankText.text = ranting
            }
            if (!TextUtils.isEmpty(productBean.commentInfo)) {
                tvComment.visibility = View.VISIBLE
                tvComment.text = StringUtil.getFormattedText(productBean.commentInfo)
            } else {
                tvComment.visibility = View.GONE
            }

            // The label layout is cleared on every bind, so labels are rebuilt from this bean
            // only.
            tabRightToPrice.removeAllViews()
            val tabLabels: MutableList<Label> = mutableListOf()
            val productTabs = productBean.productTabs

            if (productTabs != null) {
                // Each tab's shortTab is overwritten with its tagDesc. This changes the tab
                // objects held by the bean itself before they are handed to the label layout.
                for (tab2 in productTabs) {
                    tab2.shortTab = tab2.tagDesc
                }

                tabLabels.addAll(productTabs)
            }

            if (tabLabels.size <= 0) {
                tabRightToPrice.visibility = View.GONE
            } else {
                tabRightToPrice.visibility = View.VISIBLE
                tabRightToPrice.setLabels(tabLabels, false)

            }

            cell.setOnClickListener(this, 0)

            // The listener is replaced on every bind and captures this bind's productBean, so a
            // reused row reports the bean it currently shows. The icon view is pushed before the
            // bean.
            ivCouDanCart.setOnClickListener {
                cell.setLiveData("cou_dan_cart_image", ImageView::class.java, ivCouDanCart)
                cell.setLiveData("cou_dan_cart_click", ProductListBean::class.java, productBean)
            }
        } else {
            // Only the root is hidden here. Child views keep whatever an earlier bind set until a
            // bean is bound again.
            visibility = View.GONE
        }
    }

    /**
     * Nothing is released on unbind, so click listeners and view contents stay until the next
     * postBindView.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }


}
