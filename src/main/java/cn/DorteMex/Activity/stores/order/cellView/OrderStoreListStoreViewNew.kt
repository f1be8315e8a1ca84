/*
 * Fills one store row in an order store list from a TabStoreBean: bindView sets the avatar, name,
 * distance, score, order count, praise rate, booking and suspension markers, address and selection
 * circle on views inflated from item_tab_store_list_new. Label data goes through processLabels,
 * which picks a helper by showPosition. Each helper either fills a fixed view or adds generated
 * views to the tag, promotion and service containers, and all of them style text through
 * setGenerateTextLabel. bindView calls clearLabels before processLabels, so each bind starts from
 * empty, hidden containers instead of adding to labels from an earlier bind. The shop-type label
 * is drawn into a bitmap and put in front of the current name text, so processShopName must run
 * before processLabels.
 */
package cn.DorteMex.Activity.stores.order.cellView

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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.util.DisplayUtil

/**
 * All three constructors do the same setup. Each inflates the row layout as a child of this
 * RelativeLayout, creates the Glide loader and keeps the praise-rate and always-visit views in
 * fields. Every other view is looked up by id each time it is used.
 */
class OrderStoreListStoreViewNew : RelativeLayout {
    var imageLoaderUtil: GlideImageLoader
    var praiseRate: TextView? = null
    var alwaysVisit: TextView? = null

