/*
 * Renders a text node as a StrokeTextView. applyModel hides the widget when the text is empty;
 * otherwise it applies the style model and then sets the text. applyStyle handles each style field
 * in a fixed order and hands font family, font style, font weight, alignment and ellipsizing to
 * helper methods. Size, color, line limits, spacing, stroke and shadow fall back to defaults when
 * missing or invalid, so a later call does not keep values from an earlier model. Line height is
 * the exception and keeps its value when absent.
 */
package app.dsl.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.json3.ConvertUtil
import com.core.android.R
import dsl.parser.model.BaseViewModel
import dsl.parser.model.StrokeTextStyleModel
import dsl.parser.model.StrokeTextViewModel
import dsl.view.StrokeTextView
import java.util.Locale

class StrokeTextWidget(context: Context) :
    BaseWidget<TextView>(context) {




    override fun applyModel(baseViewModel: BaseViewModel<*>) {
        super.applyModel(baseViewModel)
        // Models of any other type get only the base handling from super.applyModel.
        val model = baseViewModel as? StrokeTextViewModel ?: return
        // Empty or null text hides the widget and skips styling, so a hidden widget keeps its
        // previous style and text.
        if (TextUtils.isEmpty(model.text)) {
            setVisible(false)
            return
        } else {
            setVisible(true)
        }
        model.style?.also {
            applyStyle(it)
        }

        val view = view
        view.text = model.text ?: ""
    }




    override fun createView(): TextView {
        return StrokeTextView(context)
    }


    fun applyStyle(model: StrokeTextStyleModel) {
        // The cast holds because createView builds a StrokeTextView.
        val view = view as StrokeTextView

        applyFontFamily(view, model.fontFamily ?: "")
        applyFontStyle(view, model.fontStyle ?: "")
        // Weight is skipped only when fontWeight is empty and fontStyle is bold, so level 2 from
        // applyFontStyle survives. Style bold with weight "300" still ends at level 0.
        if (!TextUtils.isEmpty(model.fontWeight) || !"bold".equals(model.fontStyle, ignoreCase = true)) {
            applyFontWeight(view, model.fontWeight ?: "")
        }
        applyTextAlign(view, model.textAlign ?: "")
        applyEllipsize(view, model.ellipsizeMode ?: "")
        
        // fontSize
        val fontSize = if (!TextUtils.isEmpty(model.fontSize)) {
            val fontSizeValue = ConvertUtil.parseFloat(model.fontSize)
            if (fontSizeValue <= 0) DEFAULT_FONT_SIZE else fontSizeValue
        } else {
            DEFAULT_FONT_SIZE
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        
        // color
        var textColor = ContextCompat.getColor(context, R.color.ued_blackblue6)
        if (!TextUtils.isEmpty(model.color)) {
            try {
                textColor = Color.parseColor(model.color)
            } catch (e: IllegalArgumentException) {
                // 使用默认颜色
            }
        }
        view.setTextColor(textColor)
        
        // numberOfLines
        var maxLines = Int.MAX_VALUE
        var minLines = 0
        
        // numberOfLines wins over maxLines: "2" fixes exactly 2 lines, while maxLines "3" alone
        // gives 0 to 3 lines. Values of 0 or below leave the text unlimited.
        if (!TextUtils.isEmpty(model.numberOfLines)) {
            val linesValue = ConvertUtil.parseInt(model.numberOfLines)
            if (linesValue > 0) {
                minLines = linesValue
                maxLines = linesValue
            }
        } else if (!TextUtils.isEmpty(model.maxLines)) {
            val maxLinesValue = ConvertUtil.parseInt(model.maxLines)
            if (maxLinesValue > 0) {
                maxLines = maxLinesValue
            }
        }

        view.minLines = minLines
        view.maxLines = maxLines
        
        // lineHeight
        if (!TextUtils.isEmpty(model.lineHeight)) {
            // Truncated to whole dp, so "18.7" becomes 18. Missing or non-positive values leave
            // the current line height.
            val lineHeightValue = ConvertUtil.parseFloat(model.lineHeight!!)
            if (lineHeightValue > 0) {
                view.setLineHeightDp(lineHeightValue.toInt())
            }
        }
        
        // letterSpacing
        if (!TextUtils.isEmpty(model.letterSpacing)) {
            // Letter spacing on Android is measured in ems; the else branch resets it to 0 when
            // absent.
            view.letterSpacing = ConvertUtil.parseFloat(model.letterSpacing!!)
        } else {
            view.letterSpacing = 0f
        }
        
        // strokeWidth
        val strokeWidthValue = if (TextUtils.isEmpty(model.strokeWidth)) 0f else ConvertUtil.parseFloat(model.strokeWidth!!)
        view.setStrokeWidthDp(if (strokeWidthValue > 0) strokeWidthValue else 0f)
        
        // strokeColor
        if (!TextUtils.isEmpty(model.strokeColor)) {
            view.setStrokeColorString(model.strokeColor!!)
        } else {
            view.setStrokeColor(Color.TRANSPARENT)
        }
        
        // shadowColor
        if (!TextUtils.isEmpty(model.shadowColor)) {
            view.setShadowColorString(model.shadowColor!!)
        } else {
            view.setShadowColor(Color.TRANSPARENT)
        }
        
        // shadowOffset
        val shadowDx = model.shadowDx
        val shadowDy = model.shadowDy
        // Both offsets must be present. With dx "2" and no dy, the offset is reset to (0, 0).
        if (!TextUtils.isEmpty(shadowDx) && !TextUtils.isEmpty(shadowDy)) {
            val shadowDxValue = ConvertUtil.parseFloat(shadowDx!!)
            val shadowDyValue = ConvertUtil.parseFloat(shadowDy!!)
            view.setShadowOffsetDp(shadowDxValue, shadowDyValue)
        } else {
            view.setShadowOffsetDp(0f, 0f)
        }
    }


    /**
     * Maps a weight to one of three levels: regular/normal, medium and bold map directly. Anything
     * else is parsed as a number: above 500 gives 2, 401 to 500 gives 1 and the rest 0. So "500"
     * is 1 and "600" is 2.
     */
    fun applyFontWeight(view: StrokeTextView, fontWeight: String) {
        when (fontWeight.lowercase(Locale.getDefault())) {
            "regular", "normal" -> view.setFontWeight(0)
            "medium" -> view.setFontWeight(1)
            "bold" -> view.setFontWeight(2)
            else -> {
                val weight = ConvertUtil.parseInt(fontWeight)
                if (weight > 500) {
                    view.setFontWeight(2)
                } else if (weight > 400) {
                    view.setFontWeight(1)
                } else {
                    view.setFontWeight(0)
                }
            }
        }
    }

    /**
     * Only bold changes the weight, to level 2, leaving the typeface as is. Italic and normal
     * restyle the current typeface, and any other value, including empty, falls back to normal.
     */
    fun applyFontStyle(view: StrokeTextView, fontStyle: String) {
        when (fontStyle.lowercase(Locale.getDefault())) {
            "normal" -> {
                view.setTypeface(view.getTypeface(), android.graphics.Typeface.NORMAL)
                return
            }

            "bold" -> {
                view.setFontWeight(2)
                return
            }

            "italic" -> {
                view.setTypeface(view.getTypeface(), android.graphics.Typeface.ITALIC)
                return
            }
        }
        view.setTypeface(view.getTypeface(), android.graphics.Typeface.NORMAL)
        return
    }

    fun applyFontFamily(view: StrokeTextView, fontFamily: String) {
        // Two named families select codes 2 and 1. Default, empty and unknown names select 0, and
        // any exception from setFontStyle is swallowed so styling continues.
        try {
            when (fontFamily.lowercase(Locale.getDefault())) {
                "tuhumedium", "tuhu_medium" -> {
                    view.setFontStyle(2)
                    return
                }

                "tuhuregular", "tuhu_regular" -> {
                    view.setFontStyle(1)
                    return
                }
                "default" -> {
                    view.setFontStyle(0)
                    return
                }
            }
            view.setFontStyle(0)
            return
        } catch (e: Exception) {
            return
        }

    }

    /**
     * Horizontal keys center vertically, and top/bottom center horizontally. Unknown or empty
     * values fall back to the same gravity as left.
     */
    fun applyTextAlign(view: StrokeTextView, textAlign: String) {
        when (textAlign.lowercase(Locale.getDefault())) {
            "left" -> {
                view.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                return
            }

            "center", "middle" ->{
                view.gravity = Gravity.CENTER
                return
            }
            "right" -> {
                view.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                return
            }

            "top" -> {
                view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                return
            }
            "bottom" -> {
                view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                return
            }


            "justify" -> {
                view.gravity = Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL
                return
            }

            
        }
        view.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        return

    }

    /**
     * Empty and unknown modes truncate at the end like tail. Clip removes ellipsizing, so text is
     * cut off.
     */
    fun applyEllipsize(view: StrokeTextView, ellipsizeMode: String) {
        when (ellipsizeMode.lowercase(Locale.getDefault())) {
            "head" -> {
                view.setEllipsize(android.text.TextUtils.TruncateAt.START)
            }
            "middle" -> {
                view.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE)
            }
            "tail" -> {
                view.setEllipsize(android.text.TextUtils.TruncateAt.END)
            }
            "clip" -> {
                view.setEllipsize(null)
            }
            else -> {
                view.setEllipsize(android.text.TextUtils.TruncateAt.END)
            }
        }
    }

    companion object {
        /**
         * In sp, as passed to setTextSize in applyStyle.
         */
        const val DEFAULT_FONT_SIZE = 14f
    }
}
