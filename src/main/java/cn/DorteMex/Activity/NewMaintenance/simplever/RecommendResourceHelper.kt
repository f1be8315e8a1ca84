/*
 * Maps a category's package recommendation strategy onto a RecommendResourceBean, setting its
 * background drawable, tag text, tag colour, tag icon and reason, and renders such a bean as
 * styled text. buildRecommendResource always returns a bean: it fills several strategies only for
 * manual types and falls back to a caller-given reason when there is no recommendation info.
 * buildRecommendResourceNullable returns null without recommendation info and fills every
 * strategy, using gradient backgrounds and a weather flag. buildRecommendSpannable then turns
 * either bean into a coloured tag, the reason and a trailing arrow icon.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import com.core.android.widget.iconfont.IconFontDrawable
import com.dortemex.android.maintenance.R

/**
 * Cases that match nothing leave the bean's fields at their defaults. When isManualType is false,
 * only the exception and weather strategies fill anything.
 */
fun buildRecommendResource(newCategoryItem: NewCategoryItem,
                           isManualType: Boolean,
                           baseRecommendReason: String? = ""): RecommendResourceBean {
    return RecommendResourceBean().apply {
        // A null RecommendStrategy becomes an empty string, so it lands in the else branch like
        // any unknown strategy.
        newCategoryItem.packageRecommendInfo?.let { packageRecommendInfo ->
            when (packageRecommendInfo.RecommendStrategy ?: "") {
                "CHECK_EXCEPTION_STRATEGY" -> {
                    recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    resId = R.drawable.bg_mt_recommend_exception
                    tagColor = R.color.colorFFB236
                    tag = "\u68c0\u6d4b\u5f02\u5e38"
                    tagIcon = R.drawable.icon_mt_recommend_exception
                }

                "WEATHER_REASON_STRATEGY" -> {
                    // Weather results get no tag, so buildRecommendSpannable shows only the
                    // reason. The background follows WeatherType, and a null or unknown type falls
                    // back to the plain white top-rounded shape.
                    recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    when (newCategoryItem.packageRecommendInfo.WeatherType ?: "") {
                        "SNOW" -> resId = R.drawable.bg_mt_recommend_snow
                        "NORMAL_RAIN" -> resId = R.drawable.bg_mt_recommend_rain
                        "FOG" -> resId = R.drawable.bg_mt_recommend_fog
                        "STORM_RAIN" -> resId = R.drawable.bg_mt_recommend_storm
                        "HAZE" -> resId = R.drawable.bg_mt_recommend_haze
                        "SAND" -> resId = R.drawable.bg_mt_recommend_sand
                        else -> {
                            resId = R.drawable.bg_shape_white_solid_top_radius_8
                        }
                    }

                }
                "VEHICLE_FAULT_STRATEGY" -> {
                    // Fault and behaviour strategies only apply to manual types; for other types
                    // the bean stays empty.
                    if (isManualType) {
                        recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                        resId = R.drawable.bg_mt_recommend_fault
                        tag = "\u5e38\u89c1\u6545\u969c"
                        tagColor = R.color.colorFFBF00
                        tagIcon = R.drawable.icon_mt_recommend_exception
                    }
                }
                "USER_BEHAVIOR_DATA_STRATEGY" -> {
                    if (isManualType) {
                        recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                        resId = R.drawable.bg_mt_recommend_behavior
                        // An empty tag sends buildRecommendSpannable down its untagged branch.
                        tag = ""
                        tagIcon = R.drawable.icon_mt_recommend_behvior
                    }
                }
                else -> {
                    if (isManualType) {
                        resId = R.drawable.bg_mt_recommend_veryurgent
                        tagColor = R.color.colorFF270A
                        tag = "\u975e\u5e38\u7d27\u6025"
                        tagIcon = R.drawable.icon_mt_recommend_veryurgent
                        // Unknown strategies choose the reason by expansion state: an expanded
                        // category shows the positive reason, a collapsed one the negative.
                        if (newCategoryItem.isDefaultExpand) {
                            recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                        } else {
                            recommendReason = newCategoryItem.packageRecommendInfo.NegativeRecommendReason
                        }
                    }
                }
            }
        } ?: run {
            // Runs only when packageRecommendInfo is null, because the let block otherwise yields
            // Unit. Manual types then get the urgent styling with baseRecommendReason, which
            // defaults to an empty string.
            if (isManualType) {
                resId = R.drawable.bg_mt_recommend_veryurgent
                tagColor = R.color.colorFF270A
                tag = "\u975e\u5e38\u7d27\u6025"
                tagIcon = R.drawable.icon_mt_recommend_veryurgent
                recommendReason = baseRecommendReason
            }
        }
    }
}

