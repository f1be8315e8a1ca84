/*
 * Glide-style target that puts a loaded drawable into an optional ImageView, then sets an image
 * matrix that scales it evenly so its intrinsic width equals AppState.screenWidth, anchored at the
 * top-left corner; clearing and failure are ignored.
 */
package cn.DorteMex.Activity.forum.newBBS

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.DorteMex.util.AppState
import com.bumptech.glide.request.transition.Transition
import cn.DorteMex.ImageTarget

class DrawableImageTarget(val view: ImageView?) : ImageTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        val w = resource.intrinsicWidth
        val h = resource.intrinsicHeight
        view?.setImageDrawable(resource)
        //动态计算，图片等比显示
        val screenWidth = AppState.screenWidth //不可变屏幕宽度
        // Example: a 540px-wide drawable on a 1080px screen gives scale 2, so height doubles too;
        // the matrix only takes effect when the view's scale type is MATRIX.
        val scale = screenWidth / w.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale, 0f, 0f)
        view?.setImageMatrix(matrix);
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
