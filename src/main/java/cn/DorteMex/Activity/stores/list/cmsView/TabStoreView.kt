/*
 * Binds one store entry from a TabStoreBean into a RelativeLayout inflated from a fixed layout, so
 * the view can serve as a reusable list row. bindView is the entry point. It fills the picture,
 * name, distance, order count and score, then resets every label area with clearLabels. Next it
 * routes each ShopLabel by showPosition to a handler that adds or shows views, sets the open or
 * suspended look, and ends with the processViewExtra hook. Because a row can be bound again, each
 * call either sets or hides every child, and containers that handlers append to are emptied first.
 */
package cn.DorteMex.Activity.stores.list.cmsView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.ShopLabel
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.view.TuHuFlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.util.DisplayUtil

open class TabStoreView : RelativeLayout {
    /**
     * Set in every constructor from the inflated layout; it refers to the same tv_store_name view
     * that the bind methods fetch again with findViewById.
     */
    var tvShopName: TextView?
    var imageLoaderUtil: GlideImageLoader

    /**
     * Each constructor inflates the same layout with attachToRoot true, so its children become
     * children of this view and every later findViewById in the class searches them. The fields
     * are set after inflation because the name lookup needs those children.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab_store_list, this, true).let { if (it is RelativeLayout) it else null }

        imageLoaderUtil = GlideImageLoader.withContext(context)
        tvShopName = findViewById<TextView>(R.id.tv_store_name)
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab_store_list, this, true).let { if (it is RelativeLayout) it else null }
        imageLoaderUtil = GlideImageLoader.withContext(context)
        tvShopName = findViewById<TextView>(R.id.tv_store_name)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab_store_list, this, true).let { if (it is RelativeLayout) it else null }
        imageLoaderUtil = GlideImageLoader.withContext(context)
        tvShopName = findViewById<TextView>(R.id.tv_store_name)
    }

    /**
     * Hides every label area and empties the three containers that handlers append to, so a
     * rebound row keeps no tags, promotions or icons from an earlier shop. bindView calls it right
     * before processLabels.
     */
    private fun clearLabels() {
        findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).visibility = View.GONE
        findViewById<LinearLayout>(R.id.list_shop_promotions).visibility =
            View.GONE
        findViewById<TextView>(R.id.tag_timeliness).visibility = View.GONE
        findViewById<TextView>(R.id.tv_shop_business_status).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_tag_server_container).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_tag_server_container).removeAllViews()
        findViewById<LinearLayout>(R.id.list_shop_promotions).removeAllViews()
        findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).removeAllViews()
        findViewById<ImageView>(R.id.spring_festival_no_closing).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = View.GONE
    }

    /**
     * Both coordinates must be non-empty strings; if either is empty, bindView hides the distance
     * even when the shop supplies one.
     */
    private fun hasLocation(): Boolean {
        return !TextUtils.isEmpty(LocationHelper.getLatitude())
                && !TextUtils.isEmpty(LocationHelper.getLongitude())
    }

    open fun bindView(shop: TabStoreBean) {
        // A shop without base info hides the whole row and returns before any child is touched, so
        // the children keep what the previous bind left.
        if (shop.shopBaseInfo == null) {
            this.visibility = View.GONE
            return;
        }
        this.visibility = View.VISIBLE
        if (!shop.shopListImage.isNullOrBlank()) {
            imageLoaderUtil.loadSimple(
                shop.shopListImage,
                findViewById(R.id.iv_item_activity_store_list_head_pic)
            )
        } else {
            // Clearing the drawable keeps a reused row from showing the previous shop's picture
            // when this shop has no image URL.
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).setImageDrawable(null)
        }
        // The name must be set before processLabels runs, because processShopTypeLabel builds its
        // text from the name currently in the view.
        processShopName(shop)
        if (hasLocation() && !TextUtil.isBlankText(shop.showDistance)) {
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).let {
                it.setText(shop.showDistance)
                it.visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).visibility =
                View.GONE
        }

        // A null statistics object yields an empty count and a 0.0 rate, which hides the order
        // count and shows the no-score text below.
        val orderCount: String? = shop.statistics?.installQuantityDesc ?: ""

        val commentRate = shop.statistics?.commentRate ?: .0;
        // The divider appears only when both a count and a positive rate are present: count "120"
        // with rate 4.5 shows it, while count "120" with rate 0 hides it.
        if (!orderCount.isNullOrBlank()) {
            if (commentRate > 0) {
                findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                    View.VISIBLE
            } else {
                findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                    View.GONE
            }
            findViewById<TextView>(R.id.shop_total_order_number).apply {
                visibility = View.VISIBLE
                this@TabStoreView.findViewById<TextView>(R.id.tv_order_unit).visibility = View.VISIBLE
                text = orderCount
            }
        } else {
            findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_order_unit).visibility = View.GONE
            findViewById<TextView>(R.id.shop_total_order_number).visibility = View.GONE
        }

        // A positive rate is shown through TextUtil.formatTwoDecimalsSafe in one fixed color with
        // the score unit visible. A zero or negative rate shows fixed text in a second color and
        // hides the unit.
        if (commentRate > 0) {
            findViewById<IconFontTextView>(R.id.tv_score_unit).apply {
                visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.shop_total_evaluation_score).apply {
                text = TextUtil.formatTwoDecimalsSafe(commentRate)
                setTextColor(ColorUtil.parseColor("#ffdf3348", 0))
            }

        } else {
            findViewById<TextView>(R.id.shop_total_evaluation_score).apply {
                text = "暂无评分"
                this@TabStoreView.findViewById<IconFontTextView>(R.id.tv_score_unit).visibility = View.GONE
                setTextColor(ColorUtil.parseColor("#ffbfbfbf", 0))
            }
        }
        // The praise rate is shown exactly as supplied when non-empty, with no formatting.
        if (!TextUtils.isEmpty(shop.vehiclePraiseRate)) {
            findViewById<TextView>(R.id.tv_vehicle_praise_rate).let {
                it.visibility = View.VISIBLE
                it.text = shop.vehiclePraiseRate
            }
        } else {
            findViewById<TextView>(R.id.tv_vehicle_praise_rate).visibility = View.GONE
        }
        // Must come before processLabels: the handlers only add views and set them visible, and
        // they rely on this reset for everything they do not touch.
        clearLabels()
        processLabels(shop.shopLabels?.filterNotNull())
        // The bookable tag is hidden on every bind, and nothing in this class shows it.
        findViewById<TextView>(R.id.tv_bookable).visibility = View.GONE
        // When both status values are 0 the row looks normal: full picture, no overlay icon and no
        // suspend bar. Otherwise, businessStatusV2 of 2 or 3 with placeOrderStatus 0 keeps the
        // picture at full alpha and shows the suspend bar. Every other mix dims the picture to 0.3
        // and shows an overlay icon chosen by businessStatusV2.
        if (shop.shopBaseInfo?.businessStatusV2 == 0 && shop.shopBaseInfo?.placeOrderStatus == 0) {
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha = 1f
            findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.layout_suspend_business).visibility = View.GONE
        } else {
            // Example: status 2 with placeOrderStatus 0 goes to the else branch and shows the bar.
            // Status 2 with placeOrderStatus 1, or status 1 with 0, takes this branch and shows
            // the icon.
            if (!(shop.shopBaseInfo?.businessStatusV2 == 2 || shop.shopBaseInfo?.businessStatusV2 == 3) || shop.shopBaseInfo?.placeOrderStatus != 0) {

                findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha =
                    0.3f
                findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_suspend_business).visibility =
                    View.GONE
                // Values 0 to 3 each pick their own drawable; any other value sets no resource
                // here.
                when (shop.shopBaseInfo?.businessStatusV2) {
                    0 -> {
                        findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                            R.drawable.icon_shop_suspend_receive_order
                        )
                    }
                    1 -> {
                        findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                            R.drawable.ic_store_openning_soon
                        )
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                            R.drawable.icon_shop_cms_suspend
                        )
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                            R.drawable.icon_shop_temporary_close
                        )
                    }
                }

            } else {
                findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha =
                    1f
                findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.layout_suspend_business).visibility =
                    View.VISIBLE
                // Only 2 and 3 reach this branch, so any value other than 2 gets the second fixed
                // text.
                if (shop.shopBaseInfo?.businessStatusV2 == 2) {
                    findViewById<THDesignTextView>(R.id.tv_suspend_business).text =
                        "暂停营业｜可预约下单"
                } else {
                    findViewById<THDesignTextView>(R.id.tv_suspend_business).text =
                        "临时关店｜可预约下单"
                }
            }
        }
        // Called last so an override sees a fully bound row.
        processViewExtra(shop)
    }

    /**
     * Each label is routed by showPosition 1 to 7, and other positions are skipped. Labels sharing
     * a position are all handled in list order. Positions 2 to 4 append more views, and positions
     * 5 to 7 overwrite the same single view, so the last one wins. Position 1 prefixes the name
     * again each time.
     */
    private fun processLabels(list: List<ShopLabel>?) {
        if (list.isNullOrEmpty()) return
        list.forEach {
            val showPosition = it.showPosition
            // The `?.isNullOrEmpty() != true` form treats a null details list as non-empty. In
            // that case the single-detail branches do nothing because of `?.get`; the
            // multi-detail handlers are guarded with a plain isNullOrEmpty check instead.
            if (showPosition == 1 && it.shopLabelDetails?.isNullOrEmpty() != true) {
                // Positions 1, 5, 6 and 7 use only the first detail.
                it.shopLabelDetails?.get(0)?.let { detail -> processShopTypeLabel(detail) }
            }
            if (showPosition == 2 && !it.shopLabelDetails.isNullOrEmpty()) {
                processTagLabel(it)
            }
            if (showPosition == 3 && !it.shopLabelDetails.isNullOrEmpty()) {
                processDiscountLabel(it)
            }
            if (showPosition == 4 && !it.shopLabelDetails.isNullOrEmpty()) {
                processServerLabel(it)
            }
            if (showPosition == 5 && it.shopLabelDetails?.isNullOrEmpty() != true) {
                it.shopLabelDetails?.get(0)?.let { detail -> processBusinessStatusLabel(detail) }
            }
            if (showPosition == 6 && it.shopLabelDetails?.isNullOrEmpty() != true) {
                it.shopLabelDetails?.get(0)?.let { detail -> processTimelinessLabel(detail) }
            }
            if (showPosition == 7 && it.shopLabelDetails?.isNullOrEmpty() != true) {
                //春节不打烊标签
                it.shopLabelDetails?.get(0)?.let { detail -> processSpringFestivalNoClosing(detail) }
            }
        }
    }

    /**
     * Shows the status tag with 2dp side and 1dp bottom padding; unlike the timeliness tag it does
     * not reveal the promotions wrapper.
     */
    private fun processBusinessStatusLabel(label: ShopLabelDetail) {
        findViewById<TextView>(R.id.tv_shop_business_status).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_shop_business_status).setPadding(
            DisplayUtil.dpToPx(
                context,
                2f
            ),
            0,
            DisplayUtil.dpToPx(
                context,
                2f
            ),
            DisplayUtil.dpToPx(context, 1f)
        )
        setGenerateTextLabel(label, findViewById(R.id.tv_shop_business_status))

    }

    /**
     * Styles the single timeliness view and also shows rl_shop_promotions, the wrapper that
     * clearLabels hides, so the tag can actually appear.
     */
    private fun processTimelinessLabel(label: ShopLabelDetail) {
        val textView = findViewById<TextView>(R.id.tag_timeliness)
        setGenerateTextLabel(label, textView)
        textView.setPadding(
            DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(
                context, 2f
            ), DisplayUtil.dpToPx(context, 1f)
        )
        textView.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
            View.VISIBLE
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its content size, then lays it out at the
     * origin so it has bounds, then reads its drawing cache. The caller must enable the drawing
     * cache first, as processShopTypeLabel does. getDrawingCache can return null, hence Bitmap?.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
        )
        view.layout(
            0, 0, view.measuredWidth, view.measuredHeight
        )
        return view.getDrawingCache(false)
    }


    /**
     * Replaces the root padding with 15dp on left and right and 0 on top and bottom; the safe call
     * leaves the row untouched when that root id is not found.
     */
    fun hideTopPadding() {
        val padding = DisplayUtil.dpToPx(context, 15f)
        findViewById<RelativeLayout>(R.id.ll_item_store_list_root)?.setPadding(padding, 0, padding, 0)
    }

    /**
     * Sets the plain name and so drops any earlier label prefix, which processShopTypeLabel relies
     * on when it prepends. Open so subclasses can build a different name.
     */
    open fun processShopName(shop: TabStoreBean) {
        findViewById<TextView>(R.id.tv_store_name).text =
            shop.shopBaseInfo?.shopName
    }

    /**
     * Draws the label into an offscreen FrameLayout, turns that into a bitmap and places it as a
     * CenteredImageSpan over the label's own characters at the start of the name. With label text "A"
     * and name "Shop", the text becomes "A Shop" and the span covers index 0 to 1. When the text
     * is null or empty there is no label, and the name is left as it is.
     */
    open fun processShopTypeLabel(label: ShopLabelDetail) {
        // A missing or empty text draws nothing and leaves the name unchanged.
        if (label.text.isNullOrEmpty()) return
        //生成标签
        val frameLayout = FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
        }
        val textView = TextView(context)
        // Enabled before measuring so that convertViewToBitmap can read the drawing cache.
        frameLayout.isDrawingCacheEnabled = true
        // setGenerateTextLabel supplies colors and text; size and padding are then fixed at 10sp
        // with 2dp sides and 1dp bottom, the same as the other tags.
        setGenerateTextLabel(label, textView)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.setPadding(
            DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(
                context, 2f
            ), DisplayUtil.dpToPx(context, 1f)
        )
        frameLayout.addView(textView)
        val bitmap = convertViewToBitmap(frameLayout)
        val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
        // Bounds equal the measured frame, so the span draws the bitmap at its natural size.
        drawable.setBounds(0, 0, frameLayout.measuredWidth, frameLayout.measuredHeight)
        val span = CenteredImageSpan(drawable)
        // The name is read back from the view, so it holds whatever processShopName just set.
        // Building a String drops any spans the name already had.
        val spanBuilder = SpannableStringBuilder(
            "${label.text} ${findViewById<TextView>(R.id.tv_store_name).text}"
        )
        spanBuilder.setSpan(span, 0, label.text?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_store_name).setText(
            spanBuilder
        )
    }

    /**
     * Callers must pass a label with a non-null details list, which processLabels checks first.
     * Each detail becomes a 10sp centered tag with 4dp right and bottom margins in the flow
     * layout. The flow layout and the promotions wrapper are made visible on every pass.
     */
    open fun processTagLabel(label: ShopLabel) {
        label.shopLabelDetails!!.forEach {
            val textView = TextView(context)
            setGenerateTextLabel(it, textView)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                0,
                0,
                DisplayUtil.dpToPx(context, 4f),
                DisplayUtil.dpToPx(context, 4f)
            )
            textView.layoutParams = layoutParams
            textView.setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            textView.includeFontPadding = true
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).addView(textView)
            findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
                View.VISIBLE
        }
    }

    /**
     * Default hook that hides the extra frame; subclasses can override it to fill that area.
     */
    open fun processViewExtra(shop: TabStoreBean) {
        findViewById<FrameLayout>(R.id.store_view_extra).visibility = View.GONE
    }

    /**
     * Same non-null precondition as processTagLabel. Each detail becomes one horizontal row
     * holding a 10sp tag styled by setGenerateTextLabel and then 12sp text from labelExtendInfo. A
     * 3dp gap separates the two, and each row has a 4dp top margin.
     */
    private fun processDiscountLabel(label: ShopLabel) {
        label.shopLabelDetails!!.forEach {

            val tvMeal = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
            }
            val tvDiscount: TextView = TextView(context)
            tvDiscount.setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            val tvDiscountContent: TextView = TextView(context)
            tvDiscountContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvDiscountContent.text = it.labelExtendInfo
            tvDiscountContent.setTextColor(ColorUtil.parseColor("#333333", 0))
            val tvDiscountContentParam =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            tvDiscountContentParam.setMargins(DisplayUtil.dpToPx(context, 3f), 0, 0, 0)
            tvDiscountContent.layoutParams = tvDiscountContentParam
            val tvMealParam = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            tvMealParam.setMargins(0, DisplayUtil.dpToPx(context, 4f), 0, 0)
            tvMeal.addView(tvDiscount)
            tvMeal.addView(tvDiscountContent)
            tvMeal.layoutParams = tvMealParam
            setGenerateTextLabel(it, tvDiscount)
            findViewById<LinearLayout>(R.id.list_shop_promotions).addView(tvMeal)
            findViewById<LinearLayout>(R.id.list_shop_promotions).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
                View.VISIBLE
        }
    }

    /**
     * Builds a background with 2dp corners and a 0.5dp stroke and applies the text. Each color
     * check passes for null as well as non-blank values, so only a blank string skips the stroke,
     * fill or text color. A null text becomes an empty string.
     */
    open fun setGenerateTextLabel(label: ShopLabelDetail, tvLabel: TextView) {
        //生成标签
        val drawable = GradientDrawable()
        if (label.borderColor?.isBlank() != true) {
            drawable.apply {
                setStroke(DisplayUtil.dpToPx(context, .5f), ColorUtil.parseColor(label.borderColor, 0))
            }
        }
        if (label.backGroundColor?.isBlank() != true) {
            drawable.apply {
                setColor(ColorUtil.parseColor(label.backGroundColor, 0))
            }
        }
        drawable.cornerRadius = DisplayUtil.dpToPx(context, 2f).toFloat()
        tvLabel.background = drawable
        tvLabel.text = label.text ?: ""
        if (label.textColor?.isBlank() != true) {
            tvLabel.setTextColor(ColorUtil.parseColor(label.textColor ?: "", 0))
        }
        tvLabel.gravity = Gravity.CENTER
    }

    /**
     * Same non-null precondition. Each detail adds a 16dp square icon with a 4dp right gap,
     * stretched with FIT_XY and loaded from iconUrl. This shows only its own container, not the
     * promotions wrapper.
     */
    private fun processServerLabel(label: ShopLabel) {
        label.shopLabelDetails!!.forEach {
            val serverImageView = ImageView(context)
            val imageParams = LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, 16f), DisplayUtil.dpToPx(context, 16f))
            imageParams.setMargins(0,0, DisplayUtil.dpToPx(context, 4f), 0)
            serverImageView.scaleType = ImageView.ScaleType.FIT_XY
            serverImageView.layoutParams = imageParams
            imageLoaderUtil.loadSimple(it.iconUrl,serverImageView)
            findViewById<LinearLayout>(R.id.ll_tag_server_container).addView(serverImageView)
            findViewById<LinearLayout>(R.id.ll_tag_server_container).visibility = View.VISIBLE
        }
    }
    //春节不打烊
    private fun processSpringFestivalNoClosing(label: ShopLabelDetail) {
        // A blank icon URL returns early and leaves the view hidden, as clearLabels set it.
        if(label.iconUrl.isNullOrBlank()){
            return;
        }
        findViewById<ImageView>(R.id.spring_festival_no_closing).visibility = View.VISIBLE
        imageLoaderUtil.loadSimple(label.iconUrl,findViewById<ImageView>(R.id.spring_festival_no_closing))
    }
}
