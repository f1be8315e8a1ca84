/*
 * Glide target that sets the loaded drawable as the tint-film view's background. It clears the
 * background on failure and leaves it untouched when the request is cleared.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.graphics.drawable.Drawable

import cn.DorteMex.Activity.home.cms.view.CmsModularTintFilmView
import cn.DorteMex.widget.DrawableTarget

import com.bumptech.glide.request.transition.Transition

class TintFilmBackgroundTarget(private val view: CmsModularTintFilmView) : DrawableTarget<Drawable?>() {

    override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable?>?
    ) {
        view.background = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = null
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
