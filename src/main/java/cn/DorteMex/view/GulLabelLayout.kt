package cn.DorteMex.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.dradeRex.bean.GylTagInfo
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.util.DisplayUtil

/**
 * One row of guess-you-like labels. Each tag shows its customTagView when it has one, otherwise a
 * text label with the tag's colours and an optional left icon (drawableLeftRes, else
 * drawableLeftUrl). Labels after the first are spaced by the left margin.
 */
class GulLabelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var textSizeSp = 10
    private var marginLeftPx = DisplayUtil.dpToPx(context, 4f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setTextSize(sp: Int) {
        textSizeSp = sp
    }

    fun setMarginLeft(px: Int) {
        marginLeftPx = px
    }

    /** Replaces the labels; null or empty clears the row. */
    fun setTags(tags: List<GylTagInfo>?) {
        removeAllViews()
        if (tags.isNullOrEmpty()) return
        tags.forEachIndexed { index, tag ->
            val custom = tag.customTagView
            val label = if (custom != null) {
                (custom.parent as? ViewGroup)?.removeView(custom)
                custom
            } else {
                createLabel(LabelBuilder().fromTagInfo(tag))
            }
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (index > 0) params.leftMargin = marginLeftPx
            addView(label, params)
        }
    }

    private fun createLabel(builder: LabelBuilder): View {
        val container = LinearLayout(context)
        container.orientation = HORIZONTAL
        container.gravity = Gravity.CENTER
        val padding = DisplayUtil.dpToPx(context, 2f)
        container.setPadding(padding, 0, padding, 0)
        container.background = GradientDrawable().apply {
            setColor(ColorUtil.parseColorOrDefault(builder.backgroundColor, Color.TRANSPARENT))
            setStroke(
                DisplayUtil.dpToPx(context, 0.8f),
                ColorUtil.parseColorOrDefault(builder.borderColor, Color.TRANSPARENT)
            )
            cornerRadius = DisplayUtil.dpToPx(context, 2f).toFloat()
        }
        if (builder.iconRes != 0 || !TextUtils.isEmpty(builder.iconUrl)) {
            val iconSize = DisplayUtil.dpToPx(context, 13f)
            val iconView = ImageView(context)
            if (builder.iconRes != 0) {
                GlideImageLoader.withContext(context).loadResourceId(builder.iconRes, iconView)
            } else {
                GlideImageLoader.withContext(context).loadSimple(builder.iconUrl, iconView)
            }
            container.addView(iconView, LayoutParams(iconSize, iconSize))
        }
        val textView = TextView(context)
        textView.text = builder.text
        textView.setTextColor(ColorUtil.parseColorOrDefault(builder.textColor, Color.parseColor("#4B5466")))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        textView.setLines(1)
        textView.gravity = Gravity.CENTER
        container.addView(textView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return container
    }

    /** Text, colours and left icon of one label, read from a tag. */
    class LabelBuilder {
        var text: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null
        var borderColor: String? = null
        var iconRes: Int = 0
        var iconUrl: String? = null

        fun fromTagInfo(tag: GylTagInfo): LabelBuilder {
            text = tag.tab
            textColor = tag.fontColor
            backgroundColor = tag.color
            borderColor = tag.borderColor
            iconRes = tag.drawableLeftRes
            iconUrl = tag.drawableLeftUrl
            return this
        }
    }
}
