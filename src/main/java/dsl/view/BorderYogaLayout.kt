package dsl.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.facebook.yoga.android.YogaLayout

/** The Yoga container of DSL "View" nodes, with a DSL border. */
open class BorderYogaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YogaLayout(context, attrs, defStyleAttr), BorderView {

    private val border = BorderDrawer(this)

    init {
        // A ViewGroup skips draw() without a background unless told otherwise.
        setWillNotDraw(false)
    }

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
