/*
 * Renders a view into an ARGB_8888 bitmap at its unconstrained measured size and wraps that bitmap
 * as a drawable.
 */
package cn.DorteMex.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * 以不限定的尺寸测量并布局View，再将其绘制到Bitmap
 */
fun View.toBitmap(): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    canvas.save()
    return bitmap
}

/**
 * The bounds use view.width and view.height after toBitmap has laid the view out, so they match
 * the bitmap's pixel size.
 */
fun toDrawable(view: View): Drawable = BitmapDrawable(Resources.getSystem(), view.toBitmap()).apply {
    setBounds(0, 0, view.width, view.height)
}
