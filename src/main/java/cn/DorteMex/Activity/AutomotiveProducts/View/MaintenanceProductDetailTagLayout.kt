/*
 * Shows a single product tag in one of two visual styles, or hides the tag row entirely. Every
 * constructor runs init, which inflates the layout into this view and binds the five child views,
 * so setData works on any constructed instance. setData chooses the style from tag.type: a
 * two-part label for viscosity descriptions, a single white-on-yellow label for five oil grade
 * types, and a single grey label for anything else.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Tag
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView

/**
 * 保养单品展示标签与机油标签
 */
class MaintenanceProductDetailTagLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    private lateinit var tv_tag_style_1_text: THDesignTextView

    private lateinit var ll_tag_style_2: LinearLayout

    private lateinit var tv_tag_style_2_left_text: THDesignTextView

    private lateinit var tv_tag_style_2_right_text: THDesignTextView

    private lateinit var ll_tag_root: LinearLayout
    
    @SuppressLint("MissingInflatedId")
    private fun init(context: Context) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.detail_maintenance_product_detail_tag_layout, this)
        tv_tag_style_1_text = rootView.findViewById(R.id.tv_tag_style_1_text)
        ll_tag_style_2 = rootView.findViewById(R.id.ll_tag_style_2)
        tv_tag_style_2_left_text = rootView.findViewById(R.id.tv_tag_style_2_left_text)
        tv_tag_style_2_right_text = rootView.findViewById(R.id.tv_tag_style_2_right_text)
        ll_tag_root = rootView.findViewById(R.id.ll_tag_root)
    }

    /**
     * 设置数据
     * @param tag 标签对象
     * @param subTitle 副标题
     */
    fun setData(tag: Tag?, subTitle: String) {
        // A null tag only hides the root and leaves the children as they were; any non-null tag
        // sets the root visible again, so a recycled view recovers.
        if (tag != null) {
            ll_tag_root.visibility = View.VISIBLE
            // This is an exact string match, so a null or unlisted type, for example "Brand",
            // falls to the else branch.
            when (tag.type) {
                "OilViscosityDescription" ->
                {
                    // Each branch sets the visibility of both styles, so exactly one style shows
                    // no matter what an earlier call left.
                    tv_tag_style_1_text.visibility = View.GONE
                    ll_tag_style_2.visibility = View.VISIBLE
                    ll_tag_style_2.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_007af6_stroke_radius_2)
                    // The left part carries the tag text on a filled blue shape, inside the blue
                    // outline set on the container.
                    tv_tag_style_2_left_text.text = StringUtils.nullToEmpty(tag.tag)
                    tv_tag_style_2_left_text.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_tag_style_2_left_text.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_007af6_solid_left_radius_2)
                    // subTitle appears only in this branch; the other branches ignore it.
                    tv_tag_style_2_right_text.text = subTitle
                    tv_tag_style_2_right_text.setTextColor(Color.parseColor("#007AF5"))
                }
                "Mineral", "SemiSynthetic", "AdvancedFullSynthetic", "FlagshipFullSynthetic",
                "FullSynthetic" -> {
                    tv_tag_style_1_text.visibility = View.VISIBLE
                    ll_tag_style_2.visibility = View.GONE
                    tv_tag_style_1_text.text = StringUtils.nullToEmpty(tag.tag)
                    tv_tag_style_1_text.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_tag_style_1_text.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_solid_yellow9_radius_2)
                }
                else -> {
                    // This uses the same single-label layout as the oil grades, only with grey
                    // text and a different background.
                    tv_tag_style_1_text.visibility = View.VISIBLE
                    ll_tag_style_2.visibility = View.GONE
                    tv_tag_style_1_text.text = StringUtils.nullToEmpty(tag.tag)
                    tv_tag_style_1_text.setTextColor(Color.parseColor("#667085"))
                    tv_tag_style_1_text.setBackgroundResource(R.drawable.bg_blackblue_6_radius_2)
                }
            }
        } else {
            ll_tag_root.visibility = View.GONE
        }
    }
}
