package cn.DorteMex.Activity.NewMaintenance.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.util.ImageLoaderUtil

/**
 * One picture cell of a package-check strip: the picture clipped to its own corner radii, an
 * optional mark in the top-left corner and, on the last cell, the total number of pictures. A click
 * runs [onClick] (the strip opens its photo viewer there).
 */
class CheckErrorImageLayout(context: Context, private val onClick: () -> Unit) : FrameLayout(context) {

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    private val leftIconView = ImageView(context)
    private val numView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x66000000)
        gravity = Gravity.CENTER
    }

    // top-left, top-right, bottom-right, bottom-left, in px
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val clipRect = RectF()

    init {
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(leftIconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(numView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        leftIconView.visibility = GONE
        numView.visibility = GONE
        setOnClickListener { onClick() }
    }

    fun setRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): CheckErrorImageLayout {
        radii[0] = topLeft.toFloat(); radii[1] = topLeft.toFloat()
        radii[2] = topRight.toFloat(); radii[3] = topRight.toFloat()
        radii[4] = bottomRight.toFloat(); radii[5] = bottomRight.toFloat()
        radii[6] = bottomLeft.toFloat(); radii[7] = bottomLeft.toFloat()
        invalidate()
        return this
    }

    fun setMarginLeft(marginLeft: Int): CheckErrorImageLayout {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.leftMargin = marginLeft
        layoutParams = params
        return this
    }

    fun setLeftIcon(resId: Int): CheckErrorImageLayout {
        leftIconView.setImageResource(resId)
        leftIconView.visibility = VISIBLE
        return this
    }

    fun setImageNum(num: Int): CheckErrorImageLayout {
        numView.text = num.toString()
        numView.visibility = VISIBLE
        return this
    }

    fun setImageUrl(url: String?): CheckErrorImageLayout {
        ImageLoaderUtil.getInstance(context).loadImage(url, imageView)
        return this
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipPath.reset()
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