    constructor(context: Context) : super(context) {
        // 初始化
        LayoutInflater.from(context).inflate(R.layout.item_tab_store_list_new, this, true)
        imageLoaderUtil = GlideImageLoader.withContext(context)
        praiseRate = findViewById(R.id.tv_vehicle_praise_rate)
        alwaysVisit = findViewById(R.id.always_visit)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 初始化
        LayoutInflater.from(context).inflate(R.layout.item_tab_store_list_new, this, true)
        imageLoaderUtil = GlideImageLoader.withContext(context)
        praiseRate = findViewById(R.id.tv_vehicle_praise_rate)
        alwaysVisit = findViewById(R.id.always_visit)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_tab_store_list_new, this, true)
        imageLoaderUtil = GlideImageLoader.withContext(context)
        praiseRate = findViewById(R.id.tv_vehicle_praise_rate)
        alwaysVisit = findViewById(R.id.always_visit)
    }

    /**
     * Resets every label area that processLabels can fill: it hides the views and removes children
     * that were added dynamically. Without this, a second bindView on the same row would add its
     * tags, promotions and service icons after the old ones.
     */
    private fun clearLabels() {
        findViewById<FlowLayout>(R.id.ll_shop_tags)
            .setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.list_shop_promotions).visibility =
            View.GONE
        findViewById<TextView>(R.id.tag_timeliness).visibility =
            View.GONE
        findViewById<TextView>(R.id.tv_shop_business_status).visibility =
            View.GONE
        findViewById<LinearLayout>(R.id.ll_tag_server_container).visibility =
            View.GONE
        findViewById<LinearLayout>(R.id.ll_tag_server_container).removeAllViews()
        findViewById<LinearLayout>(R.id.list_shop_promotions).removeAllViews()
        findViewById<FlowLayout>(R.id.ll_shop_tags)
            .removeAllViews()
        findViewById<ImageView>(R.id.spring_festival_no_closing).visibility =
            View.GONE
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
            View.GONE
    }

    /**
     * Both latitude and longitude must be non-empty. If either is missing, the distance text stays
     * hidden even when the shop carries a distance.
     */
    private fun hasLocation(): Boolean {
        return !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(
            LocationHelper.getLongitude()
        )
    }

    /**
     * Measures the view with UNSPECIFIED in both directions so it takes its natural content size,
     * then lays it out at that size before reading the drawing cache. The result depends on the
     * cache having been enabled on the view, which processShopTypeLabel does before calling this.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(
            MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.getDrawingCache(false)
    }

    /**
     * Sets every part of the row on each call, either showing or hiding each element, so a reused
     * row carries nothing over from the previous shop. The exceptions are the overlay image for
     * business statuses outside 0–3 and the layout params set by processShopName and
     * processTagLabelWidth.
     */
    fun bindView(shop: TabStoreBean) {
        // 不合法的店铺不显示
        if (shop.shopBaseInfo == null) {
            // Returning early here is what makes the later shopBaseInfo!! accesses in this method
            // safe to reach.
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE

        //是否是常去的门店
        val shopAlwaysVisit = shop.shopAlwaysVisit
        // Only the value 1 marks a frequently visited store; null or any other value takes the
        // plain white background.
        if (shopAlwaysVisit != null && shopAlwaysVisit == 1) {
            alwaysVisit?.visibility = VISIBLE
            alwaysVisit?.text = "您常去的门店"
            findViewById<RelativeLayout>(R.id.ll_item_store_list_root)
                .setBackgroundResource(cn.dortemex.kf.R.drawable.bg_rectangle_gradient_ffdfda_8)
        } else {
            alwaysVisit?.visibility = GONE
            findViewById<RelativeLayout>(R.id.ll_item_store_list_root)
                .setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_ffffff_radius_8)
        }

        // 店铺头像
        if (!shop.shopListImage.isNullOrBlank()) {
            GlideImageLoader.createForContext(context)
                .loadWithRoundedCorners(
                    shop.shopListImage,
                    findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic),
                    0,
                    8,
                    GlideRoundTransform.CornerType.ALL
                )
        } else {
            // Clears the image when there is no URL, so the previous shop's avatar does not stay
            // visible.
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).setImageDrawable(null)
        }
        //店铺名称
        processShopName(shop)

        // 店铺距离
        if (hasLocation() && shop.distance != null) {
            // The distance is formatted by TextUtil.formatTwoDecimalsSafe and "km" is appended
            // directly, with no space.
            val distance = TextUtil.formatTwoDecimalsSafe(shop.distance!!.toDouble()) + "km"
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).text =
                distance
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).visibility =
                View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_item_activity_store_list_distance).visibility =
                View.GONE
        }

        // 服务总数
        val installQuantityDesc = shop.statistics?.installQuantityDesc ?: ""
        // 评分
        val commentRate = shop.statistics?.commentRate ?: 0.0
        // The divider separates the order count from the score, so it shows only when both exist:
        // a non-blank installQuantityDesc and a commentRate above zero. A rate of 0.0 (also the
        // default when statistics is null) hides both the score unit and the divider.
        if (installQuantityDesc.isNotBlank()) {
            // 设置了总评价数，才显示与总服务数的分割线
            if (commentRate > 0.0) {
                findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                    VISIBLE
            } else {
                findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                    View.GONE
            }
            findViewById<TextView>(R.id.shop_total_order_number).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_order_unit).visibility = VISIBLE
            findViewById<TextView>(R.id.shop_total_order_number).setText(
                installQuantityDesc
            )
        } else {
            findViewById<View>(R.id.tv_item_activity_store_list_divider).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_order_unit).visibility = View.GONE
            findViewById<TextView>(R.id.shop_total_order_number).visibility =
                View.GONE
        }
        // A positive rate is shown formatted in the highlight color. Zero, or a missing rate,
        // shows the "no score" text in grey with the unit hidden.
        if (commentRate > 0.0) {
            findViewById<IconFontTextView>(R.id.tv_score_unit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.shop_total_evaluation_score).text =
                TextUtil.formatTwoDecimalsSafe(commentRate)
            findViewById<TextView>(R.id.shop_total_evaluation_score).setTextColor(
                ColorUtil.parseColor("#ffff270A", 0)
            )
        } else {
            findViewById<TextView>(R.id.shop_total_evaluation_score).text =
                "暂无评分"
            findViewById<IconFontTextView>(R.id.tv_score_unit).visibility = View.GONE
            findViewById<TextView>(R.id.shop_total_evaluation_score).setTextColor(
                ColorUtil.parseColor("#ffbfbfbf", 0)
            )
        }

        // 好评率
        if (!TextUtils.isEmpty(shop.vehiclePraiseRate)) {
            // Any non-empty praise rate string is shown as given. The same value also makes
            // processTagLabelWidth skip its width change.
            praiseRate?.setVisibility(View.VISIBLE)
            praiseRate?.setText(shop.vehiclePraiseRate)
        } else {
            praiseRate?.setVisibility(View.GONE)
        }

        // 标签
        clearLabels()
        // Must run after clearLabels, which empties the containers, and after processShopName,
        // because processShopTypeLabel builds on the name text already set.
        processLabels(shop)

        // 是否预订店铺
        findViewById<TextView>(R.id.tv_bookable).visibility =
            View.GONE
        // The bookable marker shows only for business status 2 or 3 together with placeOrderStatus
        // 0. For example, status 3 with placeOrderStatus 1 leaves it hidden.
        if ((shop.shopBaseInfo!!.getBusinessStatusV2() == 2 ||
                shop.shopBaseInfo!!.getBusinessStatusV2() == 3) &&
            shop.shopBaseInfo!!.placeOrderStatus == 0
        ) {
            findViewById<TextView>(R.id.tv_bookable)
                .setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_bookable)
                .setVisibility(View.GONE)
        }

        // 是否到店
        if (shop.shopBaseInfo!!.getBusinessStatusV2() == 0 &&
            shop.shopBaseInfo!!.placeOrderStatus == 0
        ) {
            // Only status 0 with placeOrderStatus 0 counts as fully open, so the avatar is opaque
            // and has no overlay. Every other combination dims the avatar to 0.3 and shows the
            // overlay.
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha =
                1.0f
            findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_item_activity_store_list_head_pic).alpha =
                0.3f
            findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).visibility =
                View.VISIBLE
            // Picks the overlay image by status. Status 0 reaches this branch only when
            // placeOrderStatus is non-zero, and it gets the suspended-orders icon.
            when (shop.shopBaseInfo!!.getBusinessStatusV2()) {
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

                1 -> {
                    findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                        R.drawable.ic_store_openning_soon
                    )
                }

                0 -> {
                    findViewById<ImageView>(R.id.iv_item_activity_store_list_suspend_pic).setImageResource(
                        R.drawable.icon_shop_suspend_receive_order
                    )
                }
            }
        }
        //门店地址
        findViewById<TextView>(R.id.store_detail_list_address).text =
            shop.shopBaseInfo!!.address
        // Comparing with true treats a null isSelected as not selected.
        if (shop.isSelected == true) {
            findViewById<ImageView>(R.id.order_store_list_oval).setImageResource(
                R.drawable.order_store_list_selected_oval
            )
        } else {
            findViewById<ImageView>(R.id.order_store_list_oval).setImageResource(
                R.drawable.order_store_list_unselected_oval
            )
        }

    }

    /**
     * Sets 15dp of horizontal padding and zero top and bottom padding on the row root, replacing
     * whatever padding the layout or background had.
     */
    fun hideTopPadding() {
        val pading = DisplayUtil.dpToPx(getContext(), 15f)
        findViewById<RelativeLayout>(R.id.ll_item_store_list_root)?.setPadding(
            pading,
            0,
            pading,
            0
        )
    }

    /**
     * 门店名称显示处理
     * 带有店铺类型标签会生成图片到前
     */
    fun processShopName(shop: TabStoreBean) {
        // The name is set at once, but the top margin can only be chosen after layout, once the
        // TextView knows how many lines it wraps to.
        findViewById<TextView>(R.id.tv_order_store_name).text =
            shop.shopBaseInfo?.shopName
        val layoutParams: LayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // 根据行数，跟进店铺名称的文字位置
        // 标签也在店铺名称控件内
        findViewById<TextView>(R.id.tv_order_store_name).post {
            // Runs in a posted block, after processShopTypeLabel may have put the label image in
            // front of the name. A two-line name, for example, gets an 11dp top margin and a
            // one-line name gets 16dp. The fresh WRAP_CONTENT params replace the ones the view
            // had.
            if (findViewById<TextView>(R.id.tv_order_store_name).getLineCount() > 1) {
                layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 11f)
            } else {
                layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 16f)
            }
            findViewById<TextView>(R.id.tv_order_store_name).layoutParams = layoutParams
        }
    }

    /**
     * Returns without changes for a null or empty list. Null labels and labels without details are
     * skipped.
     */
    private fun processLabels(bean: TabStoreBean) {
        val shopLabels = bean.shopLabels
        if (shopLabels == null || shopLabels.isEmpty()) {
            return
        }
        // Positions 1, 5, 6 and 7 use only the first detail, and skip it if that detail is null.
        // Positions 2, 3 and 4 add one view per detail, and unknown positions are ignored. Labels
        // are handled in list order, which matters for processTagLabelWidth.
        for (label in shopLabels.filterNotNull()) {
            if (label.shopLabelDetails.isNullOrEmpty()) {
                continue
            }
            when (label.showPosition) {
                // Position 1 changes the name text and adds no view to any label container.
                1 -> label.shopLabelDetails!![0]?.let { processShopTypeLabel(it) }
                2 -> {
                    processTagLabel(label)
                    // 标签位置需要动态计算宽度
                    processTagLabelWidth(bean)
                }
                //春节不打烊标签
                7 -> label.shopLabelDetails!![0]?.let {
                    processSpringFestivalNoClosing(it)
                }
                //服务时效
                6 -> label.shopLabelDetails!![0]?.let {
                    processTimelinessLabel(it)
                }
                5 -> label.shopLabelDetails!![0]?.let {
                    processBusinessStatusLabel(it)
                }
                3 -> processDiscountLabel(label)
                4 -> processServerLabel(
                    label
                )

                else -> continue
            }
        }
    }

    /**
     * 春节不打烊标签
     */
    private fun processSpringFestivalNoClosing(
        bean: ShopLabelDetail,
    ) {
        // The marker stays hidden, as clearLabels left it, unless the icon URL is non-blank.
        val iconUrl = bean.iconUrl
        if (!iconUrl.isNullOrBlank()) {
            findViewById<ImageView>(R.id.spring_festival_no_closing).visibility =
                View.VISIBLE
            imageLoaderUtil.loadSimple(
                bean.iconUrl, findViewById(R.id.spring_festival_no_closing)
            )
        }
    }

    /**
     * 动态计算标签位置宽度
     */
    private fun processTagLabelWidth(bean: TabStoreBean) {
        // Leaves the promotion area's params unchanged if a praise rate exists, if shopAlwaysVisit
        // is 1, or if the timeliness tag's visibility differs from this row's. bindView has
        // already made the row VISIBLE, so the last check asks whether a position-6 label earlier
        // in the list has already shown that tag.
        if (!TextUtils.isEmpty(bean.vehiclePraiseRate) || !((bean.shopAlwaysVisit == null || bean.shopAlwaysVisit != 1) && findViewById<TextView>(
                R.id.tag_timeliness
            ).visibility == this.visibility)
        ) {
            return
        }
        // The promotion area gets the screen width minus 196dp. For example, a 1080px screen at
        // density 3 gives 1080 − 588 = 492px.
        val width = AppState.screenWidth - DisplayUtil.dpToPx(context, 196f)
        val layoutParams = RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT)
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).layoutParams =
            layoutParams
    }

    private fun processServerLabel(label: ShopLabel) {
        for (labelDetail in label.shopLabelDetails.orEmpty()) {
            // Each service detail becomes its own 16dp square icon with 4dp of space on its right.
            // FIT_XY stretches the loaded image to fill that square.
            val serverLabel = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(
                    context,
                    16f
                ), DisplayUtil.dpToPx(context, 16f)
            )
            layoutParams.setMargins(
                0,
                0,
                (DisplayUtil.dpToPx(
                    context,
                    4f
                )), 0
            )
            serverLabel.scaleType = ImageView.ScaleType.FIT_XY
            serverLabel.layoutParams = layoutParams
            imageLoaderUtil.loadSimple(labelDetail.iconUrl, serverLabel)
            findViewById<LinearLayout>(R.id.ll_tag_server_container).addView(
                serverLabel
            )
            findViewById<LinearLayout>(R.id.ll_tag_server_container).visibility =
                View.VISIBLE
        }
    }

    private fun processDiscountLabel(label: ShopLabel) {
        for (detail in label.shopLabelDetails.orEmpty()) {
            // Each detail becomes one horizontal row: a small styled tag TextView followed by the
            // promotion text. Each row is 4dp below the previous one in the promotions list.
            val ll_discount = LinearLayout(context)
            ll_discount.gravity = Gravity.CENTER_VERTICAL
            ll_discount.orientation = LinearLayout.HORIZONTAL

            val tv_label = TextView(context)
            tv_label.setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            tv_label.textSize = 10f

            val tv_content = TextView(context)
            tv_content.textSize = 12f
            // The row text comes from labelExtendInfo, while the small tag gets its text and
            // colors from setGenerateTextLabel.
            tv_content.text = detail.labelExtendInfo
            tv_content.setTextColor(ColorUtil.parseColor("#333333", 0))

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(DisplayUtil.dpToPx(context, 3f), 0, 0, 0)
            tv_content.layoutParams = layoutParams

            val layoutParams1 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams1.setMargins(0, DisplayUtil.dpToPx(context, 4f), 0, 0)
            ll_discount.addView(tv_label)
            ll_discount.addView(tv_content)
            ll_discount.layoutParams = layoutParams1

            //标签生成
            setGenerateTextLabel(detail, tv_label)
            // Adding to the list makes both the list and its enclosing promotion area visible.
            findViewById<LinearLayout>(R.id.list_shop_promotions).addView(ll_discount)
            findViewById<LinearLayout>(R.id.list_shop_promotions).visibility =
                View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
                View.VISIBLE
        }
    }

    private fun processBusinessStatusLabel(detail: ShopLabelDetail) {
        // Reuses the single fixed status view, so when several position-5 labels exist, the last
        // one processed is what shows.
        val tvLabel = findViewById<TextView>(R.id.tv_shop_business_status)
        tvLabel.visibility = View.VISIBLE
        tvLabel.setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        setGenerateTextLabel(detail, tvLabel)
    }

    private fun processTimelinessLabel(detail: ShopLabelDetail) {
        // Styles the fixed timeliness view and makes the promotion area visible. That visibility
        // is what processTagLabelWidth checks when a position-2 label comes later in the list.
        val tvLabel = findViewById<TextView>(R.id.tag_timeliness)
        setGenerateTextLabel(detail, tvLabel)
        tvLabel.setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        tvLabel.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
            View.VISIBLE
    }

    fun processTagLabel(
        label: ShopLabel,
    ) {
        // Each detail becomes a 10sp centered TextView in the flow layout, with 4dp of space to
        // its right and below, so tags wrap into rows with gaps between them.
        if (label.shopLabelDetails != null && !label.shopLabelDetails!!.isEmpty()) {
            for (detail in label.shopLabelDetails!!) {
                val tv_label = TextView(context)

                //标签生成
                setGenerateTextLabel(detail, tv_label)
                // MarginLayoutParams are used so the margins set below apply inside the
                // FlowLayout.
                val layoutParams = MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    0, 0,
                    DisplayUtil.dpToPx(context, 4f),
                    DisplayUtil.dpToPx(context, 4f)
                )
                tv_label.layoutParams = layoutParams
                tv_label.setPadding(
                    DisplayUtil.dpToPx(context, 2f),
                    0,
                    DisplayUtil.dpToPx(context, 2f),
                    DisplayUtil.dpToPx(context, 1f)
                )
                tv_label.includeFontPadding = true
                tv_label.gravity = Gravity.CENTER
                tv_label.textSize = 10f
                findViewById<FlowLayout>(R.id.ll_shop_tags).addView(
                    tv_label
                )
                findViewById<FlowLayout>(R.id.ll_shop_tags)
                    .setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * 店铺类型转为TextView
     * 并生成图片
     */
    fun processShopTypeLabel(
        label: ShopLabelDetail,
    ) {
        // A label with no text is skipped, so the name stays as processShopName set it.
        if (label.text.isNullOrEmpty()) {
            return
        }
        // The label is drawn as a styled TextView inside a white FrameLayout. The drawing cache
        // must be enabled before convertViewToBitmap reads it.
        val temp = FrameLayout(context)
        temp.setBackgroundColor(Color.WHITE)
        val tempTv = TextView(context)
        temp.isDrawingCacheEnabled = true
        setGenerateTextLabel(label, tempTv)
        tempTv.textSize = 10f
        tempTv.setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        temp.addView(tempTv)
        val bm = convertViewToBitmap(temp)
        val drawable: Drawable = BitmapDrawable(context.resources, bm)
        // The bounds come from the measured size that convertViewToBitmap just gave the
        // FrameLayout, so the image span matches the rendered label.
        drawable.setBounds(0, 0, temp.measuredWidth, temp.measuredHeight)
        val span = CenteredImageSpan(drawable)
        // Puts the label text, a space and the current name text together. The name must already
        // be in the TextView at this point.
        val text: String =
            label.text + " " + findViewById<TextView>(R.id.tv_order_store_name).text
        val spanText = SpannableStringBuilder(text)
        // The image span covers only the label's characters. For example, a two-character label
        // followed by " " and "A店" gives the span 0..2, which draws the bitmap in place of those
        // two characters and keeps the space as a gap before the name.
        spanText.setSpan(
            span, 0, label.text?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findViewById<View>(R.id.tv_order_store_name) as TextView).text = spanText
    }

    /**
     * 标签样式设置到TextView
     */
    fun setGenerateTextLabel(
        label: ShopLabelDetail,
        tvLabel: TextView
    ) {
        // Builds the label background as a rounded GradientDrawable. A border or background color
        // is skipped only when it is a non-null blank string. Null values are still passed to
        // ColorUtil.parseColor with 0 as the fallback.
        val gDrawable = GradientDrawable()
        if (label.borderColor == null || !label.borderColor!!.isBlank()) {
            // 0.5dp 边框
            gDrawable.setStroke(
                DisplayUtil.dpToPx(context, 0.5f),
                ColorUtil.parseColor(label.borderColor, 0)
            )
        }
        if (label.backGroundColor == null || !label.backGroundColor!!.isBlank()) {
            gDrawable.setColor(ColorUtil.parseColor(label.backGroundColor, 0))
        }
        // Corners are rounded to 2dp for every label, whatever its colors.
        gDrawable.cornerRadius = DisplayUtil.dpToPx(context, 2f).toFloat()
        tvLabel.background = gDrawable
        tvLabel.text = label.text ?: ""
        // Follows the same rule as the border: only a blank string keeps the TextView's current
        // text color, and null is passed on as an empty string.
        if (label.textColor == null || !label.textColor!!.isBlank()) {
            tvLabel.setTextColor(ColorUtil.parseColor(label.textColor ?: "", 0))
        }
        tvLabel.gravity = Gravity.CENTER
    }
}
