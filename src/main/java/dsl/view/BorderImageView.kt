package dsl.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cn.DorteMex.util.GlideImageLoader

/** The image view of DSL "Image" nodes: loads its URL and draws a DSL border. */
open class BorderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), BorderView {

    private val border = BorderDrawer(this)

    override fun setStrokeWidth(strokeWidth: Float) = border.setStrokeWidth(strokeWidth)
    override fun setStrokeColor(strokeColor: Int) = border.setStrokeColor(strokeColor)
    override fun setRadius(radius: Float) = border.setRadius(radius)
    override fun setRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
        border.setRadii(topLeft, topRight, bottomLeft, bottomRight)

    /** Loads [url] into this view; the rounded outline is applied when drawing. */
    fun loadUrl(url: String?) {
        GlideImageLoader.withContext(context).loadWithTransformation(null, url, this)
    }

    override fun draw(canvas: Canvas) {
        val count = border.clip(canvas)
        super.draw(canvas)
        border.restore(canvas, count)
        border.drawStroke(canvas)
    }
}
