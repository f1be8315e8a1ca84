/*
 * An image view that builds its own RotateController when constructed and passes every touch event
 * to it, returning the controller's answer as whether the event was consumed.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

class RotateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val controller: RotateController = RotateController(this, context)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return controller.handleTouchEvent(event)
    }
}
