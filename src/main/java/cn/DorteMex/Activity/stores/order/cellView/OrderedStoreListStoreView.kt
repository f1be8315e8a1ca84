/*
 * Fills one store row in a list from a TabStoreBean, with bindView as the entry point. The
 * constructors inflate a fixed layout into this RelativeLayout. bindView sets the row's
 * background, picture, name, distance, order count, score and praise rate. It then clears and
 * rebuilds every label container, and finally applies the suspended or opening-soon overlay and
 * the address. Labels are sent by showPosition to builders that create or fill views styled by
 * setGenerateTextLabel. The shop-type label is drawn to a bitmap and placed as an image span in
 * front of the name, so processShopName must run before processLabels, as bindView does.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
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
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.ShopLabel
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.util.DisplayUtil

/**
 * A row view meant for reuse: every bindView call sets both the shown and hidden state of each
 * field, so nothing from a previous shop stays on screen.
 */
class OrderedStoreListStoreView : RelativeLayout {

    /**
     * Used for the service icons and the festival icon. The head picture is loaded through a
     * separate ImageLoader2.createForContext instance instead.
     */
    var imageLoaderUtil: ImageLoader2

    /**
     * Inflating with attachToRoot true makes the layout's views children of this RelativeLayout,
     * so the findViewById calls here and in later methods resolve against this row. The other two
     * constructors repeat the same steps.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab_store_list_new, this, true)
        imageLoaderUtil = ImageLoader2.withContext(getContext())
        praiseRate = findViewById(R.id.tv_vehicle_praise_rate)
        alwaysVisit = findViewById(R.id.always_visit)
        tvShopName = findViewById(R.id.tv_order_store_name)
    }

    /**
     * Cached only for the praise rate, frequent-visit and name views; bindView reaches them with
     * safe calls. Every other view is looked up by id on each use.
     */
    var praiseRate: TextView? = null
    var alwaysVisit: TextView? = null
    var tvShopName: TextView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab_store_list_new, this, true)
        imageLoaderUtil = ImageLoader2.withContext(getContext())
        praiseRate = findViewById(R.id.tv_vehicle_praise_rate)
        alwaysVisit = findViewById(R.id.always_visit)
        tvShopName = findViewById(R.id.tv_order_store_name)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tab_store_list_new, this, true)
        imageLoaderUtil = ImageLoader2.withContext(getContext())
        praiseRate = findViewById(R.id.tv_vehicle_praise_rate)
        alwaysVisit = findViewById(R.id.always_visit)
        tvShopName = findViewById(R.id.tv_order_store_name)
    }

    /**
     * Hides every label container and removes the views built on the previous bind. The builders
     * only add views and set VISIBLE, so this must run before processLabels. The business-status
     * and timeliness text views are hidden here and get new text only when shown again.
     */
    private fun clearLabels() {
        findViewById<FlowLayout>(R.id.ll_shop_tags).visibility = GONE
        findViewById<LinearLayout>(R.id.list_shop_promotions).visibility = GONE
        findViewById<TextView>(R.id.tag_timeliness).visibility = GONE
        findViewById<TextView>(R.id.tv_shop_business_status).visibility = GONE
        findViewById<LinearLayout>(R.id.ll_tag_server_container).visibility = GONE
        findViewById<LinearLayout>(R.id.ll_tag_server_container).removeAllViews()
        findViewById<LinearLayout>(R.id.list_shop_promotions).removeAllViews()
        findViewById<FlowLayout>(R.id.ll_shop_tags).removeAllViews()
        findViewById<ImageView>(R.id.spring_festival_no_closing).visibility = GONE
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = GONE
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both coordinates must be non-null and non-empty
     * strings.
     */
    private fun hasLocation(): Boolean {
        return (!TextUtils.isEmpty(LocationHelper.getLatitude())
                && !TextUtils.isEmpty(LocationHelper.getLongitude()))
    }

    /**
     * The business status goes into one fixed text view, and the caller passes only the first
     * detail. The padding is 2dp left and right and 1dp at the bottom, the same as the other text
     * tags.
     */
    private fun processBusinessStatusLabel(shopLabelDetail: ShopLabelDetail) {
        findViewById<TextView>(R.id.tv_shop_business_status).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_shop_business_status).setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        setGenerateTextLabel(shopLabelDetail, findViewById<TextView>(R.id.tv_shop_business_status))
    }

    /**
     * Each detail becomes its own horizontal row in list_shop_promotions. The row holds a 10sp
     * styled tag and, 3dp to its right, a 12sp grey description taken from labelExtendInfo. Each
     * row sits 4dp below the previous one. The !! relies on processLabels having already checked
     * that the details are non-empty.
     */
    private fun processDiscountLabel(shopLabel: ShopLabel) {
        shopLabel.shopLabelDetails!!.forEach {
            val linearLayout = LinearLayout(context)
            linearLayout.gravity = Gravity.CENTER_VERTICAL
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val tvLabel = TextView(context)
            tvLabel.setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            val tvLabelDesc = TextView(context)
            tvLabelDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvLabelDesc.text = it.labelExtendInfo
            tvLabelDesc.setTextColor(ColorUtil.parseColor("#333333", 0))
            val layoutParamsSub = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParamsSub.setMargins(DisplayUtil.dpToPx(context, 3f), 0, 0, 0)
            tvLabelDesc.layoutParams = layoutParamsSub
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, DisplayUtil.dpToPx(context, 4f), 0, 0)
            linearLayout.addView(tvLabel)
            linearLayout.addView(tvLabelDesc)
            linearLayout.layoutParams = layoutParams
            setGenerateTextLabel(it, tvLabel)
            findViewById<LinearLayout>(R.id.list_shop_promotions).addView(linearLayout)
            findViewById<LinearLayout>(R.id.list_shop_promotions).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = VISIBLE
        }

    }

    /**
     * Sends each label by showPosition. Positions 1, 5, 6 and 7 use only the first detail, while
     * 2, 3 and 4 use every detail. Any other position, and any label with null or empty details,
     * is skipped. For example, a position-3 label with two details adds two promotion rows. A
     * second position-1 label would put another image span in front of the name that is already
     * prefixed.
     */
    private fun processLabels(shopLabels: List<ShopLabel>?) {
        if (shopLabels.isNullOrEmpty()) {
            return
        }
        // isNullOrEmpty carries a contract, so shopLabels is treated as non-null from here on.
        shopLabels.forEach {
            when (it.showPosition) {
                // 门店类型
                1 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        it.shopLabelDetails?.get(0)?.let { detail -> processShopTypeLabel(detail) }
                    }
                }
                // 门店标签
                2 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        processTagLabel(it)
                    }
                }
                // 门店优惠
                3 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        processDiscountLabel(it)
                    }
                }
                // 服务标签
                4 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        processServerLabel(it)
                    }
                }
                // 营业状态
                5 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        it.shopLabelDetails?.get(0)?.let { detail -> processBusinessStatusLabel(detail) }
                    }
                }
                // 时效标签
                6 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        it.shopLabelDetails?.get(0)?.let { detail -> processTimelinessLabel(detail) }
                    }
                }
                // 大年初一没有打烊
                7 -> {
                    if (!it.shopLabelDetails.isNullOrEmpty()) {
                        it.shopLabelDetails?.get(0)?.let { detail -> processSpringFestivalNoClosing(detail) }
                    }
                }
            }
        }
    }

    /**
     * Each detail adds a 16dp square icon with a 4dp right margin. The image is stretched with
     * FIT_XY and loaded asynchronously from iconUrl.
     */
    private fun processServerLabel(shopLabel: ShopLabel) {
        shopLabel.shopLabelDetails!!.forEach {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, 16f), DisplayUtil.dpToPx(context, 16f))
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(context, 4f), 0)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.layoutParams = layoutParams
            imageLoaderUtil.loadSimple(it.iconUrl, imageView)
            findViewById<LinearLayout>(R.id.ll_tag_server_container).addView(imageView)
            findViewById<LinearLayout>(R.id.ll_tag_server_container).visibility = VISIBLE
        }
    }

    /**
     * With a null or blank icon URL the image stays GONE, as clearLabels left it.
     */
    private fun processSpringFestivalNoClosing(shopLabelDetail: ShopLabelDetail) {
        if (shopLabelDetail.iconUrl.isNullOrBlank()) {
            return
        }
        findViewById<ImageView>(R.id.spring_festival_no_closing).visibility = VISIBLE
        imageLoaderUtil.loadSimple(
            shopLabelDetail.iconUrl,
            findViewById<ImageView>(R.id.spring_festival_no_closing)
        )
    }

    /**
     * Timeliness, tags and promotions share the rl_shop_promotions container, and any one of them
     * makes it visible.
     */
    private fun processTimelinessLabel(shopLabelDetail: ShopLabelDetail) {
        setGenerateTextLabel(shopLabelDetail, findViewById<TextView>(R.id.tag_timeliness))
        findViewById<TextView>(R.id.tag_timeliness).setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        findViewById<TextView>(R.id.tag_timeliness).visibility = VISIBLE
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = VISIBLE
    }

    /**
     * A null shopBaseInfo hides the whole row and returns before any other field is touched. The
     * row therefore keeps the previous shop's contents, hidden, until a later bind makes it
     * visible again.
     */
    fun bindView(shop: TabStoreBean) {
        shop.shopBaseInfo ?: kotlin.run {
            visibility = GONE
            return
        }
        // Only the value 1 counts as a frequent visit. Any other value, including null, hides the
        // banner and uses the white rounded background.
        if (shop.shopAlwaysVisit == 1) {
            alwaysVisit?.visibility = VISIBLE
            alwaysVisit?.text = "您常去的门店"
            findViewById<RelativeLayout>(R.id.ll_item_store_list_root).setBackgroundResource(cn.dortemex.kf.R.drawable.bg_rectangle_gradient_ffdfda_8)

        } else {
            alwaysVisit?.visibility = GONE
            findViewById<RelativeLayout>(R.id.ll_item_store_list_root).setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_ffffff_radius_8)
        }
        visibility = VISIBLE
        // A blank picture URL clears the drawable so a recycled row does not show the previous
        // shop's picture.
        if (!shop.shopListImage.isNullOrBlank()) {
            ImageLoader2.createForContext(getContext())
                .loadWithRoundedCorners(
                    shop.shopListImage,
                    findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic), 0, 8,
                    GlideRoundTransform.CornerType.ALL
                )
        } else {
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).setImageDrawable(null)
        }
        processShopName(shop)
        // Distance is shown only when the device location is known and the shop has a distance.
        // The value is formatted by TextUtil.formatTwoDecimalsSafe, and "km" is appended.
        if (hasLocation() && shop.distance != null) {
            val text = TextUtil.formatTwoDecimalsSafe(shop.distance!!.toDouble()) + "km"
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).text = text
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).visibility =
                VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).visibility = GONE
        }
        // Null statistics give an empty order text and a score of 0.0, and both cases count as
        // absent below.
        val orderQuantityDesc = shop.statistics?.installQuantityDesc ?: ""
        val score: Double = shop.statistics?.let {
            it.commentRate
        } ?: 0.0
        // The divider separates the order count from the score, so it is visible only when both
        // are present. For example, an order text of "1200" with score 0 shows the count, hides
        // the divider and shows the no-score placeholder.
        if (!orderQuantityDesc.isNullOrBlank()) {
            if (score > 0) {
                findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                    VISIBLE
            } else {
                findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility = GONE
            }
            findViewById<TextView>(R.id.shop_total_order_number).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_order_unit).visibility = VISIBLE
            findViewById<TextView>(R.id.shop_total_order_number).text = orderQuantityDesc
        } else {
            findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility = GONE
            findViewById<TextView>(R.id.tv_order_unit).visibility = GONE
            findViewById<TextView>(R.id.shop_total_order_number).visibility = GONE
        }
        // A positive score is shown with two decimals, a fixed red-orange colour and its unit
        // icon. Zero or below shows placeholder text in grey with the unit icon hidden.
        if (score > 0) {
            findViewById<IconFontTextView>(R.id.tv_score_unit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.shop_total_evaluation_score).text =
                TextUtil.formatTwoDecimalsSafe(score)
            findViewById<TextView>(R.id.shop_total_evaluation_score).setTextColor(ColorUtil.parseColor("#ffff270A", 0))
        } else {
            findViewById<TextView>(R.id.shop_total_evaluation_score).text = "暂无评分"
            findViewById<IconFontTextView>(R.id.tv_score_unit).visibility = GONE
            findViewById<TextView>(R.id.shop_total_evaluation_score).setTextColor(ColorUtil.parseColor("#ffbfbfbf", 0))
        }
        if (!TextUtils.isEmpty(shop.vehiclePraiseRate)) {
            praiseRate?.visibility = VISIBLE
            praiseRate?.text = shop.vehiclePraiseRate
        } else {
            praiseRate?.visibility = GONE
        }
        // filterNotNull drops null entries so processLabels and its builders see only real labels.
        clearLabels()
        processLabels(shop.shopLabels?.filterNotNull())
        // Reset first so it shows only when the suspended branch below finds suspendStatus 2.
        findViewById<TextView>(R.id.tv_bookable).visibility = GONE
        // A missing extend info or suspend status counts as 0. The overlay applies when the status
        // is non-zero or businessStatusV2 is 1, and it dims the picture to 30% opacity.
        val status = shop.shopExtendInfo?.suspendStatus ?: 0
        if (status != 0 || 1 == shop.shopBaseInfo?.businessStatusV2) {
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha = 0.3f
            findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                VISIBLE
            // Inside this branch, pending can only be true when the branch was entered through
            // businessStatusV2 == 1, and then the opening-soon icon set below is the one shown.
            val isPending =
                (shop.shopExtendInfo != null && shop.shopExtendInfo?.suspendStatus == 0)
            if (!isPending) {
                findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                    R.drawable.icon_shop_cms_suspend
                )
            }
            // Runs after the suspend icon, so opening-soon wins when both apply. For example,
            // suspendStatus 2 with businessStatusV2 1 shows the opening-soon icon and the bookable
            // text.
            if (1 == shop.shopBaseInfo?.businessStatusV2) {
                findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                    R.drawable.ic_store_openning_soon
                )
            }
            val isBookable =
                shop.shopExtendInfo != null && shop.shopExtendInfo?.suspendStatus == 2
            if (isBookable) {
                findViewById<TextView>(R.id.tv_bookable).visibility = VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_bookable).visibility = GONE
            }

        } else {
            // Restores full opacity and hides the overlay, because a recycled row may have been
            // dimmed by the previous shop.
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha = 1.0f
            findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                GONE
        }
        // A null address leaves the text view empty.
        findViewById<TextView>(R.id.store_detail_list_address).text =
            shop.shopBaseInfo?.address
    }

    /**
     * 将视图转换成位图
     *
     * @param view 要转换的View
     * @return 转换后的位图
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        // 重要！确保View已经被测量和布局
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Measuring with UNSPECIFIED gives the view its natural size, and laying it out at the
        // origin applies that size. getDrawingCache then builds the cache only if the view has
        // drawing cache enabled, as processShopTypeLabel does first. Otherwise the result can be
        // null.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建位图
        return view.getDrawingCache(false)
    }

    /**
     * Replaces the root's padding with 15dp left and right and nothing at the top or bottom,
     * overriding what the layout set.
     */
    fun hideTopPadding() {
        val horizontalPadding = DisplayUtil.dpToPx(context, 15f)
        val llItemStoreListRoot = findViewById<RelativeLayout>(R.id.ll_item_store_list_root)
        llItemStoreListRoot?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }


    /**
     * Sets the plain name first; processShopTypeLabel later reads this text and prefixes it. The
     * posted block runs after bindView returns, so lineCount includes any label image added in
     * between.
     */
    fun processShopName(shop: TabStoreBean) {

        findViewById<TextView>(R.id.tv_order_store_name).text =
            shop.shopBaseInfo?.shopName
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // lineCount is read after the next layout pass, so it reflects the TextView's new text.
        post {
            val lineCount = findViewById<TextView>(R.id.tv_order_store_name).lineCount
            // For example, a name that wraps to two lines gets an 11dp top margin, and a single
            // line gets 16dp. The new params replace the view's existing layout params.
            if (lineCount > 1) {
                layoutParams.topMargin = DisplayUtil.dpToPx(context, 11f)
            } else {
                layoutParams.topMargin = DisplayUtil.dpToPx(context, 16f)
            }
            findViewById<TextView>(R.id.tv_order_store_name).layoutParams = layoutParams
        }
    }

    /**
     * Skips labels with no text. Otherwise it styles an off-screen TextView inside a white
     * FrameLayout, renders that to a bitmap, and uses it as an image span. The span covers the
     * label's own characters at the start of "<label> <name>". For a two-character label the span
     * covers positions 0 to 2, and the space at position 2 stays as a gap before the name.
     */
    fun processShopTypeLabel(label: ShopLabelDetail) {
        if (label.text.isNullOrEmpty()) return
        val frameLayout = FrameLayout(context)
        frameLayout.setBackgroundColor(Color.WHITE)
        val textView = TextView(context)
        // Must be enabled before convertViewToBitmap, because getDrawingCache builds the bitmap
        // only for views with the cache enabled.
        frameLayout.isDrawingCacheEnabled = true
        setGenerateTextLabel(label, textView)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        frameLayout.addView(textView)//将TextView添加到FrameLayout中
        val bitmap = convertViewToBitmap(frameLayout)//将视图转换为位图
        val drawable = BitmapDrawable(context.resources, bitmap)//将位图转换为Drawable对象
        drawable.setBounds(0, 0, frameLayout.measuredWidth, frameLayout.measuredHeight)//设置Drawable的大小

        // 定义Span
        val drawableSpan = CenteredImageSpan(drawable)
        // Reads the name already placed by processShopName, so calling this first would prefix the
        // previous shop's name.
        val spannableStringBuilder =
            SpannableStringBuilder("${label.text} ${findViewById<TextView>(R.id.tv_order_store_name).text}")
        spannableStringBuilder.setSpan(
            drawableSpan,
            0,
            label.text?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_order_store_name).text = spannableStringBuilder
    }

    /**
     * Each detail becomes a 10sp tag in the FlowLayout. The 4dp right and bottom margins space the
     * tags within a line and between wrapped lines. The !! relies on the caller's non-empty check.
     */
    fun processTagLabel(label: ShopLabel) {
        label.shopLabelDetails!!.forEach {
            val tvLabel = TextView(context)
            setGenerateTextLabel(it, tvLabel)
            val layoutParams = MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                0, 0, DisplayUtil.dpToPx(context, 4f), DisplayUtil.dpToPx(
                    context,
                    4f
                )
            )
            tvLabel.layoutParams = layoutParams
            tvLabel.setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            tvLabel.includeFontPadding = true
            tvLabel.gravity = Gravity.CENTER
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            findViewById<FlowLayout>(R.id.ll_shop_tags).addView(tvLabel)
            findViewById<FlowLayout>(R.id.ll_shop_tags).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = VISIBLE
        }

    }

    /**
     * Shared styling for every text label: a rectangle with 2dp rounded corners, a 0.5dp stroke
     * and a fill, each set only when its colour passes the check.
     */
    fun setGenerateTextLabel(label: ShopLabelDetail, tvLabel: TextView) {
        val roundRectShape = GradientDrawable()
        // `isBlank() != true` is also true for null, so a null borderColor still reaches
        // ColorUtil.parseColor with 0 as its second argument. Only an empty or whitespace colour
        // skips the stroke. The background check below works the same way.
        if (label.borderColor?.isBlank() != true) {
            roundRectShape.setStroke(
                DisplayUtil.dpToPx(
                    context,
                    0.5f
                ), ColorUtil.parseColor(label.borderColor, 0)
            )
        }
        if (label.backGroundColor?.isBlank() != true) {
            roundRectShape.setColor(ColorUtil.parseColor(label.backGroundColor, 0))
        }
        roundRectShape.cornerRadius = DisplayUtil.dpToPx(context, 2f).toFloat()
        tvLabel.background = roundRectShape
        // Null text becomes an empty string. A null text colour is likewise turned into "" before
        // parsing, while a blank one leaves the current text colour unchanged.
        tvLabel.text = label.text ?: ""
        if (label.textColor?.isBlank() != true) {
            tvLabel.setTextColor(
                ColorUtil.parseColor(
                    label.textColor ?: "",
                    0
                )
            )
        }
        tvLabel.gravity = Gravity.CENTER
    }

}
