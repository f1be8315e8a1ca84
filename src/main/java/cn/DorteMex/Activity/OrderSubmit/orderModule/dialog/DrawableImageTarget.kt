package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import i.f_2

/**
 * Shows the image only once it loads and hides it on failure, so an empty slot takes no space.
 */
class DrawableImageTarget(private val imageView: ImageView?): f_2<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: em.f_2<in Drawable>?) {
        imageView?.visibility = View.VISIBLE
        imageView?.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView?.visibility = View.GONE
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
