/*
 * A Glide target that, on success, shows the view, stores tagValue under image_tag_id and sets the
 * drawable. On failure, it hides the view and clears that tag.
 */
package cn.DorteMex.Activity.home.cms.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.dortemex.kf.R
import com.bumptech.glide.request.transition.Transition
import cn.DorteMex.ImageTarget

class ImageLoadTarget(private  val imageView: ImageView, private val tagValue : String?): ImageTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.visibility = View.VISIBLE
        imageView.setTag(R.id.image_tag_id, tagValue)
        imageView.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // INVISIBLE rather than GONE keeps the image's space in the layout.
        imageView.visibility = View.INVISIBLE
        imageView.setTag(R.id.image_tag_id, null)
    }

}
