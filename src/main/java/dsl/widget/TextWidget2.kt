/*
 * Binds a StrokeTextViewModel to a StrokeTextView by resolving the text, applying the style and
 * then setting the text. Each style attribute is evaluated through evaluate and written to the
 * view. Attributes that are missing or unusable are reset to a fixed default, so values from an
 * earlier bind do not carry over. Keyword attributes such as alignment, ellipsizing, font weight
 * and font family are lowercased with the default locale and mapped to gravity flags or integer
 * codes that StrokeTextView accepts.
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
import com.core.android.R
import dsl.parser.model.BaseViewModel
import dsl.parser.model.StrokeTextStyleModel
import dsl.parser.model.StrokeTextViewModel
import dsl.view.StrokeTextView
import java.util.Locale

class TextWidget2(context: Context) : BaseWidget<TextView>(context) {

    override fun onBindModel(baseViewModel: BaseViewModel<*>) {
        super.onBindModel(baseViewModel)

        val strokeTextViewModel = baseViewModel as? StrokeTextViewModel ?: return

        val text = resolveText(strokeTextViewModel.text)

        // When style is null, applyStyle is skipped and the view keeps whatever styling was last
        // applied.
        strokeTextViewModel.style?.let { applyStyle(it) }

        view.text = text
    }

    override fun createView(): TextView {
        return StrokeTextView(context)
    }

    private fun applyStyle(model: StrokeTextStyleModel) {
        // The cast relies on createView always returning a StrokeTextView.
        val textView = view as StrokeTextView
        applyFontStyle(textView, evaluate(model.fontFamily).orEmpty())
        applyFontWeight(textView, evaluate(model.fontWeight).orEmpty())
        applyGravity(textView, evaluate(model.textAlign).orEmpty())
        applyEllipsize(textView, evaluate(model.ellipsizeMode).orEmpty())

        val fontSize = evaluate(model.fontSize)
        // An empty value, or one that parses to zero or less, falls back to 14 sp; for example,
        // "0" gives 14 and "16" gives 16.
        val fSize = if (TextUtils.isEmpty(fontSize)) {
            DEFAULT_FONT_SIZE
        } else {
            val size = ConvertUtil.parseFloat(fontSize.orEmpty())
            if (size > 0) size else DEFAULT_FONT_SIZE
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fSize)

        val defaultTextColor = ContextCompat.getColor(context, R.color.ued_blackblue6)
        val color = evaluate(model.color)
        // An unparsable color also falls back to the default color through parseColorOr.
        val textColor = if (TextUtils.isEmpty(color)) defaultTextColor else ColorUtil.parseColorOr(
            color,
            defaultTextColor
        )
        textView.setTextColor(textColor)

        var maxLines = Int.MAX_VALUE
        val numberOfLines = evaluate(model.numberOfLines)
        // numberOfLines takes precedence over maxLines; if it is present but not positive,
        // maxLines is not consulted, so "0" with maxLines "2" still gives Int.MAX_VALUE.
        if (!TextUtils.isEmpty(numberOfLines)) {
            val lines = ConvertUtil.parseInt(numberOfLines.orEmpty())
            if (lines > 0) {
                maxLines = lines
            }
        } else {
            val maxLinesValue = evaluate(model.maxLines)
            if (!TextUtils.isEmpty(maxLinesValue)) {
                val lines = ConvertUtil.parseInt(maxLinesValue.orEmpty())
                if (lines > 0) {
                    maxLines = lines
                }
            }
        }
        textView.setMaxLines(maxLines)

        val lineHeight = evaluate(model.lineHeight)
        val height = if (TextUtils.isEmpty(lineHeight)) 0f else ConvertUtil.parseFloat(lineHeight.orEmpty())
        if (height > 0) {
            // The dp value is truncated, so "20.7" becomes 20.
            textView.setLineHeightDp(height.toInt())
        } else {
            // -1 is THDesignTextView's unset marker, which drops the custom line height.
            textView.setLineHeight(-1)
        }

        val letterSpacing = evaluate(model.letterSpacing)
        if (!TextUtils.isEmpty(letterSpacing)) {
            // The parsed value is passed as it is, with no sign check, unlike stroke width.
            textView.setLetterSpacing(ConvertUtil.parseFloat(letterSpacing.orEmpty()))
        } else {
            textView.setLetterSpacing(0f)
        }

        val sw = evaluate(model.strokeWidth)
        val strokeWidth = if (TextUtils.isEmpty(sw)) 0f else {
            val width = ConvertUtil.parseFloat(sw.orEmpty())
            // Negative widths are clamped to 0, which leaves no stroke.
            if (width > 0) width else 0f
        }
        textView.setStrokeWidthDp(strokeWidth)

        val strokeColor = evaluate(model.strokeColor)
        if (!TextUtils.isEmpty(strokeColor)) {
            textView.setStrokeColorString(strokeColor)
        } else {
            textView.setStrokeColor(0)
        }

        val shadowColor = evaluate(model.shadowColor)
        if (!TextUtils.isEmpty(shadowColor)) {
            textView.setShadowColorString(shadowColor)
        } else {
            textView.setShadowColor(0)
        }

        val shadowDx = evaluate(model.shadowDx)
        val shadowDy = evaluate(model.shadowDy)
        // Both offsets must be present; if only one is given, both are reset to 0.
        if (!TextUtils.isEmpty(shadowDx) && !TextUtils.isEmpty(shadowDy)) {
            textView.setShadowOffsetDp(
                ConvertUtil.parseFloat(shadowDx.orEmpty()),
                ConvertUtil.parseFloat(shadowDy.orEmpty())
            )
        } else {
            textView.setShadowOffsetDp(0f, 0f)
        }
    }

    private fun applyGravity(textView: StrokeTextView, value: String) {
        // Unknown or empty values get the same gravity as "left"; "middle" centers on both axes.
        val gravity = when (value.lowercase(Locale.getDefault())) {
            "left" -> Gravity.LEFT or Gravity.CENTER_VERTICAL
            "center", "middle" -> Gravity.CENTER
            "top" -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            "bottom" -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
            "justify" -> Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL
            else -> Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        textView.setGravity(gravity)
    }

    private fun applyEllipsize(textView: StrokeTextView, value: String) {
        // "clip" removes ellipsizing, and any other value, including empty, ellipsizes at the end.
        when (value.lowercase(Locale.getDefault())) {
            "head" -> textView.setEllipsize(TextUtils.TruncateAt.START)
            "middle" -> textView.setEllipsize(TextUtils.TruncateAt.MIDDLE)
            "clip" -> textView.setEllipsize(null)
            else -> textView.setEllipsize(TextUtils.TruncateAt.END)
        }
    }

    private fun applyFontWeight(textView: StrokeTextView, value: String) {
        val fontWeight = when (value.lowercase(Locale.getDefault())) {
            "bold" -> 2
            "medium" -> 1
            "normal", "regular" -> 0
            else -> {
                // Numeric weights map by threshold: 600 gives 2, 500 and 450 give 1, and 400 or
                // less gives 0.
                val weight = ConvertUtil.parseInt(value)
                when {
                    weight > 500 -> 2
                    weight > 400 -> 1
                    else -> 0
                }
            }
        }
        textView.setFontWeight(fontWeight)
    }

    private fun applyFontStyle(textView: StrokeTextView, value: String) {
        try {
            // Two named font families map to codes 2 and 1, and every other value, including
            // empty, maps to 0.
            val fontStyle = when (value.lowercase(Locale.getDefault())) {
                "tuhumedium", "tuhu_medium" -> 2
                "tuhuregular", "tuhu_regular" -> 1
                else -> 0
            }
            textView.setFontStyle(fontStyle)
        } catch (e: Exception) {
            // do nothing
        }
    }

    private fun applyTypeface(textView: StrokeTextView, value: String) {
        when (value.lowercase(Locale.getDefault())) {
            "bold" -> textView.setFontWeight(2)
            "italic" -> textView.setTypeface(textView.typeface, Typeface.ITALIC)
            "normal" -> textView.setTypeface(textView.typeface, Typeface.NORMAL)
            else -> textView.setTypeface(textView.typeface, Typeface.NORMAL)
        }
    }

    companion object {
        /**
         * The fallback text size in sp when fontSize is empty or not positive.
         */
        private const val DEFAULT_FONT_SIZE = 14f
    }
}
