/*
 * Shows a promotion badge: a title block, a description with a cut price, and an optional point
 * icon and text. Every constructor inflates the badge into this layout and caches its child views.
 * setData then restyles those cached views each time it runs. The fix flag picks one of two sets
 * of heights and text sizes. The tag's type and selection pick the colours and backgrounds. Each
 * tag branch sets the same visibilities, title params, backgrounds and text colours, so rebinding
 * a reused instance leaves no style from an earlier tag behind.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PromotionTags
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import app.util2.StringUtils

class TotalPromotionLayout : LinearLayout {
    /**
     * These lateinit fields are assigned only in init, which every constructor runs, so setData
     * can use them without null checks.
     */
    private lateinit var tv_promotion_title: THDesignTextView
    private lateinit var tv_promotion_content: THDesignTextView
    private lateinit var tv_promotion_cut_price: THDesignTextView
    private lateinit var ll_promotion_desc: LinearLayout
    private lateinit var ll_total_promotion_layout: LinearLayout
    private lateinit var iv_point_img: ImageView
    private lateinit var ll_promotion_title: LinearLayout
    private lateinit var tv_point_yuan: THDesignTextView
    /**
     * Each constructor ends in init, so the badge is inflated and its views cached whether the
     * view is built in code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context){
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with this as its root, so its views become children of this
        // layout, and the returned view is this layout itself.
        val view = inflater.inflate(R.layout.detail_total_promotion_layout,this)
        tv_promotion_title = view.findViewById(R.id.tv_promotion_title)
        ll_promotion_desc = view.findViewById(R.id.ll_promotion_desc)
        tv_promotion_content = view.findViewById(R.id.tv_promotion_content)
        tv_promotion_cut_price = view.findViewById(R.id.tv_promotion_cut_price)
        ll_total_promotion_layout = view.findViewById(R.id.ll_total_promotion_layout)
        iv_point_img = view.findViewById(R.id.iv_point_img)
        ll_promotion_title = view.findViewById(R.id.ll_promotion_title)
        tv_point_yuan = view.findViewById(R.id.tv_point_yuan)
    }

    /**
     * Binds the promotion tag; [fix] selects the smaller layout height and text sizes.
     */
    fun setData(tags: PromotionTags?, fix: Boolean){
        // The fix branch sets a 13dp height and smaller text, while the other branch sets 18dp.
        // Both branches set the same properties, so switching fix between calls fully replaces the
        // earlier mode.
        if (fix) {
            ll_total_promotion_layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 13f))
            tv_promotion_title.setTextSize(9f)
            tv_promotion_title.setFontStyle(Typeface.ITALIC)
            tv_promotion_content.setTextSize(9f)
            tv_promotion_content.setFontStyle(Typeface.BOLD)
            tv_promotion_cut_price.setTextSize(10f)
            tv_point_yuan.setTextSize(9f)
            tv_point_yuan.setFontStyle(Typeface.BOLD)
            // A fresh params object is made on each call, so the 0.3dp top margin set in the other
            // mode does not carry over here.
            tv_point_yuan.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 0)
            }
        } else {
            ll_total_promotion_layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 18f))
            tv_promotion_title.setTextSize(10f)
            tv_promotion_title.setFontStyle(Typeface.ITALIC)
            tv_promotion_content.setTextSize(10f)
            tv_promotion_content.setFontStyle(Typeface.ITALIC)
            tv_promotion_cut_price.setTextSize(12f)
            tv_point_yuan.setTextSize(10f)
            tv_point_yuan.setFontStyle(Typeface.ITALIC)
            tv_point_yuan.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, DisplayUtil.dpToPx(context, 0.3f), 0, 0) }
        }
        // With null tags the whole badge is hidden. The texts and colours from an earlier bind
        // stay on the hidden views.
        if (tags!=null){
            ll_total_promotion_layout.visibility = View.VISIBLE
            tv_promotion_title.text = StringUtils.nullToEmpty(tags.title)
            tv_promotion_content.text = StringUtils.nullToEmpty(tags.desc)
            tv_promotion_cut_price.text = StringUtils.nullToEmpty(tags.cutPrice)
            // Only type 6 shows the point image and point text. A null type or any other value
            // takes the else branch, which hides both.
            if (tags.type!=null && tags.type==6){
                iv_point_img.visibility = View.VISIBLE
                tv_point_yuan.visibility = View.VISIBLE
                // Passing 0 removes the outer background, so type 6 has no border and relies on
                // the gradient title and outlined description backgrounds.
                ll_total_promotion_layout.setBackgroundResource(0)
                // The title params are replaced in every branch, because the selected branch adds
                // margins that would otherwise remain on a later bind.
                ll_promotion_title.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply { setMargins(0,0,0,0) }
                ll_promotion_title.setBackgroundResource(R.drawable.bg_ce0aff_to_ff270a_left_radius_2)
                tv_promotion_title.setTextColor(Color.parseColor("#FFFFFF"))
                ll_promotion_desc.setBackgroundResource(R.drawable.bg_shape_ff270a_right_solid_0dot5_radius_2)
                tv_promotion_content.setTextColor(Color.parseColor("#FF270A"))
                tv_promotion_cut_price.setTextColor(Color.parseColor("#FF270A"))
            }else{
                iv_point_img.visibility = View.GONE
                tv_point_yuan.visibility = View.GONE
                // The check compares with true, so a null isSelected is styled as unselected.
                if (tags.isSelected == true)  {
                    // A selected badge gets a stroked outer background. The title is then inset by
                    // 0.5dp on the left, top and bottom, so the stroke stays visible around its
                    // filled background.
                    ll_total_promotion_layout.setBackgroundResource(R.drawable.bg_stoke_ff270a_radius_2_dot_5)
                    ll_promotion_title.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply { setMargins(DisplayUtil.dpToPx(context, 0.5f),DisplayUtil.dpToPx(context, 0.5f),0,DisplayUtil.dpToPx(context, 0.5f)) }
                    ll_promotion_title.setBackgroundResource(R.drawable.bg_solid_ffd6d1_left_radius_2)
                    tv_promotion_title.setTextColor(Color.parseColor("#FF270A"))
                    tv_promotion_content.setTextColor(Color.parseColor("#FF270A"))
                    tv_promotion_cut_price.setTextColor(Color.parseColor("#FF270A"))
                    // The description background is cleared so only the outer stroke frames the
                    // content.
                    ll_promotion_desc.setBackgroundResource(0)
                }else{
                    ll_promotion_title.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply { setMargins(0,0,0,0) }
                    ll_promotion_title.setBackgroundResource(R.drawable.bg_rectangle_solid_red6_left_radius2)
                    // The outer background is cleared here, because this instance may earlier have
                    // been bound to a selected tag that set a stroke.
                    ll_total_promotion_layout.setBackgroundResource(0)
                    tv_promotion_title.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_promotion_content.setTextColor(Color.parseColor("#FF270A"))
                    tv_promotion_cut_price.setTextColor(Color.parseColor("#FF270A"))
                    ll_promotion_desc.setBackgroundResource(R.drawable.detail_total_promotion_bg)
                }
            }
        }else{
            // Hiding the badge does not reset the sizes and params set above; the next non-null
            // bind restyles everything anyway.
            ll_total_promotion_layout.visibility = View.GONE
        }
    }
}
