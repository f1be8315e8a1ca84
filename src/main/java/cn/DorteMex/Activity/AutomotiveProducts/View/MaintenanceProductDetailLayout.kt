/*
 * Renders one maintenance product entry from a VisualItem, either as a compact folded row or as an
 * expanded card with image, tags and optional child products. Every constructor inflates the same
 * layout into this LinearLayout and caches its views, so setData can be called many times on one
 * instance, as in a recycled list. setData picks the branch from thumbnailDisplay and fills in
 * text, prices and count. It routes a tap on the row to the item's router and a tap on the count
 * to the caller's listener. Child items go to MaintenanceSubProductDetailLayout, and the same
 * listener reaches them through OnSubProductClickAdapter.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Tag
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VisualItem
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.tireinfo.widget.TireFlowLayout
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.router.api.newapi.RouterBuilder

/**
 * Compound view whose three constructors all funnel into init, so the views are bound whether it
 * is created in code or inflated from XML with attributes.
 */
class MaintenanceProductDetailLayout : LinearLayout {

    private lateinit var ll_product_root: LinearLayout

    /**
     * Views of the folded row, used only when thumbnailDisplay is true; the expanded branch never
     * writes to them.
     */
    private lateinit var cl_product_fold: ConstraintLayout
    private lateinit var tv_product_fold_title: THDesignTextView
    private lateinit var tv_product_fold_brand: THDesignTextView
    private lateinit var tv_product_fold_take_price: THDesignTextView
    private lateinit var tv_product_fold_take_reference_price: THDesignTextView
    private lateinit var tv_product_fold_number: THDesignTextView

    /**
     * Views of the expanded card, including the tag flow and the price and count views that are
     * hidden once child products are shown.
     */
    private lateinit var ll_product_unfold: LinearLayout
    private lateinit var tv_product_unfold_title: THDesignTextView
    private lateinit var tv_product_unfold_use_number: THDesignTextView
    private lateinit var iv_product_unfold_image: ImageView
    private lateinit var tv_product_unfold_product_name: THDesignTextView
    private lateinit var cl_product_unfold: ConstraintLayout
    private lateinit var ll_product_unfold_tag: TireFlowLayout
    private lateinit var tv_product_unfold_take_price: THDesignTextView
    private lateinit var tv_product_unfold_take_reference_price: THDesignTextView
    private lateinit var tv_product_unfold_number: THDesignTextView

    /**
     * Receives one MaintenanceSubProductDetailLayout per entry of subVisualItems.
     */
    private lateinit var ll_children_product: LinearLayout

    /**
     * Callback for taps on the count views; setData invokes it with no arguments, so the caller
     * must already know which item it bound.
     */
    interface MaintenanceProductClickListener {
        fun onClick()
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @SuppressLint("MissingInflatedId")
    private fun init(context: Context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // every findViewById below searches inside this view.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.detail_maintenance_product_detail_layout, this)
        ll_product_root = view.findViewById(R.id.ll_product_root)
        cl_product_fold = view.findViewById(R.id.cl_product_fold)
        tv_product_fold_title = view.findViewById(R.id.tv_product_fold_title)
        tv_product_fold_brand = view.findViewById(R.id.tv_product_fold_brand)
        tv_product_fold_take_price = view.findViewById(R.id.tv_product_fold_take_price)
        tv_product_fold_take_reference_price = view.findViewById(R.id.tv_product_fold_take_reference_price)
        tv_product_fold_number = view.findViewById(R.id.tv_product_fold_number)
        ll_product_unfold = view.findViewById(R.id.ll_product_unfold)
        tv_product_unfold_title = view.findViewById(R.id.tv_product_unfold_title)
        tv_product_unfold_use_number = view.findViewById(R.id.tv_product_unfold_use_number)
        iv_product_unfold_image = view.findViewById(R.id.iv_product_unfold_image)
        tv_product_unfold_product_name = view.findViewById(R.id.tv_product_unfold_product_name)
        cl_product_unfold = view.findViewById(R.id.cl_product_unfold)
        ll_product_unfold_tag = view.findViewById(R.id.ll_product_unfold_tag)
        tv_product_unfold_take_price = view.findViewById(R.id.tv_product_unfold_take_price)
        tv_product_unfold_take_reference_price = view.findViewById(R.id.tv_product_unfold_take_reference_price)
        tv_product_unfold_number = view.findViewById(R.id.tv_product_unfold_number)
        ll_children_product = view.findViewById(R.id.ll_children_product)
    }

