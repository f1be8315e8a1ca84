/*
 * Shows a loaded drawable in an optional ImageView, making the view visible on success and hiding
 * it when loading fails.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

class DrawableImageTarget(private val imageView: ImageView?): ImageTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView?.visibility = View.VISIBLE
        imageView?.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView?.visibility = View.GONE
    }

    /**
     * Clearing leaves the view's current image and visibility unchanged.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
