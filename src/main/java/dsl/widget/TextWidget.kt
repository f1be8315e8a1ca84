/*
 * Binds a TextViewModel to a TextView created by viewFactory. bind first runs the base binding;
 * only for a TextViewModel does it then apply the text style and set the resolved text. applyStyle
 * reads each style field through resolveValue and turns it into font, weight, alignment, ellipsis,
 * size, colour, line limit, line height and letter spacing. Empty or non-positive values fall back
 * to fixed defaults. The helper methods match keywords case-insensitively and map them to
 * settings.
 */
package dsl.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.json3.ConvertUtil
import cn.DorteMex.util.ColorUtil
import dsl.parser.model.BaseViewModel
import dsl.parser.model.TextStyleModel
import dsl.parser.model.TextViewModel
import dsl.view.BorderTextView
import java.util.Locale

/**
 * 文本包装类。
 */
class TextWidget(context: Context) : BaseWidget<TextView>(context) {

    override fun createView(): TextView {
        return viewFactory.createTextView(context)
    }

    override fun bind(baseViewModel: BaseViewModel<*>) {
        super.bind(baseViewModel)

        // Other model types get only the base binding.
        val firstViewModel = baseViewModel as? TextViewModel ?: return

        val text = resolveText(firstViewModel.text)
        firstViewModel.style?.let {
            applyStyle(it)
        }

        // The text is set after all styling has been applied.
        view.text = text
    }
    
    /**
     * 应用文本样式
     */
    fun applyStyle(style: TextStyleModel) {
        // This assumes viewFactory produced a BorderTextView; any other TextView type makes this
        // cast throw.
        val textView = view as BorderTextView
        
        // 应用字体样式
        applyFontStyle(textView, resolveValue(style.fontFamily) ?: "")
        
        // 应用字体粗细
        applyFontWeight(textView, resolveValue(style.fontWeight) ?: "")
        
        // 应用文本对齐方式
        applyGravity(textView, resolveValue(style.textAlign) ?: "")

        // An empty mode reaches the else branch in applyEllipsize, so text is ellipsized at the
        // end by default.
        applyEllipsize(textView, resolveValue(style.ellipsizeMode) ?: "")

        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            resolveValue(style.fontSize).run {
                // The value is read in sp. For example, "16" gives 16sp, while an empty value, "0"
                // or "-2" gives DEFAULT_TEXT_SIZE (14).
                when {
                    TextUtils.isEmpty(this) -> DEFAULT_TEXT_SIZE
                    else -> ConvertUtil.parseFloat(this ?: "").takeIf { 0 < it } ?: DEFAULT_TEXT_SIZE
                }
            }
        )

        // 色值转义
        val defaultColor = ContextCompat.getColor(context, com.core.android.R.color.ued_blackblue6)
        val color = resolveValue(style.color)
        textView.setTextColor(
            when {
                // An empty color uses the theme default; parseColor also receives the default for
                // names it cannot map.
                TextUtils.isEmpty(color) -> defaultColor
                else -> ColorUtil.parseColor(color, defaultColor)
            }
        )

