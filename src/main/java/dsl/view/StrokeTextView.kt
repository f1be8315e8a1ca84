/*
 * A text view that draws a shadow pass and then an outline pass, line by line, beneath its normal
 * text. Setters store the new color, width or offset and collapse redraws into one posted
 * runnable, while forceUpdate cancels that runnable and redraws at once. onDraw rebuilds each
 * visible line's text, including ellipsis, and places it where the superclass draws that line. The
 * normal fill is drawn last, with the shared paint temporarily switched to FILL.
 */
package dsl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.TextUtils.TruncateAt
import android.util.AttributeSet
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.weidget.THDesignTextView
import app.json3.ConvertUtil

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : THDesignTextView(context, attrs, defStyleAttr) {

    /**
     * The default 0 is transparent, so no outline is drawn until both a visible color and a
     * positive width are set.
     */
    private var strokeColor = 0

    private var strokeWidth = 0f

    /**
     * A shadow is drawn only with a visible color and at least one nonzero offset. A zero offset
     * draws nothing even when a color is set.
     */
    private var shadowColor = 0
    private var shadowDx = 0f
    private var shadowDy = 0f

    /**
     * True while a runnable is pending, so many setter calls before the next frame post just one
     * runnable.
     */
    private var needsUpdate = false

    private val updateRunnable = Runnable {
        performUpdate()
    }

    private fun performUpdate() {
        if (needsUpdate) {
            // Cleared before invalidating so the next change can schedule again.
            needsUpdate = false
            invalidate()
        }
    }

    private fun scheduleUpdate() {
        if (!needsUpdate) {
            needsUpdate = true
            post(updateRunnable)
        }
    }

    fun forceUpdate() {
        // Clearing the flag and removing the callback keeps a pending runnable from invalidating a
        // second time.
        needsUpdate = false
        removeCallbacks(updateRunnable)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        var hasFxBorder = strokeColor != Color.TRANSPARENT && strokeWidth > 0f
        val hasFxShadow = shadowColor != Color.TRANSPARENT && (shadowDx != 0f || shadowDy != 0f)
        val layout = layout
        // Before a layout exists, only the normal text is drawn.
        if (layout == null) {
            super.onDraw(canvas)
            return
        }
        if (hasFxShadow) {
            // Copying the text paint keeps the typeface and size, so the shadow glyphs match the
            // text. Only the color and style change.
            val shadowPaint = Paint(paint)
            shadowPaint.color = shadowColor
            shadowPaint.style = Paint.Style.FILL
            // Caps the pass at maxLines when it is positive. Example: a layout of 5 lines with
            // maxLines 3 draws 3 lines.
            val lineCount = if (maxLines > 0) minOf(layout.lineCount, maxLines) else layout.lineCount
            for (i in 0 until lineCount) {
                val lineText = getLineText(layout, i).toString()
                val drawX = getLineDrawX(layout, i) + shadowDx
                val drawY = getLineDrawY(layout, i) + shadowDy
                canvas.drawText(lineText, drawX, drawY, shadowPaint)
            }
        }
        if (hasFxBorder) {
            val strokePaint = Paint(paint)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = strokeWidth
            strokePaint.color = strokeColor
            val lineCount = if (maxLines > 0) minOf(layout.lineCount, maxLines) else layout.lineCount
            for (i in 0 until lineCount) {
                val lineText = getLineText(layout, i).toString()
                val drawX = getLineDrawX(layout, i)
                val drawY = getLineDrawY(layout, i)
                canvas.drawText(lineText, drawX, drawY.toFloat(), strokePaint)
            }
        }
        // The style and stroke width are forced to FILL and 0 so the superclass draws solid text.
        // Both are restored afterwards because the paint belongs to the view.
        val originPaint = paint
        val originPaintStyle = originPaint.style
        val originPaintStrokeWidth = originPaint.strokeWidth
        originPaint.style = Paint.Style.FILL
        originPaint.strokeWidth = 0f
        super.onDraw(canvas)
        originPaint.style = originPaintStyle
        originPaint.strokeWidth = originPaintStrokeWidth
    }

    private fun getLineDrawX(layout: Layout, line: Int): Float {
        val lineStart = layout.getLineStart(line)
        // A single line starts at the primary horizontal of its first character, which reflects
        // alignment. Multiple lines use each line's left edge.
        val x = if (layout.lineCount == 1) {
            layout.getPrimaryHorizontal(lineStart)
        } else {
            layout.getLineLeft(line)
        }
        return paddingLeft + x
    }

    private fun getLineDrawY(layout: Layout, line: Int): Int {
        val adjustY = baseline - layout.getLineBaseline(0) - paddingTop
        return layout.getLineBaseline(line) + paddingTop + adjustY
    }

    private fun getLineText(layout: Layout, line: Int): CharSequence {
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        // The ellipsis start is relative to the line start. Example for MIDDLE: a line spanning 10
        // to 30 with start 5 and count 8 keeps 10 to 15, adds "...", then keeps 23 to 30.
        val ellipsisCount = layout.getEllipsisCount(line)
        val lineText: CharSequence
        if (ellipsisCount > 0) {
            val ellipsisStart = layout.getEllipsisStart(line)
            lineText = when (ellipsize) {
                // Keeps only the text after the ellipsized range, placing the dots in front.
                TruncateAt.START -> {
                    "..." + text.subSequence(
                        lineStart + ellipsisStart + ellipsisCount,
                        lineEnd
                    )
                }

                TruncateAt.MIDDLE -> {
                    val ellipsisEnd = ellipsisStart + ellipsisCount
                    val preStr = text.subSequence(lineStart, lineStart + ellipsisStart)
                    val end = text.subSequence(lineStart + ellipsisEnd, lineEnd)
                    preStr.toString() + "..." + end
                }

                else //end
                -> {
                    // For END and every other mode, the kept prefix is followed by the dots.
                    text.subSequence(lineStart, lineStart + ellipsisStart).toString() + "..."
                }
            }
        } else {
            lineText = text.subSequence(lineStart, lineEnd)
        }
        return lineText
    }

    fun setShadowColor(shadowColor: Int) {
        if (this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor
            scheduleUpdate()
        }
    }

    fun setShadowColorString(shadowColorString: String?) {
        // A null or empty string makes the shadow transparent, which turns it off. Otherwise the
        // current color is passed to the parser as the second argument.
        val color = if (shadowColorString.isNullOrEmpty()) {
            Color.TRANSPARENT
        } else {
            ColorUtil.parseColor(shadowColorString, shadowColor)
        }
        if (shadowColor != color) {
            shadowColor = color
            scheduleUpdate()
        }
    }

    fun setShadowOffsetDp(dxDp: Float, dyDp: Float) {
        // Converted to pixels before comparing, so equal pixel values schedule no redraw.
        val dxPx = ConvertUtil.dpToPx(context, dxDp).toFloat()
        val dyPx = ConvertUtil.dpToPx(context, dyDp).toFloat()
        if (shadowDx != dxPx || shadowDy != dyPx) {
            shadowDx = dxPx
            shadowDy = dyPx
            scheduleUpdate()
        }
    }

    fun setShadowOffsetPx(dx: Float, dy: Float) {
        if (shadowDx != dx || shadowDy != dy) {
            shadowDx = dx
            shadowDy = dy
            scheduleUpdate()
        }
    }

    fun setStrokeColor(strokeColor: Int) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor
            scheduleUpdate()
        }
    }

    fun setStrokeColorString(strokeColorString: String?) {
        // A null or empty string makes the stroke transparent, which turns the outline off.
        val color = if (strokeColorString.isNullOrEmpty()) {
            Color.TRANSPARENT
        } else {
            ColorUtil.parseColor(strokeColorString, strokeColor)
        }
        if (strokeColor != color) {
            strokeColor = color
            scheduleUpdate()
        }
    }

    fun setStrokeWidthDp(strokeWidthDp: Float) {
        val width = ConvertUtil.dpToPx(context, strokeWidthDp).toFloat()
        // Redraws only when the converted pixel width differs from the current one.
        if (strokeWidth != width) {
            strokeWidth = width
            scheduleUpdate()
        }
    }

    fun setStrokeWidthPx(strokeWidth: Float) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth
            scheduleUpdate()
        }
    }
}