    @SuppressLint("SetTextI18n")
    fun setData(
        item: VisualItem?,
        clickable: Boolean,
        mMaintenanceProductClickListener: MaintenanceProductClickListener
    ) {
        if (item != null) {
            ll_product_root.visibility = VISIBLE
            // Clears any listener from a previous bind; in Android a null listener leaves the view
            // clickable, so isClickable is reset explicitly and an item without a router does not
            // swallow taps.
            ll_product_root.setOnClickListener(null)
            ll_product_root.isClickable = false
            // Only items with a router get a tap handler; a tap first records a click event
            // carrying the part name, then opens that route in this view's context.
            item.itemRouter?.let { itemRouter ->
                ll_product_root.setOnClickListener {
                    ProductTrackUtils.trackProductClick("商品", "", item.combinePartName)
                    RouterBuilder.build(itemRouter).open(context)
                }
            }
            // Only an explicit true chooses the folded row; both false and null fall through to
            // the expanded card.
            if (item.thumbnailDisplay == true) {
                cl_product_fold.visibility = VISIBLE
                ll_product_unfold.visibility = GONE
                tv_product_fold_title.text = StringUtils.getStrNotNull(item.combinePartName)
                tv_product_fold_brand.text = StringUtils.getStrNotNull(item.brandZh)
                // Each price is shown as a yen sign followed by formatPrice of its Double value; a
                // null price skips the assignment entirely.
                item.price?.let {
                    tv_product_fold_take_price.text =
                        "¥${StringUtils.formatPrice(item.price!!.toDouble())}"
                }
                item.referencePrice?.let {
                    tv_product_fold_take_reference_price.text =
                        "¥${StringUtils.formatPrice(item.referencePrice!!.toDouble())}"
                }
                // The count gets an x prefix, so a count of 3 reads x3.
                item.count?.let {
                    tv_product_fold_number.text =
                        "x${item.count}"
                }
                // When clickable, the count gets the caller's listener and an outlined background
                // that marks it as tappable. Otherwise both are removed and clickability is
                // switched off, since a null listener alone does not do that.
                if (clickable) {
                    tv_product_fold_number.setOnClickListener {
                        mMaintenanceProductClickListener.onClick()
                    }
                    tv_product_fold_number.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_corners_4_width_0_5_blackblue5)
                } else {
                    tv_product_fold_number.setOnClickListener(null)
                    tv_product_fold_number.isClickable = false
                    tv_product_fold_number.setBackgroundResource(0)
                }
            } else {
                cl_product_fold.visibility = GONE
                ll_product_unfold.visibility = VISIBLE

                // With a dataTip, the title ends in a full-width separator and the tip fills the
                // adjacent view. Without one, that view is blanked so text from a previous bind
                // does not remain.
                if (item.dataTip != null) {
                    tv_product_unfold_title.text = StringUtils.getStrNotNull(item.combinePartName) + "｜"
                    tv_product_unfold_use_number.text = StringUtils.getStrNotNull(item.dataTip)
                } else {
                    tv_product_unfold_title.text = StringUtils.getStrNotNull(item.combinePartName)
                    tv_product_unfold_use_number.text = ""
                }
                // Loads item.image into the card's image view with a corner radius of 4.
                ImageLoader.getInstance(context)
                    .loadRoundedImage(item.image, iv_product_unfold_image, 4)
                tv_product_unfold_product_name.text = StringUtils.getStrNotNull(item.displayName)
                item.tags?.let {
                    if (it.isNotEmpty()) {
                        ll_product_unfold_tag.removeAllViews()
                        // find is used only for its side effect: it stops at the first
                        // OilViscosity tag and stores it, and its return value is discarded, so
                        // later tags of the same type are ignored.
                        var oilViscosity: Tag? = null
                        it.find { tag ->
                            if (tag.type == "OilViscosity") {
                                oilViscosity = tag
                                return@find true
                            }
                            return@find false
                        }
                        var oilViscosityDescription: Tag? = null
                        // the description tag is only shown when a viscosity value exists
                        var viscosityFlag = false
                        // This pass has to run after the first one so that oilViscosity is already
                        // known. viscosityFlag becomes true only when a description tag exists and
                        // the viscosity tag found above has non-null tag text. For example, a
                        // description tag with no viscosity tag, or with one whose tag is null,
                        // leaves the flag false.
                        it.find { tag ->
                            if (tag.type == "OilViscosityDescription") {
                                oilViscosityDescription = tag
                                oilViscosity?.tag?.let {
                                    if (oilViscosityDescription != null) {
                                        viscosityFlag = true
                                    }
                                }
                                return@find true
                            }
                            return@find false
                        }
                        // Each rendered tag is wrapped in its own centered horizontal LinearLayout
                        // before it goes into the flow layout, so the flow layout arranges one
                        // wrapper per tag.
                        it.forEach { tag ->
                            val layoutParams: LinearLayout.LayoutParams =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val linearLayout = LinearLayout(context).apply {
                                this.layoutParams = layoutParams
                                gravity = Gravity.CENTER
                                orientation = LinearLayout.HORIZONTAL
                            }
                            when (tag.type) {
                                "OilViscosity" -> {
                                    // shown as part of the description tag
                                }

                                "OilViscosityDescription" -> {
                                    // The description tag is drawn with the viscosity text as its
                                    // second argument. Example: the tags OilViscosity,
                                    // OilViscosityDescription and one other type produce two
                                    // wrappers, the combined viscosity tag and the other tag.
                                    if (viscosityFlag) {
                                        val tagLayout = MaintenanceProductDetailTagLayout(context)
                                        tagLayout.setData(
                                            tag,
                                            StringUtils.getStrNotNull(oilViscosity?.tag)
                                        )
                                        linearLayout.addView(tagLayout)
                                        ll_product_unfold_tag.addView(linearLayout)
                                    }
                                }

                                else -> {
                                    // Any other tag type is rendered alone, with an empty second
                                    // argument.
                                    val tagLayout = MaintenanceProductDetailTagLayout(context)
                                    tagLayout.setData(tag, "")
                                    linearLayout.addView(tagLayout)
                                    ll_product_unfold_tag.addView(linearLayout)
                                }
                            }
                        }
                    }
                }
                // takeIf turns an empty list into null, so a null and an empty subVisualItems both
                // reach the run branch below, which shows the item's own price and count instead
                // of child rows.
                item.subVisualItems?.takeIf { it.isNotEmpty() }?.let {
                    if (it.isNotEmpty()) {
                        // Each child row gets the same clickable flag and the parent listener
                        // wrapped in OnSubProductClickAdapter. Previous child rows are
                        // cleared only when a non-empty list arrives.
                        ll_children_product.removeAllViews()
                        // The lambda parameter shadows the outer item, so each setData call below
                        // binds one child entry, not the parent.
                        it.forEach { item ->
                            ll_children_product.addView(
                                MaintenanceSubProductDetailLayout(context).apply {
                                    setData(
                                        item,
                                        clickable,
                                        OnSubProductClickAdapter(
                                            mMaintenanceProductClickListener
                                        )
                                    )
                                })
                        }
                        // With children present, the parent's own price, reference price and count
                        // are hidden, leaving only the child rows under the card.
                        tv_product_unfold_take_price.visibility = GONE
                        tv_product_unfold_take_reference_price.visibility = GONE
                        tv_product_unfold_number.visibility = GONE
                    }
                } ?: run {
                    // Each price view is made visible again here because the child branch may have
                    // hidden it during an earlier bind of this same instance.
                    item.price?.let {
                        tv_product_unfold_take_price.visibility = VISIBLE
                        tv_product_unfold_take_price.text =
                            "¥${StringUtils.formatPrice(item.price!!.toDouble())}"
                    }
                    item.referencePrice?.let {
                        tv_product_unfold_take_reference_price.visibility = VISIBLE
                        tv_product_unfold_take_reference_price.text =
                            "¥${StringUtils.formatPrice(item.referencePrice!!.toDouble())}"
                    }
                    item.count?.let {
                        tv_product_unfold_number.visibility = VISIBLE
                        tv_product_unfold_number.text =
                            "x${item.count}"
                        // Same clickable handling as the folded count, applied to the expanded
                        // count only when a count is present.
                        if (clickable) {
                            tv_product_unfold_number.setOnClickListener {
                                mMaintenanceProductClickListener.onClick()
                            }
                            tv_product_unfold_number.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_corners_4_width_0_5_blackblue5)
                        } else {
                            tv_product_unfold_number.setOnClickListener(null)
                            tv_product_unfold_number.isClickable = false
                            tv_product_unfold_number.setBackgroundResource(0)
                        }
                    }
                }
            }
        } else {
            // A null item hides the whole entry and leaves every other view and listener as it
            // was.
            ll_product_root.visibility = GONE
        }
    }
}