        // 设置数量
        textView.setMaxLines(
            resolveValue(style.numberOfLines).run {
                // numberOfLines takes precedence, and maxLines is read only when numberOfLines is
                // empty. For example, numberOfLines "2" with maxLines "5" gives 2. Empty
                // numberOfLines with maxLines "0" gives Int.MAX_VALUE, which means no limit.
                // numberOfLines "0" also gives Int.MAX_VALUE without consulting maxLines.
                when {
                    TextUtils.isEmpty(this) ->{
                        val maxLinesValue = resolveValue(style.maxLines)
                        if (TextUtils.isEmpty(maxLinesValue)) {
                            // 空内容，需设置默认值
                            Int.MAX_VALUE
                        } else {
                            ConvertUtil.parseInt(maxLinesValue ?: "").takeIf { 0 < it } ?: Int.MAX_VALUE
                        }
                    }
                    // 显示行数 numberOfLines 有效的情况下，设置 maxLines 是多余的
                    else -> ConvertUtil.parseInt(this ?: "").takeIf { 0 < it } ?: Int.MAX_VALUE
                }
            }
        )
        // The value is truncated toward zero, so "18.6" becomes 18. An empty or non-positive value
        // leaves the current line height unchanged.
        resolveValue(style.lineHeight).let {
            if (!TextUtils.isEmpty(it)) {
                val lineHeight = ConvertUtil.parseFloat(it ?: "")
                if (lineHeight > 0) {
                    textView.setLineHeightDp(lineHeight.toInt())
                }
            }
        }
        // An empty value resets the spacing to 0 rather than leaving an earlier setting in place.
        resolveValue(style.letterSpacing).let {
            if (!TextUtils.isEmpty(it)) {
                textView.setLetterSpacing(ConvertUtil.parseFloat(it ?: ""))
            } else {
                textView.setLetterSpacing(0f)
            }
        }
    }

    fun applyEllipsize(textView: BorderTextView, mode: String) {
        // Only "clip" removes the ellipsis; empty or unknown modes fall back to END.
        when (mode.lowercase(Locale.getDefault())) {
            "clip" -> {
                textView.ellipsize = null
            }
            "head" -> {
                textView.ellipsize = TextUtils.TruncateAt.START
            }
            "middle" -> {
                textView.ellipsize = TextUtils.TruncateAt.MIDDLE
            }
            "tail" -> {
                textView.ellipsize = TextUtils.TruncateAt.END
            }
            else -> {
                // 未定义情况下使用默认值（超出省略号）
                textView.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
    
    /**
     * 应用字体样式
     */
    fun applyFontStyle(textView: BorderTextView, fontStyle: String) {
        try {
            // Empty and unknown names map to style 0. Any exception from setFontStyle is swallowed
            // so binding continues.
            when (fontStyle.lowercase(Locale.getDefault())) {
                "tuhu_medium", "tuhumedium" -> textView.setFontStyle(2) // 中等
                "tuhu_regular", "tuhuregular" -> textView.setFontStyle(1) // 常规
                "default" -> textView.setFontStyle(0) // 默认
                else -> textView.setFontStyle(0)
            }
        } catch (e: Exception) {
            // 忽略字体设置异常
        }
    }
    
    /**
     * 应用字体样式（斜体/正常）
     */
    fun applyTypeface(textView: BorderTextView, typeface: String) {
        // "bold" sets the weight through setFontWeight(2) instead of changing the typeface style,
        // and unknown values reset to NORMAL.
        when (typeface.lowercase(Locale.getDefault())) {
            "italic" -> textView.setTypeface(textView.typeface, Typeface.ITALIC)
            "normal" -> textView.setTypeface(textView.typeface, Typeface.NORMAL)
            "bold" -> textView.setFontWeight(2)
            else -> textView.setTypeface(textView.typeface, Typeface.NORMAL)
        }
    }
    
    /**
     * 应用字体粗细
     */
    fun applyFontWeight(textView: BorderTextView, fontWeight: String) {
        // Keywords are checked before numbers.
        when (fontWeight.lowercase(Locale.getDefault())) {
            "bold" -> textView.setFontWeight(2)
            "medium" -> textView.setFontWeight(1)
            "regular" -> textView.setFontWeight(0)
            "normal" -> textView.setFontWeight(0)
            else -> {
                val weight = ConvertUtil.parseInt(fontWeight)
                // For numeric weights, "600" gives 2, "500" and "401" give 1, and "400" gives 0.
                when {
                    weight > 500 -> textView.setFontWeight(2)
                    weight > 400 -> textView.setFontWeight(1)
                    else -> textView.setFontWeight(0)
                }
            }
        }
    }
    
    /**
     * 应用文本对齐方式
     */
    fun applyGravity(textView: BorderTextView, textAlign: String) {
        // Horizontal keywords centre the text vertically, and vertical keywords centre it
        // horizontally. For example, "top" puts the text at the top, centred horizontally. Empty
        // or unknown values give left alignment.
        when (textAlign.lowercase(Locale.getDefault())) {
            WidgetAlign.LEFT -> textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            WidgetAlign.TOP -> textView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            WidgetAlign.CENTER, WidgetAlign.MIDDLE -> textView.gravity = Gravity.CENTER
            WidgetAlign.RIGHT -> textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            WidgetAlign.BOTTOM -> textView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            WidgetAlign.JUSTIFY -> textView.gravity = Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL
            else -> textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    companion object {
        /**
         * The size is in sp, used when fontSize is empty or not positive.
         */
        const val DEFAULT_TEXT_SIZE = 14f
    }
}
