/*
 * Renders a vertical stack of recommendation rows for a maintenance package and reports the shown
 * reasons to tracking. The layout is inflated in the constructor, and the inner container
 * reference is stored. setMaintRecommendationTagsData passes the strategy model to
 * disposeMaintRecommendationTagsViewV2. That method clears the container, filters the reminder
 * items and picks a row builder for each item from its tagType. It then turns the same reminder
 * list into "packageType:typeDesc:reason" strings and passes them to showRecommendContents.
 * Colours, drawables and one builder choice depend on CouponCenterHelper.isUedEnabled(), which is
 * read each time a row is built.
 */
package cn.DorteMex.Activity.NewMaintenance.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.Activity.NewMaintenance.been.ReminderItemModel
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.showRecommendContents
import cn.DorteMex.Activity.NewMaintenance.simplever.PackageRecommendInfoBean
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil
import com.dortemex.android.maintenance.R

class MaintRecommendationTagsView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 推荐标签容器
     */
    private lateinit var llRecommendationTags: LinearLayout

    init {
        // Must run during construction so llRecommendationTags is assigned before any data call,
        // since reading an unassigned lateinit field throws UninitializedPropertyAccessException.
        initView()
    }

    /**
     * 单个标签
     */
    private fun createSingleTag(reminderItemModel: ReminderItemModel?): LinearLayout {
        // Row with an outlined typeDesc badge on the left and a one-line reason on the right; the
        // dispatcher uses it only for manualChangeNonExpiration.
        val mainLayout = LinearLayout(context)
        mainLayout.gravity = Gravity.CENTER_VERTICAL
        mainLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // Every row builder applies the same 4dp top margin, which spaces consecutive rows in
            // the container.
            topMargin = DensityUtil.dpToPx(context, 4.0f)
        }

        val sigLeftTv = THDesignTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setLineHeightDp(10)
            setPadding(
                DensityUtil.dpToPx(context, 2f),
                DensityUtil.dpToPx(context, 1.5f),
                DensityUtil.dpToPx(context, 2f),
                DensityUtil.dpToPx(context, 1.5f)
            )
            // Badge padding is 2dp horizontally and 1.5dp vertically around 10sp text inside a
            // stroked 2dp-radius background.
            setBackgroundResource(R.drawable.bg_stoke_98a2b3_radius_2)
            setTextColor(context.resources.getColor(R.color.ued_blackblue8))
            // A null model leaves both texts null, so the row is created empty instead of failing.
            text = reminderItemModel?.typeDesc
        }

        val sigRightTv = THDesignTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setLineHeightDp(20)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = DensityUtil.dpToPx(context, 4f)
            }
            setTextColor(context.resources.getColor(R.color.ued_blackblue8))
            // One line with an end ellipsis keeps a long reason from wrapping the row taller; a
            // long reason is cut off with "…".
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            text = reminderItemModel?.reasonForRecommendation
        }

        mainLayout.addView(sigLeftTv)
        mainLayout.addView(sigRightTv)

        return mainLayout
    }

    /**
     * 文本标签
     */
    private fun createTextTag(reminderItemModel: ReminderItemModel?): THDesignTextView {
        // Full-width plain text row with no badge, used for the last-record and sale-point tag
        // types.
        val textTv = THDesignTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setLineHeightDp(20)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DensityUtil.dpToPx(context, 4.0f)
            }
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            val tagType = reminderItemModel?.tagType
            text = reminderItemModel?.reasonForRecommendation

            // Only the three listed types get an explicit colour; any other tagType keeps the text
            // view's default colour.
            when (tagType) {
                "lastRecordTimeForXBY", "lastRecordTimeForNonExpiration" -> setTextColor(
                    context.resources.getColor(R.color.ued_blackblue8)
                )

                "salePointRecommendation" -> setTextColor(context.resources.getColor(R.color.color996B00))
            }
        }
        return textTv
    }

    /**
     * 图标文本
     * 官方荐
     */
    private fun createTextWithIconTag(reminderItemModel: ReminderItemModel?): LinearLayout {
        // Fire-glyph icon plus reason; the dispatcher uses it for officialRecommendation only when
        // isUedEnabled() is false.
        val mainLayout = LinearLayout(context)
        mainLayout.gravity = Gravity.CENTER_VERTICAL
        mainLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DensityUtil.dpToPx(context, 4.0f)
        }

        // No layout params are set here, so addView gives this glyph the parent LinearLayout's
        // default params.
        val sigLeftTv = IconFontTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(context.resources.getColor(R.color.colorFF270A))
            text = context.getString(R.string.icon_fire)
        }

        val sigRightTv = THDesignTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setLineHeightDp(20)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = DensityUtil.dpToPx(context, 4f)
            }
            setTextColor(context.resources.getColor(R.color.ued_blackblue8))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            text = reminderItemModel?.reasonForRecommendation
        }
        mainLayout.addView(sigLeftTv)
        mainLayout.addView(sigRightTv)

        return mainLayout
    }

    /**
     * 双标签
     */
    private fun createDoubleTag(reminderItemModel: ReminderItemModel?): LinearLayout {
        // Row made of the two-part coloured badge from createDoubleLeftTag followed by the
        // one-line reason text.
        val mainLayout = LinearLayout(context)
        mainLayout.gravity = Gravity.CENTER_VERTICAL
        mainLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DensityUtil.dpToPx(context, 4.0f)
        }

        // The badge is built first so it is added before the reason and appears on the left.
        val doubleLeftTag = createDoubleLeftTag(reminderItemModel)

        val sigRightTv = THDesignTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setLineHeightDp(20)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = DensityUtil.dpToPx(context, 4f)
            }
            setTextColor(context.resources.getColor(R.color.ued_blackblue8))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            text = reminderItemModel?.reasonForRecommendation
        }
        mainLayout.addView(doubleLeftTag)
        mainLayout.addView(sigRightTv)

        return mainLayout
    }

    /**
     * 双标签左侧标签
     */
    private fun createDoubleLeftTag(reminderItemModel: ReminderItemModel?): LinearLayout {
        // Builds a two-part badge: a solid left block holding an icon glyph, joined to an outlined
        // right block showing typeDesc in a matching colour.
        val mainLayout = LinearLayout(context)
        mainLayout.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mainLayout.gravity = Gravity.CENTER_VERTICAL

        val sigLeftLayout = LinearLayout(context)
        sigLeftLayout.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        sigLeftLayout.gravity = Gravity.CENTER_VERTICAL

        //左侧图标
        val leftIconTv = IconFontTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            setTextColor(context.resources.getColor(R.color.white))
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = DensityUtil.dpToPx(context, 2f)
                rightMargin = DensityUtil.dpToPx(context, 2f)
            }
        }
        //右侧文案
        val rightTextTv = THDesignTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            setLineHeightDp(10)
            setPadding(
                DensityUtil.dpToPx(context, 2f),
                DensityUtil.dpToPx(context, 1.5f),
                DensityUtil.dpToPx(context, 2f),
                DensityUtil.dpToPx(context, 1.5f)
            )
            text = reminderItemModel?.typeDesc
        }

        // The outer branch sets default orange resources when isUedEnabled() is true and red ones
        // otherwise. For example, manualCheckExpiration with the flag false gets a red6 left
        // block, a red6 stroke and red6 text.
        when (reminderItemModel?.tagType) {
            "manualChangeExpiration", "manualCheckExpiration", "officialRecommendation", "oilRecommendation",
            -> {
                var bgLeftId = R.drawable.bg_rectangle_solid_orange5_left_radius_2
                var bgRightId = R.drawable.bg_white_right_stroke_orange6_0dot5
                var colorId: Int
                if (CouponCenterHelper.isUedEnabled()) {
                    colorId = context.resources.getColor(R.color.ued_orange6)
                } else {
                    colorId = context.resources.getColor(R.color.ued_red6)
                    bgLeftId = R.drawable.bg_rectangle_solid_red6_left_radius2
                    bgRightId = R.drawable.bg_white_right_stroke_red6_0dot5
                }
                // reminderItemModel is non-null here because the outer when matched a non-null
                // string, so tagType can be read without a safe call.
                when (reminderItemModel.tagType) {
                    "manualChangeExpiration", "manualCheckExpiration" -> {
                        sigLeftLayout.setBackgroundResource(bgLeftId)
                        leftIconTv.text = context.getString(R.string.icon_error)
                        rightTextTv.setBackgroundResource(bgRightId)
                        rightTextTv.setTextColor(colorId)
                    }

                    "oilRecommendation" -> {
                        // Overrides the defaults: yellow9/yellow10 resources when the flag is on,
                        // green6 otherwise, with a thumbs-up glyph.
                        colorId = if (CouponCenterHelper.isUedEnabled()) {
                            bgLeftId = R.drawable.bg_rectangle_solid_yellow9_left_radius2
                            bgRightId = R.drawable.bg_white_right_stroke_yellow10_0dot5
                            context.resources.getColor(R.color.ued_yellow10)
                        } else {
                            bgLeftId = R.drawable.bg_rectangle_solid_green6_left_radius_2
                            bgRightId = R.drawable.bg_white_right_stroke_green6_0dot5
                            context.resources.getColor(R.color.ued_green6)
                        }
                        sigLeftLayout.setBackgroundResource(bgLeftId)
                        leftIconTv.text = context.getString(R.string.icon_dianzan_solid)
                        rightTextTv.setBackgroundResource(bgRightId)
                        rightTextTv.setTextColor(colorId)
                    }

                    "officialRecommendation" -> {
                        // Orange resources when the flag is on, green6 otherwise, with a
                        // hot/popular glyph.
                        if (CouponCenterHelper.isUedEnabled()) {
                            bgLeftId = R.drawable.bg_rectangle_solid_orange5_left_radius_2
                            bgRightId = R.drawable.bg_white_right_stroke_orange6_0dot5
                            colorId = context.resources.getColor(R.color.ued_orange6)
                        } else {
                            bgLeftId = R.drawable.bg_rectangle_solid_green6_left_radius_2
                            bgRightId = R.drawable.bg_white_right_stroke_green6_0dot5
                            colorId = context.resources.getColor(R.color.ued_green6)
                        }
                        sigLeftLayout.setBackgroundResource(bgLeftId)
                        leftIconTv.text = context.getString(R.string.icon_huo_remen)
                        rightTextTv.setBackgroundResource(bgRightId)
                        rightTextTv.setTextColor(colorId)
                    }
                }
            }

            "safetyEarlyWarning",
            "checkError",
            -> {
                // Only the left block follows the flag (red5 or red6). The right stroke and text
                // are always red6, with an attention glyph.
                sigLeftLayout.setBackgroundResource(
                    if (CouponCenterHelper.isUedEnabled()) {
                        R.drawable.bg_rectangle_solid_red5_left_radius2
                    } else {
                        R.drawable.bg_rectangle_solid_red6_left_radius2
                    }
                )
                leftIconTv.text = context.getString(R.string.icon_attention)
                rightTextTv.setBackgroundResource(R.drawable.bg_white_right_stroke_red6_0dot5)
                rightTextTv.setTextColor(
                    context.resources.getColor(R.color.ued_red6)
                )
            }

            else -> {
                // Unlisted types get no backgrounds and no icon text, and the text keeps its
                // default colour. The views are assembled the same way as below and the method
                // returns early.
                sigLeftLayout.addView(leftIconTv)
                mainLayout.addView(sigLeftLayout)
                mainLayout.addView(rightTextTv)
                return mainLayout
            }
        }

        // The order of these addView calls sets the left-to-right layout: icon inside the left
        // block, then the left block, then the text.
        sigLeftLayout.addView(leftIconTv)
        mainLayout.addView(sigLeftLayout)
        mainLayout.addView(rightTextTv)
        return mainLayout
    }

    private fun initView() {
        // Inflating with this as root attaches the layout's views directly to this view, so
        // findViewById can only find the container after this call.
        inflate(context, R.layout.layout_recommendation_tags_view, this)
        llRecommendationTags = findViewById(R.id.ll_recommendation_tags)
    }


    /**
     * Strategy结构埋点专用
     * 转换为 packageType:typeDesc:推荐理由 格式的埋点数据
     */
    private fun transformRecommendationForTrackTestGroup(
        packageType: String?,
        reminderList: List<ReminderItemModel>?,
    ): List<String> {
        // Keeps items whose tagType and reason are both non-empty; a null list returns an empty
        // list.
        val trackList = reminderList?.filter {
            !it.tagType.isNullOrEmpty() && !it.reasonForRecommendation.isNullOrEmpty()
        } ?: return emptyList()

        // Null packageType or typeDesc become empty segments, e.g. packageType "A", typeDesc null,
        // reason "x" gives "A::x".
        val transformedList = trackList.map { model ->
            "${packageType ?: ""}:${model.typeDesc ?: ""}:${model.reasonForRecommendation}"
        }

        return transformedList
    }

    /**
     * 处理新版本多标签推荐数据
     */
    private fun disposeMaintRecommendationTagsViewV2(data: PackageRecommendStrategyModel?) {
        // Clearing first makes repeated calls replace the rows instead of appending; with null
        // data the container is simply left empty.
        llRecommendationTags.removeAllViews()
        data?.reminderList?.let { tagList ->
            // 基础校验
            val validTags = tagList.filter {
                // This filter matches the tracking filter, but the tracking strings also include
                // valid items whose tagType matches no branch below and so get no row.
                it.tagType.isNullOrEmpty().not() && it.reasonForRecommendation.isNullOrEmpty()
                    .not()
            }
            validTags.forEach { tag ->
                when (tag.tagType) {
                    "manualChangeExpiration", "checkError", "safetyEarlyWarning",
                    "manualCheckExpiration", "oilRecommendation",
                    -> {
                        // These five types always use the two-part badge row; its colours come
                        // from createDoubleLeftTag.
                        llRecommendationTags.addView(createDoubleTag(tag))
                    }

                    "officialRecommendation" -> {
                        // officialRecommendation is the only type whose row builder depends on the
                        // flag: badge row when on, fire-icon row when off.
                        if (CouponCenterHelper.isUedEnabled()) {
                            llRecommendationTags.addView(createDoubleTag(tag))
                        } else {
                            llRecommendationTags.addView(createTextWithIconTag(tag))
                        }
                    }

                    "lastRecordTimeForXBY", "lastRecordTimeForNonExpiration",
                    "salePointRecommendation",
                    -> {
                        // These three types get the plain text row, with the colour chosen per
                        // type in createTextTag.
                        llRecommendationTags.addView(createTextTag(tag))
                    }

                    "manualChangeNonExpiration" -> {
                        // manualChangeNonExpiration gets the outlined-badge row.
                        llRecommendationTags.addView(createSingleTag(tag))
                    }

                    else -> {}
                }
            }
        }

        //转换推荐理由数据结构用于埋点
        data?.run {
            // Tracking runs on the unfiltered model fields, independent of how many rows were
            // added, and is skipped when no item passes the filter.
            val transformList = transformRecommendationForTrackTestGroup(packageType, reminderList)
            if (transformList.isNotEmpty()) {
                // A null packageType is passed as an empty string.
                showRecommendContents(transformList, packageType ?: "")
            }
        }
    }

    /**
     * 现版本多标签推荐数据处理
     */
    fun setMaintRecommendationTagsData(
        strategyModel: PackageRecommendStrategyModel?, //新版本数据来源
        simpleInfo: PackageRecommendInfoBean? = null,
        tagInfoList: List<String>? = null,
        packageType: String? = null,
    ) {
        // Only strategyModel is used; simpleInfo, tagInfoList and packageType are accepted but not
        // read by this method.
        disposeMaintRecommendationTagsViewV2(strategyModel)
    }
}
