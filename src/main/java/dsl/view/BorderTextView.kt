package dsl.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import cn.DorteMex.weidget.THDesignTextView

/** The text view of DSL "Text" nodes: the design text view with a DSL border. */
open class BorderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : THDesignTextView(context, attrs, defStyleAttr), BorderView {

    private val border = BorderDrawer(this)

    override fun setStrokeWidth(strokeWidth: Float) = border.setStrokeWidth(strokeWidth)
    override fun setStrokeColor(strokeColor: Int) = border.setStrokeColor(strokeColor)
    override fun setRadius(radius: Float) = border.setRadius(radius)
    override fun setRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
        border.setRadii(topLeft, topRight, bottomLeft, bottomRight)

    override fun draw(canvas: Canvas) {
        val count = border.clip(canvas)
        super.draw(canvas)
        border.restore(canvas, count)
        border.drawStroke(canvas)
    }
}