/**
 * Returns null when there is no recommendation info and applies no manual-type check. Fault,
 * behaviour and unknown strategies are therefore always filled.
 */
fun buildRecommendResourceNullable(newCategoryItem: NewCategoryItem): RecommendResourceBean? {
    return newCategoryItem.packageRecommendInfo?.let { packageRecommendInfo ->
        RecommendResourceBean().apply {
            when (packageRecommendInfo.RecommendStrategy ?: "") {
                "CHECK_EXCEPTION_STRATEGY" -> {
                    recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    resId = R.drawable.bg_gradient_fff8e1_ffffff
                    tagColor = R.color.colorFFB236
                    tag = "\u68c0\u6d4b\u5f02\u5e38"
                    tagIcon = R.drawable.icon_mt_recommend_exception
                }

                "WEATHER_REASON_STRATEGY" -> {
                    recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    // Only this strategy sets weatherType. As in buildRecommendResource, no tag is
                    // set here.
                    weatherType = true

                    when (newCategoryItem.packageRecommendInfo.WeatherType ?: "") {
                        "SNOW" -> resId = R.drawable.bg_mt_recommend_snow
                        "NORMAL_RAIN" -> resId = R.drawable.bg_mt_recommend_rain
                        "FOG" -> resId = R.drawable.bg_mt_recommend_fog
                        "STORM_RAIN" -> resId = R.drawable.bg_mt_recommend_storm
                        "HAZE" -> resId = R.drawable.bg_mt_recommend_haze
                        "SAND" -> resId = R.drawable.bg_mt_recommend_sand
                        else -> {
                            resId = R.drawable.bg_shape_white_solid_top_radius_8
                        }
                    }
                }

                "VEHICLE_FAULT_STRATEGY" -> {
                    recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    resId = R.drawable.bg_gradient_fff8e1_ffffff
                    tag = "\u5e38\u89c1\u6545\u969c"
                    tagColor = R.color.colorFFBF00
                    tagIcon = R.drawable.icon_mt_recommend_exception
                }

                "USER_BEHAVIOR_DATA_STRATEGY" -> {
                    recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    resId = R.drawable.bg_gradient_f5f5f5
                    tag = ""
                    tagIcon = R.drawable.icon_mt_recommend_behvior
                }

                else -> {
                    // Also reached for a null or unknown strategy. The reason follows
                    // isDefaultExpand, as in buildRecommendResource.
                    resId = R.drawable.bg_shape_ffe1dd_gradient_angle_0
                    tagColor = R.color.colorFF270A
                    tag = "\u975e\u5e38\u7d27\u6025"
                    tagIcon = R.drawable.icon_mt_recommend_veryurgent
                    if (newCategoryItem.isDefaultExpand) {
                        recommendReason = newCategoryItem.packageRecommendInfo.PositiveRecommendReason
                    } else {
                        recommendReason = newCategoryItem.packageRecommendInfo.NegativeRecommendReason
                    }
                }
            }
        }
    }
}


fun buildRecommendSpannable(context: Context, recommendResourceBean: RecommendResourceBean): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    if (!recommendResourceBean.tag.isNullOrBlank()) {
        spannable.append(recommendResourceBean.tag)
        // The span is SPAN_EXCLUSIVE_INCLUSIVE, so text appended right after the tag also falls
        // inside it. The reason span set next then covers the reason with the dark colour.
        spannable.setSpan(ForegroundColorSpan(context.resources.getColor(recommendResourceBean.tagColor)), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.append("  ").append(recommendResourceBean.recommendReason)
        // The start is tag.length + 1, the second of the two spaces. For a 4-character tag, the
        // spaces sit at 4 and 5, so the dark span starts at index 5. The !! holds because the tag
        // was checked non-blank above.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#050912")), (recommendResourceBean.tag!!).length + 1, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    } else {
        spannable.append(recommendResourceBean.recommendReason)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#050912")), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    // The bounds are set to the intrinsic size before the drawable is wrapped in an image span,
    // which draws using those bounds.
    val rightArrowDrawable = IconFontDrawable.inflate(context, R.xml.icon_font_vidoe_cdcdcd)
    rightArrowDrawable.setBounds(
        0, 0, rightArrowDrawable.intrinsicWidth, rightArrowDrawable.intrinsicHeight)
    spannable.append("   ")
    // Three spaces are appended and only the last carries the arrow, which leaves two plain spaces
    // as a gap. For example, a length of 10 after appending puts the span on [9, 10).
    spannable.setSpan(CenteredImageSpan(rightArrowDrawable), spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable
}
