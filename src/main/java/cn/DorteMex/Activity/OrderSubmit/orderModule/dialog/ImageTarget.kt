/*
 * Glide target that shows a loaded drawable in an optional ImageView and hides the view when
 * loading fails.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.DorteMex.BitmapTarget
import com.bumptech.glide.request.transition.Transition

class ImageTarget(val imageView: ImageView?): BitmapTarget<Drawable?>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
        // Made visible here so a view hidden earlier by onLoadFailed shows again once a drawable
        // arrives.
        imageView?.visibility = View.VISIBLE
        imageView?.setImageDrawable(resource)
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView?.visibility = View.GONE
    }
}
