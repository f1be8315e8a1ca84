package dsl.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

/**
 * A view that draws a DSL border: stroke width and colour and either one corner radius or four
 * (values in dp). The widgets set these from the node's border style.
 */
interface BorderView {
    fun setStrokeWidth(strokeWidth: Float)
    fun setStrokeColor(strokeColor: Int)
    fun setRadius(radius: Float)
    fun setRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float)
}

/**
 * Border state and drawing shared by the border views: content is clipped to the rounded outline
 * and the stroke is drawn on top of it.
 */
class BorderDrawer(private val view: View) : BorderView {

    private val density = view.resources.displayMetrics.density
    private val radii = FloatArray(8)
    private var strokeWidthPx = 0f
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val rect = RectF()

    override fun setStrokeWidth(strokeWidth: Float) {
        strokeWidthPx = strokeWidth * density
        strokePaint.strokeWidth = strokeWidthPx
        view.invalidate()
    }

    override fun setStrokeColor(strokeColor: Int) {
        strokePaint.color = strokeColor
        view.invalidate()
    }

    override fun setRadius(radius: Float) {
        setRadii(radius, radius, radius, radius)
    }

    override fun setRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        val values = floatArrayOf(topLeft, topRight, bottomRight, bottomLeft)
        for (i in values.indices) {
            radii[i * 2] = values[i] * density
            radii[i * 2 + 1] = values[i] * density
        }
        view.invalidate()
    }

    private fun hasRadius() = radii.any { it > 0f }

    /** Clips [canvas] to the rounded outline; returns the save count to restore, or -1. */
    fun clip(canvas: Canvas): Int {
        if (!hasRadius()) return -1
        val count = canvas.save()
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.clipPath(path)
        return count
    }

    fun restore(canvas: Canvas, count: Int) {
        if (count >= 0) canvas.restoreToCount(count)
    }

    /** Draws the stroke inside the view's bounds. */
    fun drawStroke(canvas: Canvas) {
        if (strokeWidthPx <= 0f || strokePaint.color == 0) return
        val half = strokeWidthPx / 2
        rect.set(half, half, view.width - half, view.height - half)
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, strokePaint)
    }
}
