/*
 * A LinearLayout that shows one of four tag styles for a group-buy item, chosen by an integer
 * type. Each constructor calls init, which inflates the tag layout into this view and binds its
 * child views; setData then picks the branch for the type. Three sibling views are switched
 * between: a background text, an icon-plus-text row and a standalone image. Each branch sets the
 * visibility of the sibling views it does not use, so a view reused with a new type does not keep
 * the previous style showing.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil

/**
 * 描述：用于汽车品拼团的 tag
 */
class ChePingPinTuanTagLayout : LinearLayout {

    private lateinit var tv_tag_with_bg_text: THDesignTextView
    private lateinit var ll_tag: LinearLayout
    private lateinit var iv_tag_icon: ImageView
    private lateinit var tv_tag_text: THDesignTextView
    private lateinit var iv_tag_img: ImageView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Inflating with this as root attaches the children directly, so lookups on the returned view
     * find them here.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(
                cn.DorteMex.android.R.layout.detail_pintuan_tag_layout,
                this
            )
        tv_tag_with_bg_text = view.findViewById(R.id.tv_tag_with_bg_text)
        // ll_tag is looked up through cn.dortemex.kf.R while the other ids use cn.DorteMex.android.R; the
        // inflated layout must define it under that id.
        ll_tag = view.findViewById(/* id = */ cn.dortemex.kf.R.id.ll_tag)
        iv_tag_icon = view.findViewById(R.id.iv_tag_icon)
        tv_tag_text = view.findViewById(R.id.tv_tag_text)
        iv_tag_img = view.findViewById(R.id.iv_tag_img)
    }

    /**
     * type 为 1/2/3/4:
     * 1.带背景的文字
     * 2.图标（11dp）+ 文案，颜色 ued_blackblue7，12sp
     * 3.图片
     * 4.图标（16dp）+ 文案，颜色 ued_yellow10，12sp
     * 其它值全部隐藏
     */
    fun setData(iconText: String?, iconUrl: String?, type: Int?) {
        // type is nullable; null and any value outside 1 to 4 fall to the else branch and hide all
        // three views.
        when (type) {
            1 -> { // 背景文字
                tv_tag_with_bg_text.visibility = VISIBLE
                ll_tag.visibility = GONE
                iv_tag_img.visibility = GONE

                tv_tag_with_bg_text.text = StringUtils.toSafeString(iconText)
            }
            2 -> { // 图标 + 文本
                ll_tag.visibility = VISIBLE
                tv_tag_with_bg_text.visibility = GONE
                iv_tag_img.visibility = GONE

                // A null iconUrl hides only the icon and leaves the text visible; an empty string
                // still goes to the image loader.
                if (iconUrl != null) {
                    // LayoutParams resolves to LinearLayout.LayoutParams because this class
                    // extends LinearLayout; the icon is resized to an 11dp square on every call,
                    // since type 4 may have left it at 16dp.
                    val layoutParams = LayoutParams(
                        DensityUtil.dpToPx(context, 11f),
                        DensityUtil.dpToPx(context, 11f)
                    )
                    iv_tag_icon.layoutParams = layoutParams

                    val imageLoader = ImageLoader.getInstance(context)
                    imageLoader.display(iconUrl, iv_tag_icon)
                    iv_tag_icon.visibility = VISIBLE
                } else {
                    iv_tag_icon.visibility = GONE
                }
                // Colour, size and font style are set on every call rather than once, so switching
                // between types 2 and 4 fully replaces the other type's text styling.
                tv_tag_text.text = StringUtils.toSafeString(iconText)
                tv_tag_text.setTextColor(
                    ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue7)
                )
                tv_tag_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                tv_tag_text.setFontStyle(1)
            }
            // Only the outer views change here; the icon and text inside ll_tag keep their last
            // values while hidden.
            3 -> { // 图片
                tv_tag_with_bg_text.visibility = GONE
                ll_tag.visibility = GONE
                if (iconUrl != null) {
                    val imageLoader = ImageLoader.getInstance(context)
                    imageLoader.display(iconUrl, iv_tag_img)
                    iv_tag_img.visibility = VISIBLE
                } else {
                    iv_tag_img.visibility = GONE
                }
            }
            4 -> { // 图标 + 文本
                tv_tag_with_bg_text.visibility = GONE
                iv_tag_img.visibility = GONE

                ll_tag.visibility = VISIBLE

                // Same steps as type 2 but with a 16dp icon; the reused icon view must be resized
                // here because type 2 sets it to 11dp.
                if (iconUrl != null) {
                    val layoutParams = LayoutParams(
                        DensityUtil.dpToPx(context, 16f),
                        DensityUtil.dpToPx(context, 16f)
                    )
                    iv_tag_icon.layoutParams = layoutParams

                    val imageLoader = ImageLoader.getInstance(context)
                    imageLoader.display(iconUrl, iv_tag_icon)
                    iv_tag_icon.visibility = VISIBLE
                } else {
                    iv_tag_icon.visibility = GONE
                }
                tv_tag_text.text = StringUtils.toSafeString(iconText)

                tv_tag_text.setTextColor(
                    ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_yellow10)
                )
                tv_tag_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                tv_tag_text.setFontStyle(2)
            }
            else -> {
                // 全部隐藏
                tv_tag_with_bg_text.visibility = GONE
                ll_tag.visibility = GONE
                iv_tag_img.visibility = GONE
            }
        }
    }
}
