/*
 * Renders a text node on the TextView that viewEngine creates. applyModel hides both the widget
 * and the view (GONE) for empty text; otherwise it shows them, applies the style and sets the
 * text. applyStyle handles font family, style and weight, alignment, ellipsizing, size, color,
 * line limits, line height and letter spacing with the same rules as StrokeTextWidget, but has no
 * stroke or shadow.
 */
package app.dsl.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.json3.ConvertUtil
import com.core.android.R
import dsl.parser.model.BaseViewModel
import dsl.parser.model.TextStyleModel
import dsl.parser.model.TextViewModel
import dsl.view.BorderTextView
import java.util.Locale

/**
 * 文本组件，用于显示文本内容
 */
class TextWidget(context: Context) : BaseWidget<TextView>(context) {


    override fun applyModel(baseViewModel: BaseViewModel<*>) {
        super.applyModel(baseViewModel)
        // Other model types get only the base handling.
        val model = baseViewModel as? TextViewModel ?: return
        if (TextUtils.isEmpty(model.text)) {
            setVisible(false)
            // Visibility is set on the view as well as through setVisible, and VISIBLE is restored
            // below for non-empty text.
            view.visibility = View.GONE
            return
        } else {
            setVisible(true)
        }

        view.visibility = View.VISIBLE

        model.style?.also {
            applyStyle(it)
        }

        val view = view
        view.text = model.text ?: ""
    }

    override fun createView(): TextView {
        return viewEngine.createTextView(context)
    }


    fun applyStyle(model: TextStyleModel) {
        // Assumes viewEngine.createTextView returns a BorderTextView; any other TextView makes
        // this cast throw ClassCastException.
        val view = view as BorderTextView
        
        // 应用字体家族
        applyFontFamily(view, model.fontFamily ?: "")
        
        applyFontStyle(view, model.fontStyle ?: "")

        // An empty fontWeight under bold style is skipped, so level 2 from applyFontStyle stays.
        // An explicit weight such as "300" overrides it to 0.
        if (!TextUtils.isEmpty(model.fontWeight) || !"bold".equals(model.fontStyle, ignoreCase = true)) {
            applyFontWeight(view, model.fontWeight ?: "")
        }
        
        // 应用文本对齐
        applyTextAlign(view, model.textAlign ?: "")

        applyEllipsize(view, model.ellipsizeMode ?: "")
        
        // 设置字体大小
        val fontSize = if (!TextUtils.isEmpty(model.fontSize)) {
            val fontSizeValue = ConvertUtil.parseFloat(model.fontSize)
            if (fontSizeValue <= 0) DEFAULT_FONT_SIZE else fontSizeValue
        } else {
            DEFAULT_FONT_SIZE
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        
        // An invalid color string makes parseColor throw IllegalArgumentException, which leaves
        // this resource color.
        var textColor = ContextCompat.getColor(context, R.color.ued_blackblue6)
        if (!TextUtils.isEmpty(model.color)) {
            try {
                textColor = Color.parseColor(model.color)
            } catch (e: IllegalArgumentException) {
                // 使用默认颜色
            }
        }
        view.setTextColor(textColor)
        
        // 设置行数
        var maxLines = Int.MAX_VALUE
        var minLines = 0
        
        // numberOfLines "2" pins min and max to 2. Only when it is empty does maxLines apply, as a
        // cap with min 0.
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
        
        view.setMinLines(minLines)
        view.setMaxLines(maxLines)
        
        // 设置行高
        if (!TextUtils.isEmpty(model.lineHeight)) {
            // Truncated to whole dp ("14.5" gives 14). Absent or non-positive values keep the
            // current line height.
            val lineHeightValue = ConvertUtil.parseFloat(model.lineHeight!!)
            if (lineHeightValue > 0) {
                view.setLineHeightDp(lineHeightValue.toInt())
            }
        }
        
        // 设置字间距
        if (!TextUtils.isEmpty(model.letterSpacing)) {
            // Measured in ems; reset to 0 when absent.
            view.letterSpacing = ConvertUtil.parseFloat(model.letterSpacing!!)
        } else {
            view.letterSpacing = 0f
        }
    }

    /**
     * Named weights map to levels 0, 1 and 2. Numbers above 500 give 2, 401 to 500 give 1 and
     * others 0, so "400" stays regular.
     */
    fun applyFontWeight(view: BorderTextView, fontWeight: String) {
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
     * Bold sets weight level 2 without touching the typeface style. Every value other than italic,
     * including empty, ends as NORMAL on the current typeface.
     */
    fun applyFontStyle(view: BorderTextView, fontStyle: String) {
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

    /**
     * 应用字体家族
     */
    fun applyFontFamily(view: BorderTextView, fontFamily: String) {
        // Unmatched or empty names select code 0 like default, and exceptions from setFontStyle
        // are swallowed.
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
     * Left, right and justify center vertically, top and bottom center horizontally, and unknown
     * values act like left.
     */
    fun applyTextAlign(view: BorderTextView, textAlign: String) {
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
     * Unknown or empty modes act like tail and ellipsize at the end; clip turns ellipsizing off.
     */
    fun applyEllipsize(view: BorderTextView, ellipsizeMode: String) {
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
         * Font size in sp for missing or non-positive sizes.
         */
        const val DEFAULT_FONT_SIZE = 14f
    }
}
