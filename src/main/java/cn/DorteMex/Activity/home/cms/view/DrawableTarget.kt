/*
 * Image load callback that sets the drawable only while the ImageView's tag still equals the
 * requested url, so a reused view ignores late results; failure just clears the tag.
 */
package cn.DorteMex.Activity.home.cms.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(
    private val imageView: ImageView,
    private val imageUrl: String
) : ImageTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        if (imageView.tag != imageUrl) {
            return
        }
        imageView.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.tag = null
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
